/*
 * Data class joining a TripParkingPhotoStatus, a drawable resource id, title and description.
 */
package com.zensarix.business.model

import androidx.annotation.DrawableRes

data class LastParkingBean(val status: TripParkingPhotoStatus, @DrawableRes val imageId: Int, val title: String, val desc: String)
