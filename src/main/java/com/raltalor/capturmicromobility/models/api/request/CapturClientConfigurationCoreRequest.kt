/*
 * Client configuration request naming asset type, location and device platform; the coordinate
 * location may be null.
 */
package com.raltalor.capturmicromobility.models.api.request

data class CapturClientConfigurationCoreRequest(
    val assetType: String,
    val locationName: String,
    val devicePlatform: String,
    val location: LocationRequest?
)
