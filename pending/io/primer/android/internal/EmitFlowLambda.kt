/*
 * Suspends to emit InitialFlowValue.DEFAULT into a collector of InitialFlowValue.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<InitialFlowValue>.emitInitialValue() =
    emit(
        InitialFlowValue.DEFAULT
    )
