package io.primer.android.components.manager.core.composable

import io.primer.android.domain.error.models.PrimerError
import kotlinx.coroutines.flow.Flow

/**
 * Implemented by components that can receive component errors.
 */
interface PrimerHeadlessErrorable {

    /**
     * Flow with error that occurred during the payment method flow.
     */
    val componentError: Flow<PrimerError>
}
