/*
 * Holds one serializable analytics event with its type, group id, optional device details and
 * string metadata.
 */
package com.raltalor.capturmicromobility.models.api.request

import com.raltalor.capturmicromobility.models.analytics.CapturDeviceIdentifier
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The timestamp default is taken at construction from epoch milliseconds divided by 1000, so 1500
 * ms gives 1.5.
 */
@Serializable
data class CapturEvent (
    val eventName: String,
    val eventType: String,
    val timestamp: Double = Date().time.toDouble()/1000, // seconds since 1970
    val deviceInfo: CapturDeviceIdentifier?,
    val groupId: String, // event group id
    val metadata: Map<String, String>? = null,
)
