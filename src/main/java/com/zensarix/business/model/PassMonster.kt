/*
 * Groups passes, a special discount, and an active pass; only activePass can change after
 * construction.
 */
package com.zensarix.business.model

data class PassMonster(
    val passList: List<Pass> = listOf(),
    val discount: PassSpecialDiscount = PassSpecialDiscount(),
    var activePass: ActivePass? = null
)
