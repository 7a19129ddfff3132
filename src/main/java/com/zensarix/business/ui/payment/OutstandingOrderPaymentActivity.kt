/*
 * Pays a list of pending orders one after another through the payment screen of
 * BasePaymentActivity. The list fills either from PendingOrderPayment objects put in the intent or
 * from order ids that paymentViewModel resolves; each source appends to orderPayments and redraws
 * the payment views. currentIndex marks the order being paid: amount and startPay read it, and
 * refreshPaymentState moves it on after each success until the last order finishes the activity.
 */
package com.zensarix.business.ui.payment

import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.toArrayList
import com.zensarix.business.model.PaymentType
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.LoadingDotDialog
import java.io.Serializable

class OutstandingOrderPaymentActivity : BasePaymentActivity() {
    private var loadingDialog: LoadingDotDialog? = null

    private var currentIndex = 0
    private var orderPayments = mutableListOf<PendingOrderPayment>()

    override fun showLoading() {
        // Dismisses any dialog still shown, so a repeated call leaves only one.
        hideLoading()

        // With several orders the message gets the 1-based position and the count, e.g. index 1 of
        // 3 orders gives 2 and 3.
        val message = if (orderPayments.size > 1) {
            getString(R.string.message_processing_payment, currentIndex + 1, orderPayments.size)
        } else {
            getString(R.string.label_processing_payment)
        }
        loadingDialog = LoadingDotDialog.FACTORY.create(message).apply {
            show(supportFragmentManager, "LoadingDotDialog")
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun getAnalyticsEventName(): String {
        return "Payment OutstandingOrder Viewed"
    }

    override val currentCardId: String
        get() = "Payment OutstandingOrder PayButton Clicked"

    override val payFailedEvent: String
        get() = "Payment OutstandingOrder Pay Failed"

    override val paymentEventName: String
        get() = "Payment OutstandingOrder Pay Succeed"

    override val isSubmitVisible = true

    override val isWalletAvailable = true

    /**
     * Reads 0.0 while the list is empty or the index is past its end.
     */
    override val amount: Double get() {
        return orderPayments.getOrNull(currentIndex)?.amount ?: 0.0
    }

    override fun startPay(paymentType: PaymentType, paymentToken: String?) {
        // This requires a loaded list. Before the list loads there is nothing to pay, so the
        // loading shown for the tap is hidden and nothing else happens.
        val payment = orderPayments.getOrNull(currentIndex) ?: return onHideLoading()
        payViewModel.payPendingOrder(payment.orderId, paymentType, paymentToken)
    }

    override fun refreshPaymentState() {
        // RESULT_OK is set after every success, so the caller sees a result even if the user
        // leaves before the last order.
        setResult(RESULT_OK)

        // With 3 orders, successes move the index from 0 to 1 and from 1 to 2, and at index 2 the
        // activity finishes; an empty list gives size - 1 = -1, so it finishes at once.
        if (currentIndex >= orderPayments.size - 1) {
            finish()
        } else {
            currentIndex++
            initPaymentViews()
        }
    }

    override fun init() {
        super.init()

        // Orders resolved from ids arrive here and are appended, not replacing what is already in
        // the list.
        observe(paymentViewModel.pendingOrderPayments) {
            orderPayments.addAll(it)
            initPaymentViews()
        }

        // The typed extras API is only available on newer platform versions
        val deviceSdk = DeviceInfo.isAtLeastTiramisu()
        val incomingOrderIds = when {
            deviceSdk && intent.hasExtra(PARAM_ORDER_IDS) -> {
                intent.getSerializableExtra(PARAM_ORDER_IDS, Array<Long>::class.java)
            }
            !deviceSdk && intent.hasExtra(PARAM_ORDER_IDS) -> {
                // Older platforms read the array untyped; a value of another type becomes null and
                // is ignored.
                intent.getSerializableExtra(PARAM_ORDER_IDS) as? Array<Long>
            }
            else -> null
        }?.toList()

        if (incomingOrderIds?.isNotEmpty() == true) {
            paymentViewModel.fetchPendingOrderPayments(incomingOrderIds)
        }

        val incomingOrderPayments = when {
            deviceSdk && intent.hasExtra(PARAM_ORDER_PAYMENT) -> {
                intent.getParcelableArrayListExtra(PARAM_ORDER_PAYMENT, PendingOrderPayment::class.java)
            }
            !deviceSdk && intent.hasExtra(PARAM_ORDER_PAYMENT) -> {
                intent.getParcelableArrayListExtra<PendingOrderPayment>(PARAM_ORDER_PAYMENT)
            }
            else -> null
        }?.toList()

        if (incomingOrderPayments?.isNotEmpty() == true) {
            orderPayments.addAll(incomingOrderPayments)
            initPaymentViews()
        }
    }

    val isBackAllowed = true

    override fun showPayFailure(message: String?) {
        HomeDialogManager.showPaymentFailedDialog(this, message)
    }

    companion object {
        private const val PARAM_ORDER_PAYMENT = "PARAM_ORDER_PAYMENT"
        private const val PARAM_ORDER_IDS = "PARAM_ORDER_IDS"

        fun buildPaymentsIntent(context: Context, payments: List<PendingOrderPayment>): Intent {
            return Intent(context, OutstandingOrderPaymentActivity::class.java).apply {
                putParcelableArrayListExtra(PARAM_ORDER_PAYMENT, payments.toArrayList())
            }
        }

        fun buildOrderIdsIntent(context: Context, orderIds: List<Long>): Intent {
            return Intent(context, OutstandingOrderPaymentActivity::class.java).apply {
                // Stored as an Array<Long>, the type init reads back for PARAM_ORDER_IDS.
                putExtra(PARAM_ORDER_IDS, orderIds.toTypedArray() as Serializable)
            }
        }
    }
}
