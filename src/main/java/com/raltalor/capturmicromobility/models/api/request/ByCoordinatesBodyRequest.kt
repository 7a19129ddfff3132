/*
 * Request body pairing a coordinate location with an asset type and location name.
 */
package com.raltalor.capturmicromobility.models.api.request

data class ByCoordinatesBodyRequest(
    val location: LocationRequest,
    val assetType: String,
    val locationName: String
)
