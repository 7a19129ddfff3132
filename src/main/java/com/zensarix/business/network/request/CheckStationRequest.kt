/*
 * Carries a scanned QR code string for a station check request.
 */
package com.zensarix.business.network.request

data class CheckStationRequest(
    val qrCode: String
)
