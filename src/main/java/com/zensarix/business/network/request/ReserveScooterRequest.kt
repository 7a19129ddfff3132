/*
 * Serializable reservation request keyed by QR code; group defaults to false.
 */
package com.zensarix.business.network.request

import java.io.Serializable

class ReserveScooterRequest(
    val qrCode: String,
    val group: Boolean = false
) : Serializable
