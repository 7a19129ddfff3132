/*
 * Wraps a batch of events in a single data field for serialization.
 */
package com.raltalor.capturmicromobility.models.api.request

import kotlinx.serialization.Serializable

@Serializable
data class CapturEventAnalyticsRequest (
    val data: List<CapturEvent>
)
