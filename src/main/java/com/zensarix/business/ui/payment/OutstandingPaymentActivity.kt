/*
 * Runs a payment screen for clearing a negative balance, built on the shared BasePaymentActivity
 * flow. The amount travels in the launching Intent and is read back on each access. Paying sends
 * that amount to the inherited payViewModel as a top-up. When the payment state refreshes, the
 * screen reports RESULT_OK and closes. Failures show the standard payment-failed dialog instead.
 */
package com.zensarix.business.ui.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import com.zensarix.business.model.PaymentType
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel

class OutstandingPaymentActivity : BasePaymentActivity() {
    companion object {
        /**
         * Stores the amount under the same "amount" key that the amount property reads back; an
         * Intent built without it gives 0.0.
         */
        fun createIntent(context: Context, outstandingAmount: Double): Intent {
            val intent = Intent(context, OutstandingPaymentActivity::class.java)
            intent.putExtra("amount", outstandingAmount)
            return intent
        }
    }

    override fun getLayoutId() = R.layout.activity_confirm_payment

    override fun getScreenName(): String =
        "confirm_payment_screen"

    override fun getAnalyticsEventName(): String =
        "Payment NegativeBalance Viewed"

    override val currentCardId: String
        get() = "Payment NegativeBalance PayButton Clicked"

    override val payFailedEvent: String
        get() = "Payment NegativeBalance Pay Failed"

    override val paymentEventName: String
        get() = "Payment NegativeBalance Pay Succeed"

    override val isSubmitVisible: Boolean
        get() = true

    override val amount: Double
        get() = intent.getDoubleExtra("amount", 0.0)

    /**
     * Adds payViewModel to whatever list the base class already supplies, rather than replacing
     * that list.
     */
    override val viewModels: List<NeuronViewModel> get() = super.viewModels + payViewModel

    /**
     * A refresh here means the payment went through, so the caller gets RESULT_OK and this screen
     * finishes instead of redrawing.
     */
    override fun refreshPaymentState() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showPayFailure(message: String?) {
        HomeDialogManager.showPaymentFailedDialog(this, message)
    }

    override fun startPay(paymentType: PaymentType, googlePayToken: String?) {
        payViewModel.topUp(amount, paymentType, googlePayToken)
    }

}
