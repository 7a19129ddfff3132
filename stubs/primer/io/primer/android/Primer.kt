// Stand-in for the Primer Android SDK v2 public API (headless universal checkout): only the members
// the Flutter host calls. A plain payment stand-in: it knows no payment methods and never completes a
// payment; every submission is answered with an error.
package io.primer.android

import io.primer.android.completion.PrimerErrorDecisionHandler
import io.primer.android.data.settings.PrimerSettings
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.error.models.PrimerError

class Primer private constructor() {
    var settings: PrimerSettings? = null
        private set
    var checkoutListener: PrimerCheckoutListener? = null
        private set

    fun configure(settings: PrimerSettings? = null, checkoutListener: PrimerCheckoutListener? = null) {
        settings?.let { this.settings = it }
        checkoutListener?.let { this.checkoutListener = it }
    }

    companion object {
        @JvmStatic
        val instance = Primer()
    }
}

interface PrimerCheckoutListener {
    fun onCheckoutCompleted(checkoutData: PrimerCheckoutData)

    fun onFailed(error: PrimerError, errorHandler: PrimerErrorDecisionHandler?) {
        errorHandler?.showErrorMessage(null)
    }

    fun onFailed(error: PrimerError, checkoutData: PrimerCheckoutData?, errorHandler: PrimerErrorDecisionHandler?) {
        errorHandler?.showErrorMessage(null)
    }
}

enum class PrimerSessionIntent { CHECKOUT, VAULT }
