/*
 * Lists the states a trip parking photo can have, and parses them from strings.
 */
package com.zensarix.business.model

enum class TripParkingPhotoStatus {
    NO_PHOTO,
    INVALID_PHOTO,
    BLOCKING_ACCESS,
    TOPPLED,
    GOOD;

    companion object {
        fun from(s: String?): TripParkingPhotoStatus? {
            // Matches names exactly and case-sensitively, so null or unknown text gives null.
            return values().find { it.name == s }
        }
    }
}
