package com.raltalor.capturmicromobility.models.api.response

import kotlinx.serialization.Serializable

/**
 * Answer of media/decision-upload; only its message is read.
 */
@Serializable
data class UploadResponse(
    val message: String? = null
)
