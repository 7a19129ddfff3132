package io.primer.android.components.manager.core.composable

import io.primer.android.components.domain.error.PrimerValidationError
import io.primer.android.domain.error.models.PrimerError

/**
 * Represents the validation status for a [PrimerCollectableData] instance of type [T].
 *
 * This interface models different possible states of validation.
 *
 * @param T: The type of collectable data being validated. Should implement [PrimerCollectableData].
 */
sealed interface PrimerValidationStatus<out T : PrimerCollectableData> {

    /**
     * Represents a valid state for [PrimerCollectableData].
     *
     * @property collectableData: The collectable data that has passed validation.
     */
    data class Valid<out T : PrimerCollectableData>(val collectableData: T) : PrimerValidationStatus<T>

    /**
     * Represents the validating state for [PrimerCollectableData].
     *
     * @property collectableData: The collectable data that is currently being validated.
     */
    data class Validating<out T : PrimerCollectableData>(val collectableData: T) : PrimerValidationStatus<T>

    /**
     * Represents an invalid state for [PrimerCollectableData].
     *
     * @property validationErrors: List of [PrimerValidationError] detailing why validation failed.
     * @property collectableData: The collectable data that failed validation.
     */
    data class Invalid<out T : PrimerCollectableData>(
        val validationErrors: List<PrimerValidationError>,
        val collectableData: T
    ) : PrimerValidationStatus<T>

    /**
     * Represents an error state for [PrimerCollectableData].
     *
     * @property error: A [PrimerError] detailing the error that occurred.
     * @property collectableData: The collectable data that encountered an error.
     */
    data class Error<out T : PrimerCollectableData>(
        val error: PrimerError,
        val collectableData: T
    ) : PrimerValidationStatus<T>
}
