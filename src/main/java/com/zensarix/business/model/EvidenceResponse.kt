/*
 * Holds one evidence record with its status as raw text, and turns that text into an
 * EvidenceStatusMode.
 */
package com.zensarix.business.model

import java.util.Date

data class EvidenceResponse(
    val city: String?,
    val expiredAt: Date?,
    val auditedAt: Date?,
    val createdAt: Date?,
    val fullName: String?,
    val images: List<Image>?,
    val status: String?,
    val type: String?,
    val remark: String?
)

/**
 * RE_AUDIT also yields PENDING, while unknown text or null gives null.
 */
fun transformEvidenceStatusToEnum(status: String?): EvidenceStatusMode?{
    return when(status){
        "PENDING","RE_AUDIT" -> EvidenceStatusMode.PENDING
        "VERIFIED" -> EvidenceStatusMode.VERIFIED
        "EXPIRED" -> EvidenceStatusMode.EXPIRED
        "FAILED" -> EvidenceStatusMode.FAILED
        else -> null
    }
}
