/*
 * Holds a scanned shop offer record, and all four fields may be null.
 */
package com.zensarix.business.model

import java.util.Date

data class ScanShopOfferResponse(
    val createdAt: Date?,
    val id: Long?,
    val offerId: Long?,
    val userId: Long?
)
