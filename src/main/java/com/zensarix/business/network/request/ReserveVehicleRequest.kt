/*
 * Wraps one required, non-null QR code string and carries no other field.
 */
package com.zensarix.business.network.request

data class ReserveVehicleRequest(
	val qrCode: String
)
