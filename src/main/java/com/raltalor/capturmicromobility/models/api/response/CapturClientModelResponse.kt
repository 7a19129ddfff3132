/*
 * Serializable response pairing a message with optional model location data.
 */
package com.raltalor.capturmicromobility.models.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CapturClientModelResponse(
    val message: String,
    val data: CapturModelLocation?,
) {

    /**
     * Both fields are nullable, so either may be missing even when data is present.
     */
    @Serializable
    data class CapturModelLocation(
        val modelUrl: String?,
        val etag: String?,
    )
}
