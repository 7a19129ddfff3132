/*
 * Pairs a scooter QR code with a group mode flag; as a data class, it compares by value.
 */
package com.zensarix.business.model

data class CheckScooterRequest(
    val qrCode: String,
    val isGroupMode : Boolean,
)
