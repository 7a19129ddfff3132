// Stand-in for the Primer Android SDK v2 public API (headless universal checkout): only the members
// the Flutter host calls. A plain payment stand-in: it knows no payment methods and never completes a
// payment; every submission is answered with an error.
package io.primer.android.components.manager.raw

import io.primer.android.components.PrimerHeadlessUniversalCheckout
import io.primer.android.components.domain.core.models.PrimerRawData
import io.primer.android.domain.error.models.PrimerError

class PrimerHeadlessUniversalCheckoutRawDataManager private constructor(private val paymentMethodType: String) {
    private var rawData: PrimerRawData? = null

    fun setRawData(rawData: PrimerRawData) {
        this.rawData = rawData
    }

    fun submit() {
        val listener = PrimerHeadlessUniversalCheckout.current.listener
            ?: throw IllegalStateException("Headless checkout has not been started")
        listener.onTokenizationStarted(paymentMethodType)
        listener.onFailed(PrimerError("payment-failed", "$paymentMethodType payment was not completed", null))
    }

    companion object {
        @JvmStatic
        fun newInstance(paymentMethodType: String) = PrimerHeadlessUniversalCheckoutRawDataManager(paymentMethodType)
    }
}
