package com.raltalor.capturmicromobility.model_management

/**
 * Model management error class
 *
 * [CapturModelManagementError] delivers errors raised while downloading and storing models,
 * categorised by [ErrorType]
 */
class CapturModelManagementError(
    val errorType: ErrorType,
    val errorMessage: String
) : Exception(errorMessage) {
    /**
     * downloadAndStoreModel raises only MODEL_DOWNLOAD_ERROR and MODEL_DELETION_ERROR.
     */
    enum class ErrorType {
        MODEL_DOWNLOAD_ERROR,
        MODEL_DELETION_ERROR,
        MODEL_STORAGE_ERROR,
        MODEL_COMPILATION_ERROR,
        MODEL_CACHING_ERROR,
        NO_CACHE_FOUND_ERROR
    }
}
