/*
 * Receives Primer headless checkout events and forwards completion, tokenisation success and
 * failures to Dart through the proxy stored in MainActivity.mFlutterApi. Loaded payment methods go
 * instead to successCallback, which startWithClientToken sets before each start. The overrides
 * that only call super keep the interface's default behaviour. Each event sent through mFlutterApi
 * is skipped while that proxy is null.
 */
package com.galvotia

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.primer.android.completion.PrimerHeadlessUniversalCheckoutResumeDecisionHandler
import io.primer.android.completion.PrimerPaymentCreationDecisionHandler
import io.primer.android.components.PrimerHeadlessUniversalCheckoutListener
import io.primer.android.components.domain.core.models.PrimerHeadlessUniversalCheckoutPaymentMethod
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.action.models.PrimerClientSession
import io.primer.android.domain.error.models.PrimerError
import io.primer.android.domain.payments.additionalInfo.PrimerCheckoutAdditionalInfo
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodData
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData

open class PrimerHeadlessUniversalCheckoutListenerImpl : PrimerHeadlessUniversalCheckoutListener {
    val TAG = "PrimerHeadlessUniversalCheckoutListenerImpl"
    open override fun onBeforeClientSessionUpdated() {
        super.onBeforeClientSessionUpdated()
    }

    open override fun onClientSessionUpdated(
        clientSession: PrimerClientSession?
    ) {
        super.onClientSessionUpdated(clientSession)
    }

    open override fun onBeforePaymentCreated(
        primerPaymentMethodData: PrimerPaymentMethodData?,
        primerPaymentCreationDecisionHandler: PrimerPaymentCreationDecisionHandler?
    ) {
        super.onBeforePaymentCreated(primerPaymentMethodData, primerPaymentCreationDecisionHandler)
    }

    open override fun onCheckoutAdditionalInfoReceived(
        primerCheckoutAdditionalInfo: PrimerCheckoutAdditionalInfo?
    ) {
        super.onCheckoutAdditionalInfoReceived(primerCheckoutAdditionalInfo)
    }

    open override fun onCheckoutResume(
        resumeToken: String?,
        primerHeadlessUniversalCheckoutResumeDecisionHandler: PrimerHeadlessUniversalCheckoutResumeDecisionHandler?
    ) {
        super.onCheckoutResume(resumeToken, primerHeadlessUniversalCheckoutResumeDecisionHandler)
    }

    open override fun onResumePending(info: PrimerCheckoutAdditionalInfo?) {
        super.onResumePending(info)
    }

    open override fun onTokenizationStarted(paymentMethodType: String?) {
        super.onTokenizationStarted(paymentMethodType)
    }

    override fun onCheckoutCompleted(
        checkoutData: PrimerCheckoutData
    ) {
        Log.d(TAG, "onCheckoutCompleted checkoutData = $checkoutData")
        // Sends only the payment ID and order ID. This call runs on whatever thread Primer uses,
        // unlike the error callbacks, which are posted to the main thread.
        MainActivity.mFlutterApi?.onCheckoutComplete(
            PrimerMessage.BridgePrimerCheckoutData.Builder().setPayment(
                PrimerMessage.BridgePrimerCheckoutDataPayment.Builder().setId(checkoutData.payment.id)
                .setOrderId(checkoutData.payment.orderId).build()).build(),
            null
        )
    }

    override fun onAvailablePaymentMethodsLoaded(paymentMethods: MutableList<PrimerHeadlessUniversalCheckoutPaymentMethod>) {
        Log.d(TAG, "onAvailablePaymentMethodsLoaded paymentMethods = " + paymentMethods)
        // Keeps only each method's type string, in Primer's order. For example, a card method and
        // an OVO method give [PAYMENT_CARD, XENDIT_OVO].
        var paymentMethodsTypes: MutableList<String> = mutableListOf()
        for (paymentMethod in paymentMethods){
            paymentMethodsTypes.add(paymentMethod.paymentMethodType)
        }
        // Throws if no start has set successCallback yet, because reading an unset lateinit
        // property fails.
        successCallback(paymentMethodsTypes)
    }

    /**
     * Assigned by MainActivity's startWithClientToken and replaced on every start.
     */
    lateinit var successCallback: (List<String>) -> Unit
    override fun onFailed(error: PrimerError) {
        super.onFailed(error)
        Log.d(TAG, " onFailed1 error = " + error.errorId)
        // Posted to the main looper because Flutter platform channel calls must run on the main
        // thread. The description and recovery suggestion are passed on as Primer gives them.
        Handler(Looper.getMainLooper()).post(Runnable {
            MainActivity.mFlutterApi?.onError(PrimerMessage.BridgePrimerError.Builder()
                .setErrorId(error.errorId)
                .setDescriptions(error.description)
                .setRecoverySuggestions(error.recoverySuggestion)
                .build(), null)
        })
    }

    override fun onFailed(error: PrimerError, checkoutData: PrimerCheckoutData?) {
        super.onFailed(error, checkoutData)
        Log.d(TAG, "onFailed2 error = " + error.errorId)
        // Same main-thread forwarding as the overload above. The checkout data is not passed to
        // Dart.
        Handler(Looper.getMainLooper()).post(Runnable {
            MainActivity.mFlutterApi?.onError(PrimerMessage.BridgePrimerError.Builder()
                .setErrorId(error.errorId)
                .setDescriptions(error.description)
                .setRecoverySuggestions(error.recoverySuggestion)
                .build(), null)
        })
    }

    open override fun onTokenizeSuccess(
        paymentMethodTokenData: PrimerPaymentMethodTokenData,
        decisionHandler: PrimerHeadlessUniversalCheckoutResumeDecisionHandler
    ){
        Log.d(TAG, "onTokenizeSuccess ")
        super.onTokenizeSuccess(paymentMethodTokenData, decisionHandler)
        // Runs after the default handling and sends the analytics ID, token, vaulted flag and
        // instrument type. The decision handler is not passed to Dart.
        MainActivity.mFlutterApi?.onTokenizeSuccess(
            PrimerMessage.BridgePrimerPaymentMethodTokenData.Builder()
            .setAnalyticsId(paymentMethodTokenData.analyticsId)
            .setToken(paymentMethodTokenData.token)
            .setIsVaulted(paymentMethodTokenData.isVaulted)
            .setPaymentInstrumentType(paymentMethodTokenData.paymentInstrumentType)
            .build(),
            null
            )
    }
}
