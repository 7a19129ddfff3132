// Stand-in for the Primer Android SDK v2 public API (headless universal checkout): only the members
// the Flutter host calls. A plain payment stand-in: it knows no payment methods and never completes a
// payment; every submission is answered with an error.
package io.primer.android.components.manager.nativeUi

import android.content.Context
import io.primer.android.PrimerSessionIntent
import io.primer.android.components.PrimerHeadlessUniversalCheckout
import io.primer.android.domain.error.models.PrimerError

class PrimerHeadlessUniversalCheckoutNativeUiManager private constructor(private val paymentMethodType: String) {
    fun showPaymentMethod(context: Context, sessionIntent: PrimerSessionIntent) {
        PrimerHeadlessUniversalCheckout.current.listener?.onFailed(
            PrimerError("unsupported-payment-method", "$paymentMethodType is not available", null)
        ) ?: throw IllegalStateException("Headless checkout has not been started")
    }

    companion object {
        @JvmStatic
        fun newInstance(paymentMethodType: String) = PrimerHeadlessUniversalCheckoutNativeUiManager(paymentMethodType)
    }
}
