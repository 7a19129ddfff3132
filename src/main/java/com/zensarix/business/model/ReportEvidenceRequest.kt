/*
 * Bundles a nullable city, required name and type, and image IDs that default to null.
 */
package com.zensarix.business.model

data class ReportEvidenceRequest(
    val city: String?,
    val fullName: String,
    val type: String,
    val imageIds: List<String>? = null
)
