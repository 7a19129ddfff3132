package com.zensarix.business.ui.payment

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.hhyu.neuron.R
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.zensarix.business.ui.payment.method.CardSelectionListener
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.StripeConfig
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import java.util.Locale
import org.json.JSONObject

/**
 * Base of the screens that take a payment: the toolbar, and the Google Pay sheet whose result
 * comes back as a Stripe payment method id in [CardSelectionListener.onGooglePayResult].
 */
abstract class PaymentActivityBase : NeuronViewModelBaseActivity(), CardSelectionListener {


    override val viewModels: List<NeuronViewModel>
        get() = emptyList()

    /** True from onResume until onPause. */
    protected val isResumed: Boolean
        @JvmName("isScreenResumed") get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    override fun init() {}

    protected fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
    }

    /**
     * Opens the Google Pay sheet for [amount]; the English locale keeps the decimal separator a
     * dot, so 4.5 is sent as "4.50".
     */
    protected fun requestGooglePay(amount: Double) {
        val request = GooglePayHelper.createPaymentDataRequest(String.format(Locale.ENGLISH, "%.2f", amount), "FINAL")
        AutoResolveHelper.resolveTask(
            GooglePayHelper.createPaymentsClient(this).loadPaymentData(request),
            this,
            REQUEST_GOOGLE_PAY
        )
    }

    /**
     * Only a successful Google Pay result with data is handled; a cancelled sheet or a Stripe
     * failure just clears the loading state.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GOOGLE_PAY) return
        val paymentData = data?.takeIf { resultCode == Activity.RESULT_OK }?.let { PaymentData.getFromIntent(it) }
        if (paymentData == null) {
            onHideLoading()
            return
        }
        val createParams = PaymentMethodCreateParams.createFromGooglePay(JSONObject(paymentData.toJson()))
        StripeConfig.stripe.createPaymentMethod(
            createParams,
            callback = object : ApiResultCallback<PaymentMethod> {
                override fun onSuccess(result: PaymentMethod) {
                    onGooglePayResult(result.id)
                }

                override fun onError(e: Exception) {
                    onHideLoading()
                }
            }
        )
    }

    companion object {
        /** Request code of the Google Pay payment sheet. */
        private const val REQUEST_GOOGLE_PAY = 400
    }
}
