/*
 * Holds a nullable city plus a required full name and type, without image IDs.
 */
package com.zensarix.business.model

data class ReportNewEvidenceTypeRequest(
    val city: String?,
    val fullName: String,
    val type: String
)
