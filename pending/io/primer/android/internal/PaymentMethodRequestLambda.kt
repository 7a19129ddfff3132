/*
 * Runs the repository use case with the key and value as parameters, handing flow errors to
 * FlowErrorHandler and results to RequestResultCollector.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.catch

class PaymentMethodRequestLambda(
    private val repository: HeadlessManagerDelegate,
    private val key: String,
    private val value: String
) {
    suspend operator fun invoke() {
        repository.useCase.execute(PaymentMethodParams(key, value))
            .catch(FlowErrorHandler())
            .collect(RequestResultCollector)
    }
}
