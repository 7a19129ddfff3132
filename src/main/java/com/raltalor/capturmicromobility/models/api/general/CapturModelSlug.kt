/*
 * Serializable value carrying a slug alongside the location name and asset type it belongs to.
 */
package com.raltalor.capturmicromobility.models.api.general

import kotlinx.serialization.Serializable

@Serializable
data class CapturModelSlug(
    val locationName: String,
    val assetType: String,
    val slug: String
)
