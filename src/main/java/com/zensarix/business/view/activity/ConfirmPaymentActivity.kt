package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.ui.payment.OutstandingPaymentActivity

/**
 * The older screens' way into the payment confirmation ("confirm_payment_screen"), which
 * [OutstandingPaymentActivity] shows for a negative wallet balance and
 * [OutstandingOrderPaymentActivity] for a pending order.
 */
object ConfirmPaymentActivity {

    /** Pays [amount] owed on the wallet. */
    fun createIntent(context: Context, amount: Double): Intent =
        OutstandingPaymentActivity.createIntent(context, amount)

    /** Pays the order [orderId] over [creditAmount]; without an order id there is nothing to pay. */
    fun createOrderIntent(context: Context, orderId: Long?, creditAmount: Double?): Intent =
        OutstandingOrderPaymentActivity.buildPaymentsIntent(
            context,
            listOfNotNull(orderId?.let { PendingOrderPayment(it, creditAmount ?: 0.0) })
        )

    fun getOrderIntentToMe(context: Context, orderId: Long?, creditAmount: Double?): Intent =
        createOrderIntent(context, orderId, creditAmount)

    fun getWalletIntentToMe(context: Context, negativeBalance: Double?): Intent =
        createIntent(context, negativeBalance ?: 0.0)
}
