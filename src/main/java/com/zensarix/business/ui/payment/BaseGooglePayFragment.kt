/*
 * Base for fragments that take a Google Pay result and turn it into a Stripe payment method id.
 * onActivityResult picks up a successful Google Pay sheet result, converts its PaymentData to
 * JSON, builds Stripe creation params from it and asks Stripe to create the payment method. The
 * id, or null on failure, reaches the subclass through onPaymentTokenReceived.
 */
package com.zensarix.business.ui.payment

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.StripeConfig
import com.zensarix.business.view.fragment.BaseFragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import org.json.JSONObject

abstract class BaseGooglePayFragment : BaseFragment() {
    abstract fun onPaymentTokenReceived(paymentToken: String?)

    private val googlePayClient by lazy {
        GooglePayHelper.createPaymentsClient(requireContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val isActivityResultSucceeded = resultCode == Activity.RESULT_OK
        // 400 is the request code of the Google Pay payment sheet
        if (requestCode == 400 && isActivityResultSucceeded && data != null) {
            showLoading()

            val paymentData = PaymentData.getFromIntent(data) ?: return
            val json = JSONObject(paymentData.toJson())
            val createParams = PaymentMethodCreateParams.createFromGooglePay(json)

            StripeConfig.stripe.createPaymentMethod(
                createParams,
                callback = object : ApiResultCallback<PaymentMethod> {
                    override fun onSuccess(result: PaymentMethod) {
                        // The Stripe payment method id is what subclasses receive as the token,
                        // not the Google Pay JSON.
                        val paymentToken = result.id
                        hideLoading()
                        onPaymentTokenReceived(paymentToken)
                    }

                    // On failure the loading state is cleared and onPaymentTokenReceived is
                    // called with a null token, so subclasses receive an error signal.
                    override fun onError(e: Exception) {
                        hideLoading()
                        onPaymentTokenReceived(null)
                    }
                }
            )
        }
    }
}
