package com.raltalor.capturmicromobility.pblic.error

/**
 * Error reported by the SDK, carrying a type and a message.
 *
 * @property errorType The enum type of the error.
 * @property errorMessage The reason the error has occurred.
 */
class CapturError(val errorType: ErrorType, val errorMessage: String) : Exception(errorMessage) {

    /**
     * Callers branch on the type. errorMessage is also the Exception message, so message returns
     * the same text.
     */
    enum class ErrorType {
        LOCATION_NAME_EMPTY,
        SERIALIZATION_ERROR,
        MODEL_VERIFICATION_FAILED,
        MODEL_INITIALIZATION_FAILED,
        MODEL_UNAVAILABLE,
        SERVER_ERROR,
        UNKNOWN_ERROR,
        MODEL_DOES_NOT_EXIST_ON_DEVICE
    }
}
