/*
 * Concession discount record: status, supporting file names and an optional expiry value.
 */
package com.zensarix.business.model

data class ConcessionDiscount(
    val status: String?,
    val supportFiles: List<String>? = listOf(),
    val expiredAt: Long?,
)
