package io.primer.android.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * Runs inside the caller's coroutine scope, so the flow collection is cancelled along with that
 * scope.
 */
internal class ParamsFlowLambda(
    private val viewModel: ParamsViewModel,
    private val input: ParamsInput
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val useCase = viewModel.useCase
        // The three input parts map to the request in order: first, second, third.
        val params = ParamsRequest(input.first, input.second, input.third)
        // Failures are handed to the error handler; every emitted value goes to the collector
        useCase.execute(params)
            .catch(ParamsErrorHandler(viewModel))
            .collect(ParamsCollector(viewModel))
    }
}
