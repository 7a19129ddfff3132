/*
 * Acts as the body of a tokenization flow. It builds a request from the session intent and runs it
 * through the tokenization data source together with the current configuration. The resulting flow
 * is wrapped in TokenizationResultFlow and re-emitted into the collector. The start handler runs
 * when collection begins, before the first upstream value. The result handler sees each value
 * before it moves downstream.
 */
package io.primer.android.internal

import io.primer.android.PrimerSessionIntent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class PaymentSessionFlow(
    private val repository: TokenizationInteractor,
    private val params: TokenizationParams,
) : suspend (FlowCollector<Any?>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, unit: Unit) {
        val paymentMethodType = params.paymentInstrumentParams.paymentMethodConfig.paymentMethodType
        // The cast throws ClassCastException when the interactor holds a different repository
        // implementation.
        val tokenizationRepository = repository.tokenizationRepository as TokenizationRepository
        val dataSource = tokenizationRepository.tokenizationDataSource
        val configuration = tokenizationRepository.configurationDataSource.get()
        val clientSessionRequestParams =
            when (params.sessionIntent) {
                PrimerSessionIntent.CHECKOUT -> {
                    CheckoutTokenizationRequest(params.paymentInstrumentParams.toJson())
                }
                PrimerSessionIntent.VAULT -> {
                    VaultTokenizationRequest(
                        params.paymentInstrumentParams.toJson(),
                        params.sessionIntent.toString(),
                    )
                }
            }

        // The request is only executed when emitAll collects. This call suspends until the wrapped
        // flow completes, and errors from it reach the caller.
        collector.emitAll(
            TokenizationResultFlow(
                dataSource.execute(
                    ClientSessionRequestWithParams(
                        configuration,
                        clientSessionRequestParams,
                    ),
                )
                    .onStart(TokenizationStartedHandler(repository, paymentMethodType))
                    .onEach(TokenizationResultHandler(repository, paymentMethodType, params)),
            ),
        )
    }
}
