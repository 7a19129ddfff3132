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
         * The "amount" key must match the one read by amount; if this screen is started without
         * this extra, amount falls back to 0.0.
         */
        fun createIntent(context: Context, outstandingAmount: Double): Intent {
            val intent = Intent(context, OutstandingPaymentActivity::class.java)
            intent.putExtra("amount", outstandingAmount)
            return intent
        }
    }

    override val layoutId = R.layout.activity_confirm_payment

    override val screenName: String
        get() = "confirm_payment_screen"

    override val viewEventName: String
        get() = "Payment NegativeBalance Viewed"

    override val payClickEventName: String
        get() = "Payment NegativeBalance PayButton Clicked"

    override val payFailedEventName: String
        get() = "Payment NegativeBalance Pay Failed"

    override val paySucceededEventName: String
        get() = "Payment NegativeBalance Pay Succeed"

    override val isPaymentRequired: Boolean
        get() = true

    override val amount: Double
        get() = intent.getDoubleExtra("amount", 0.0)

    override fun getViewModels(): List<NeuronViewModel> = super.getViewModels() + payViewModel

    override fun finishWithSuccess() {
        // RESULT_OK lets the launching screen tell a successful payment from a cancelled one.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showErrorDialog(dialog: String?) {
        HomeDialogManager.showPaymentFailedDialog(this, dialog)
    }

    override fun submitPayment(paymentType: PaymentType, cvv: String?) {
        // Pays the amount given at launch, read from the intent rather than looked up again.
        confirmPaymentViewModel.pay(amount, paymentType, cvv)
    }

}
