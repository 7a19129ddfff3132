/*
 * Holds a serializable session identifier whose optional fields default to CapturStorage values
 * read when each instance is built.
 */
package com.raltalor.capturmicromobility.models.analytics

import com.raltalor.capturmicromobility.storage.CapturStorage
import kotlinx.serialization.Serializable

/**
 * Defaults are evaluated at each construction; timestamp is epoch seconds with a millisecond
 * fraction, so 1500 ms becomes 1.5.
 */
@Serializable
data class CapturSessionIdentifier(
    val sessionId: String,
    val reference: String? = CapturStorage.getReference(),
    val location: String? = CapturStorage.getLocation(),
    val assetType: String? = CapturStorage.getAssetType(),
    val timestamp: Double = System.currentTimeMillis() / 1000.0,
    val eventGroupId: String? = CapturStorage.getEventGroupId()
)
