package io.primer.android.components.manager.core.composable

import kotlinx.coroutines.flow.Flow

/**
 * Implemented by components that can receive [PrimerValidationStatus] callbacks. These statuses
 * contain information about the validation done by the component.
 *
 * @param T A type of [PrimerCollectableData], specific for a single flow.
 */
interface PrimerHeadlessValidatable<T : PrimerCollectableData> {

    /**
     * The component validation status flow where you can collect [PrimerValidationStatus].
     */
    val componentValidationStatus: Flow<PrimerValidationStatus<T>>
}
