/*
 * Serializable, immutable latitude and longitude pair where both values are required and never
 * null.
 */
package com.raltalor.capturmicromobility.models.api.request

import kotlinx.serialization.Serializable

@Serializable
data class LocationRequest(
    val lat: Double,
    val lon: Double
)
