/*
 * Holds a pass list, empty by default, and a special-discount flag that has no default.
 */
package com.zensarix.business.model

data class PassInfo(
    val passes: List<Pass> = emptyList(),
    val hasSpecialDiscount: Boolean
)
