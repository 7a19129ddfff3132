/*
 * Carries a parking photo's image, title, body and status, each possibly null.
 */
package com.zensarix.business.model

data class RealTimeParkingPhotoResponse(
    val image: String?,
    val title: String?,
    val body: String?,
    val status: String?
)
