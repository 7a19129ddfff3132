/*
 * Carries one organization discount record; every field is nullable, including the linked pass.
 */
package com.zensarix.business.model

data class OrgDiscount(
    val id: Int?,
    val orgCode: String?,
    val orgName: String?,
    val discount: Int?,
    val status: String?,
    val pass: Pass?,
    val createdAt: Long?,
    val expiredAt: Long?
)
