/*
 * Records an action on an order number, with a country code and a numeric user ID.
 */
package com.zensarix.business.model

data class RezdyOrderTrace(
    val action: String,
    val countryCode: String,
    val orderNumber: String,
    val userId: Long
)
