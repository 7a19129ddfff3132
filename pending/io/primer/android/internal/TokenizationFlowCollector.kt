/*
 * Tokenizes the given params and forwards each resulting token to a collector. It emits a
 * Tokenizing event when collection starts and a TokenizationSuccess event for each token, then
 * converts the token to PrimerPaymentMethodTokenData.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class TokenizationFlowCollector(
    private val tokenizationInteractor: TokenizationInteractor,
    private val params: TokenizationParams
) {

    suspend fun collect(collector: FlowCollector<PrimerPaymentMethodTokenData>) {
        val tokenType = params.tokenizationData.paymentMethodType
        // The returned flow only runs, and the events only fire, when emitAll below collects it.
        val tokenization = tokenizationInteractor.tokenizationRepository.tokenize(params)
            .onStart {
                tokenizationInteractor.emitEvent(
                    Tokenizing(tokenType)
                )
            }.onEach {
                tokenizationInteractor.emitEvent(
                    TokenizationSuccess(
                        tokenType,
                        "${params.sessionIntent.name.lowercase()}-flow-$tokenType"
                    )
                )
            }.map { it.toPaymentMethodTokenData() }
        collector.emitAll(tokenization)
    }
}
