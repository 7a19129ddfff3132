package com.zensarix.business.ui.pass.purchase

import android.app.Activity
import android.content.Intent
import androidx.annotation.LayoutRes
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.StripeConfig
import com.zensarix.business.view.fragment.BaseFragment
import java.util.Locale
import org.json.JSONObject

/**
 * Base of the purchase screens: the layout is named by [layoutId], and a Google Pay payment comes
 * back as a Stripe payment method id through [submitGooglePayToken].
 */
abstract class BaseLayoutFragment : BaseFragment() {

    @get:LayoutRes
    protected abstract val layoutId: Int

    override val layoutResId: Int
        get() = layoutId

    /**
     * Receives the Stripe payment method id made from the Google Pay result.
     */
    abstract fun submitGooglePayToken(token: String)

    /**
     * Opens the Google Pay sheet for [amount]; the English locale keeps the decimal separator a
     * dot, so 4.5 is sent as "4.50".
     */
    protected fun requestGooglePay(amount: Double) {
        val request = GooglePayHelper.createPaymentDataRequest(String.format(Locale.ENGLISH, "%.2f", amount), "FINAL")
        AutoResolveHelper.resolveTask(
            GooglePayHelper.createPaymentsClient(requireContext()).loadPaymentData(request),
            requireActivity(),
            REQUEST_GOOGLE_PAY
        )
    }

    /**
     * Only a successful Google Pay result with data is handled; a cancelled sheet or a Stripe
     * failure just hides the loading state.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GOOGLE_PAY) return
        val paymentData = data?.takeIf { resultCode == Activity.RESULT_OK }?.let { PaymentData.getFromIntent(it) }
        if (paymentData == null) {
            hideLoading()
            return
        }
        showLoading()
        val createParams = PaymentMethodCreateParams.createFromGooglePay(JSONObject(paymentData.toJson()))
        StripeConfig.stripe.createPaymentMethod(
            createParams,
            callback = object : ApiResultCallback<PaymentMethod> {
                override fun onSuccess(result: PaymentMethod) {
                    hideLoading()
                    submitGooglePayToken(result.id.orEmpty())
                }

                override fun onError(e: Exception) {
                    hideLoading()
                }
            }
        )
    }

    companion object {
        private const val REQUEST_GOOGLE_PAY = 400
    }
}
