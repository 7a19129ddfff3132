package com.raltalor.capturmicromobility.model_management

/**
 * description holds the camelCase name of each outcome as a string.
 */
enum class ModelDownloadOutcome(val description: String) {
    /** The latest etag matched the one stored on device, so the existing model is used. */
    UpToDate("upToDate"),
    /** Model was downloaded successfully. */
    Fetched("fetched"),
    /** Download failed, but a previously cached model was found. */
    AllowedStale("allowedStale");
}
