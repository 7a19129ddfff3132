/*
 * Holds one top-up amount and its bonus; either may be null.
 */
package com.zensarix.business.model

data class TopUpConfigsItem(
    val amount: Double?,
    val bonus: Double?
)
