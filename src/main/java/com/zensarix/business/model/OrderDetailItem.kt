/*
 * Pairs an item description with an optional amount string.
 */
package com.zensarix.business.model

data class OrderDetailItem(
        val itemDesc: String,
        val itemAmount: String?
)
