/*
 * Holds nullable trip-start options, and isAccountHolder defaults to false when a caller omits it.
 */
package com.zensarix.business.network.request

data class StartTripRequest(
    val qrCode: String?, val group: Boolean?, val unlockHelmet: Boolean?, val riderId: Long?,
    val isAccountHolder: Boolean = false
)
