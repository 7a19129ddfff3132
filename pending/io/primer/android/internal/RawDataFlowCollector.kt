/*
 * Runs the raw data interactor for the key and raw data. Each result goes through
 * RawDataTransformer, and transformLatest cancels an unfinished transform when a newer value
 * arrives. Upstream errors are handled by RawDataErrorHandler. Results are collected by
 * RawDataResultCollector, and this call suspends until the flow ends.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.PrimerRawData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transformLatest

class RawDataFlowCollector(
    private val owner: RawDataDelegate,
    private val key: String,
    private val rawData: PrimerRawData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.rawDataInteractor
            .execute(
                RawDataParams(key, rawData),
            ).transformLatest(
                RawDataTransformer(owner),
            ).catch(
                RawDataErrorHandler(),
            ).collect(
                RawDataResultCollector,
            )
    }
}
