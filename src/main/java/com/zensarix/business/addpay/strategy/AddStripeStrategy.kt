/*
 * Adds a credit card through the backend and Stripe. addCard keeps the CardParams and asks the
 * backend to save the card. The backend's reply in cardTokenIdData is used as the client secret to
 * confirm a payment intent with Stripe for that kept card. Stripe's answer comes back through
 * onActivityResult and is parsed by StripeConfig.stripe; an accepted status hands the intent id to
 * submitClientSecret. Every failure ends in onError, which tracks the failure and shows the
 * save-card-failed dialog. onPaymentSucceeded adds success tracking after the parent's handling.
 */
package com.zensarix.business.addpay.strategy

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.StripeConfig
import com.zensarix.business.view.component.HomeDialogManager
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.SourceParams
import com.stripe.android.model.StripeIntent

class AddStripeStrategy(activity: AppCompatActivity) : BaseAddStripStrategy(activity, PayPlatform.STRIPE) {

    /**
     * Path part of the confirmation return URL, joined after the app's URL scheme.
     */
    private val returnPath = "card-authorize"

    /**
     * Set by addCard and read by confirmPaymentIntent; if it is still null when the backend
     * answers, confirmation is skipped without any error shown.
     */
    private var cardParams: CardParams? = null

    init {
        addPaymentViewModel.cardTokenIdData.observeState(activity) {
            onSuccess {

                // A null reply from the backend counts as a failure with no message.
                if (it == null) {
                    this@AddStripeStrategy.onError()
                } else {
                    confirmPaymentIntent(it)
                }
            }
            onError {
                this@AddStripeStrategy.onError(it.detailed)
            }
        }

        // Card errors posted by the view model go straight to onError with their message.
        addPaymentViewModel.cardErrorData.observe(activity) {
            onError(it)
        }
    }

    /**
     * Saves [card] with the backend; the payment intent it answers with is then confirmed with
     * Stripe for the same card.
     */
    fun addCard(card: CardParams, primary: Boolean) {
        showLoading()
        // Kept before the request so that confirmPaymentIntent can build source params for the
        // same card once the backend replies.
        cardParams = card
        addPaymentViewModel.addStrip(card, primary)
    }

    private fun handlePaymentResult(requestCode: Int, intent: Intent?) {
        // Stripe receives the raw request code and intent, works out the payment result, and
        // reports it through this callback.
        StripeConfig.stripe.onPaymentResult(requestCode, intent, object : ApiResultCallback<PaymentIntentResult> {

            override fun onSuccess(result: PaymentIntentResult) {

                val intent = result.intent
                // These statuses count as a finished card authorization
                when (intent.status) {
                    // Any other status goes to onError with a null message, so the loading started
                    // in onActivityResult is hidden again.
                    StripeIntent.Status.RequiresCapture, StripeIntent.Status.Succeeded, StripeIntent.Status.Canceled -> {

                        submitClientSecret(intent.id)
                    }
                    else -> {
                        this@AddStripeStrategy.onError()
                    }
                }
            }

            override fun onError(e: Exception) {
                this@AddStripeStrategy.onError(e.message)
            }

        })
    }

    /**
     * The value named intentId is what the backend returned, and it is passed to Stripe as the
     * client secret.
     */
    private fun confirmPaymentIntent(intentId: String) {

        val cardParams = cardParams ?: return
        val cardSourceParams = SourceParams.createCardParams(cardParams)
        val confirmParams = ConfirmPaymentIntentParams.createWithSourceParams(
            sourceParams = cardSourceParams, clientSecret = intentId,
            returnUrl = "${DeviceInfo.getUrlScheme()}://$returnPath"
        )
        StripeConfig.stripe.confirmPayment(activity, confirmParams)
    }

    override fun onActivityResult(requestCode: Int?, resultCode: Int?, intent: Intent?) {

        // Without a request code, Stripe is never consulted and the attempt fails at once;
        // otherwise loading stays shown until the Stripe callback ends.
        if (requestCode == null) {
            onError()
        } else {
            showLoading()
            handlePaymentResult(requestCode, intent)
        }

    }

    /**
     * Every failure in this class lands here: loading is hidden and the failed dialog is always
     * shown, with a message that may be null.
     */
    override fun onError(message: String?) {
        hideLoading()
        AnalyticsTracker2.trackEvent("Payment AddPaymentMethod Failed", listOf("payment_method" to "creditcard"))

        LeanplumMgr.instance.track("add_credit_card_failed")
        HomeDialogManager.showSaveCardFailedDialog(activity, message)
    }

    /**
     * The parent's handling runs first, and then the success is tracked.
     */
    override fun onPaymentSucceeded() {
        super.onPaymentSucceeded()

        AnalyticsTracker2.trackEvent("Payment AddPaymentMethod Succeeded", listOf("payment_method" to "creditcard"))

        LeanplumMgr.instance.track("add_credit_card_succeed")
    }

}
