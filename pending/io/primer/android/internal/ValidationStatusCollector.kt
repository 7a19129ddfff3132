/*
 * A suspend callback for validation statuses that ignores them and returns Unit.
 */
package io.primer.android.internal

import io.primer.android.components.manager.core.composable.PrimerValidationStatus

internal class ValidationStatusCollector : suspend (PrimerValidationStatus) -> Unit {
    override suspend fun invoke(status: PrimerValidationStatus) = Unit
}
