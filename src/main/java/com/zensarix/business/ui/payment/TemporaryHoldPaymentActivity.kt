/*
 * Charges a temporary-hold deposit through the shared BasePaymentActivity flow and returns
 * RESULT_OK once payment state refreshes. An intent flag picks group or single mode, which decides
 * both the amount taken from CityConfigMgr and the mode passed to payDeposit. The submit button is
 * hidden, while the hold and update-payment views are shown. A failed payment opens a dialog whose
 * action launches an FAQ web page.
 */
package com.zensarix.business.ui.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.model.PaymentType
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager

/**
 * @description 暂挂付款
 */
class TemporaryHoldPaymentActivity : BasePaymentActivity() {
    override val isCardAddAllowed: Boolean
        get() = true

    /**
     * Defaults to single mode when the caller omits "isMultiMode".
     */
    private val multiModeExtra: Boolean by lazy {
        intent.getBooleanExtra("isMultiMode", false)
    }

    private fun isMultiMode() = multiModeExtra

    /**
     * Re-read from CityConfigMgr on every access, so amount follows the current city config. For
     * example, multi mode yields groupTripDepositAmount.
     */
    private fun getAmountForMode(): Double = if (isMultiMode()) {
        CityConfigMgr.getInstance().groupTripDepositAmount
    } else {
        CityConfigMgr.getInstance().singleTripDepositAmount
    }

    override val payFailedEvent: String
        get() = "Payment TemporaryHold UpdatePayment Failed"

    override val paymentEventName: String
        get() = "Payment TemporaryHold UpdatePayment Succeed"

    override val currentCardId: String
        get() = "Payment TemporaryHoldfailedChangePayment UpdatePayement Clicked"

    override fun getAnalyticsEventName(): String =
        "Payment TemporaryHoldfailedChangePayment Viewed"

    override val isSubmitVisible: Boolean
        get() = false

    override fun init() {
        super.init()
        // Runs after super.init so the base setup has already prepared binding.
        binding.temporaryHoldView.setVisibility(View.VISIBLE)
        binding.updatePaymentMethod.setVisibility(View.VISIBLE)
    }

    override val amount: Double
        get() = getAmountForMode()

    override fun showPayFailure(message: String?) {
        // The lambda runs from the dialog's action and opens the FAQ page through WebViewActivity.
        HomeDialogManager.showTemporaryHoldFailedDialog(this) {
            val intent = WebViewActivity.buildIntent(
                this,
                getString(R.string.label_faq),
                "https://support.micromobility.example/hc/en-us/articles/11250130219033-What-is-a-Temporary-Hold-",
                "Payment TemporaryHoldFAQ Viewed"
            )
            startActivity(intent)
        }
    }

    /**
     * On a successful payment the activity sets RESULT_OK and closes, clearing the loading
     * indicator first.
     */
    override fun refreshPaymentState() {
        setResult(Activity.RESULT_OK)
        hideLoading()
        finish()
    }

    override fun startPay(paymentType: PaymentType, googlePayToken: String?) {
        // Passes the same mode flag used for amount, so the charged deposit and the request mode
        // stay consistent.
        payViewModel.payDeposit(paymentType, googlePayToken, isMultiMode())
    }

    companion object IntentFactory {
        fun createIntent(context: Context, multiMode: Boolean): Intent =
            Intent(context, TemporaryHoldPaymentActivity::class.java).apply {
                putExtra("isMultiMode", multiMode)
            }
    }
}
