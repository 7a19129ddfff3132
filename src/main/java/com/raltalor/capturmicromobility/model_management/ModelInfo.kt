/*
 * Result of model resolution: the slug, its etag, and where it came from.
 */
package com.raltalor.capturmicromobility.model_management

data class ModelInfo(
    val modelSlug: String,
    val modelEtag: String,
    val modelDownloadOutcome: ModelDownloadOutcome
)
