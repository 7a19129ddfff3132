// Stand-in for the Primer Android SDK v2 public API (headless universal checkout): only the members
// the Flutter host calls. A plain payment stand-in: it knows no payment methods and never completes a
// payment; every submission is answered with an error.
package io.primer.android.components

import android.content.Context
import io.primer.android.completion.PrimerHeadlessUniversalCheckoutResumeDecisionHandler
import io.primer.android.completion.PrimerPaymentCreationDecisionHandler
import io.primer.android.components.domain.core.models.PrimerHeadlessUniversalCheckoutPaymentMethod
import io.primer.android.data.settings.PrimerSettings
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.action.models.PrimerClientSession
import io.primer.android.domain.error.models.PrimerError
import io.primer.android.domain.payments.additionalInfo.PrimerCheckoutAdditionalInfo
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodData
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData

interface PrimerHeadlessUniversalCheckoutInterface {
    fun start(
        context: Context,
        clientToken: String,
        settings: PrimerSettings? = null,
        checkoutListener: PrimerHeadlessUniversalCheckoutListener? = null
    )
}

class PrimerHeadlessUniversalCheckout private constructor() : PrimerHeadlessUniversalCheckoutInterface {
    internal var listener: PrimerHeadlessUniversalCheckoutListener? = null
        private set

    override fun start(
        context: Context,
        clientToken: String,
        settings: PrimerSettings?,
        checkoutListener: PrimerHeadlessUniversalCheckoutListener?
    ) {
        listener = checkoutListener
        if (clientToken.isBlank()) {
            checkoutListener?.onFailed(PrimerError("invalid-client-token", "The client token is empty", "Pass a client token"))
            return
        }
        // This stub reports an empty list of payment methods at once and contacts no server,
        // whereas the Primer SDK first fetches the client session's configuration and then reports
        // the payment methods set up for it.
        checkoutListener?.onAvailablePaymentMethodsLoaded(mutableListOf())
    }

    companion object {
        @JvmStatic
        val current = PrimerHeadlessUniversalCheckout()
    }
}

interface PrimerHeadlessUniversalCheckoutListener {
    fun onAvailablePaymentMethodsLoaded(paymentMethods: MutableList<PrimerHeadlessUniversalCheckoutPaymentMethod>)

    fun onCheckoutCompleted(checkoutData: PrimerCheckoutData)

    fun onBeforeClientSessionUpdated() {}

    fun onClientSessionUpdated(clientSession: PrimerClientSession?) {}

    fun onBeforePaymentCreated(
        primerPaymentMethodData: PrimerPaymentMethodData?,
        primerPaymentCreationDecisionHandler: PrimerPaymentCreationDecisionHandler?
    ) {
        primerPaymentCreationDecisionHandler?.continuePaymentCreation()
    }

    fun onCheckoutAdditionalInfoReceived(primerCheckoutAdditionalInfo: PrimerCheckoutAdditionalInfo?) {}

    fun onCheckoutResume(
        resumeToken: String?,
        primerHeadlessUniversalCheckoutResumeDecisionHandler: PrimerHeadlessUniversalCheckoutResumeDecisionHandler?
    ) {}

    fun onResumePending(info: PrimerCheckoutAdditionalInfo?) {}

    fun onTokenizationStarted(paymentMethodType: String?) {}

    fun onFailed(error: PrimerError) {}

    fun onFailed(error: PrimerError, checkoutData: PrimerCheckoutData?) {}

    fun onTokenizeSuccess(
        paymentMethodTokenData: PrimerPaymentMethodTokenData,
        decisionHandler: PrimerHeadlessUniversalCheckoutResumeDecisionHandler
    ) {}
}
