/*
 * A latitude and longitude pair, parcelable, with each coordinate defaulting to zero.
 */
package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Position(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) : Parcelable
