/*
 * Identifies a pass by id together with its purchase price.
 */
package com.zensarix.business.model

data class PassPayData(
    val id: Long,
    val purchasePrice: Double
)
