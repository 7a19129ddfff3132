/*
 * Exposes the repository's mock configuration stream as a flow use case, running the repository's
 * upstream flow on a chosen dispatcher.
 */
package io.primer.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class MockConfigurationFlowUseCase(
    private val mockConfigurationRepository: MockConfigurationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<UseCaseParams, MockConfiguration>() {

    /**
     * flowOn changes the context of the upstream repository flow only; downstream collection stays
     * in the collector's own context.
     */
    override fun observe(params: UseCaseParams): Flow<MockConfiguration> =
        mockConfigurationRepository
            .observeMockConfiguration()
            .flowOn(dispatcher)
}
