package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector

// Rethrows the first failed result, otherwise emits Unit.
internal suspend fun FlowCollector<Unit>.emitUnlessFailed(vararg results: ValidationResult) {
    // Checked in argument order, so with no results Unit is emitted.
    results.forEach { if (it is ExceptionError) throw it.exception }
    emit(Unit)
}
