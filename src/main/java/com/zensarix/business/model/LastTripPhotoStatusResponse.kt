/*
 * isShow is true only if reminded is false rather than null, and
 * TripParkingPhotoStatus.from(status) is non-null.
 */
package com.zensarix.business.model

data class LastTripPhotoStatusResponse(val reminded: Boolean?, val status: String?) {
    fun isShow(): Boolean {
        return reminded == false && TripParkingPhotoStatus.from(status) != null
    }
}
