/*
 * Turns each configuration emitted by the repository's configuration data source into retail
 * outlet results. Each configuration goes through OutletsTransformLatest, then OutletsMapper and
 * OutletsResultMapper, all running on the given dispatcher, which defaults to IO.
 */
package io.primer.android.internal

import io.primer.android.domain.rpc.retailOutlets.models.RetailOutletParams

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

internal class RetailOutletsFlowUseCase(
    private val retailOutletRepository: RetailOutletRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FlowUseCase<RetailOutletParams, PrimerResult<RetailOutletResult, Exception>>() {
    /**
     * The cast requires a RetailOutletDataRepository; any other RetailOutletRepository fails with
     * ClassCastException. transformLatest and mapLatest cancel work still running for an older
     * configuration when a newer one arrives.
     */
    override fun execute(params: RetailOutletParams) =
        (retailOutletRepository as RetailOutletDataRepository).let { repository ->
            repository.configurationDataSource.get()
                .transformLatest {
                    OutletsTransformLatest(repository, params)
                        .invoke(it)
                }
                .mapLatest { OutletsMapper().invoke(it) }
                .mapLatest { OutletsResultMapper().invoke(it) }
                .flowOn(dispatcher)
        }
}
