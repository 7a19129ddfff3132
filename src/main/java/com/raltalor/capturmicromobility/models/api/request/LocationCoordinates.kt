/*
 * Serializable latitude and longitude pair; each value is nullable and can be reassigned after
 * construction.
 */
package com.raltalor.capturmicromobility.models.api.request

import kotlinx.serialization.Serializable

@Serializable
data class LocationCoordinates(
    var latitude: Double?,
    var longitude: Double?,
)
