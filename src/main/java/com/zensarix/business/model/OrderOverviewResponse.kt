/*
 * Counts of active orders and orders still to pay, each possibly absent.
 */
package com.zensarix.business.model

data class OrderOverviewResponse(
    val active: Int?,
    val toPay: Int?
)
