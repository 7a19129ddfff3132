/*
 * Waits for the outlets data source to emit once, then runs the retail outlets use case with the
 * selected code, sending errors and collected results to handlers that share onError.
 */
package io.primer.android.internal

import io.primer.android.domain.rpc.retailOutlets.models.RetailOutletParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class OutletParamsFetchLambda(
    private val container: HeadlessManagerDelegate,
    private val currencyCode: String,
    private val onError: ((OutletsStore.State, Throwable) -> Unit)
) {
    suspend fun invoke() {
        // The second mapLatest discards the outlets value and builds a CurrencyCodeMapper from
        // currencyCode; first() throws if the source completes without emitting.
        container.outletsStore.dataSource.get().mapLatest { OutletsMapper(it) }
            .mapLatest { CurrencyCodeMapper(currencyCode) }
            .first().apply {
                // A null selection code is passed on as an empty string.
                container.retailOutletsFlowUseCase(
                    RetailOutletParams(
                        selection.code.orEmpty()
                    )
                ).catch(MainDispatcherErrorHandler(onError))
                    .collect(OutletParamsCollector(onError))
            }
    }
}
