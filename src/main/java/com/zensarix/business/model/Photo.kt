/*
 * An image path with an optional crop, parcelable between Android components.
 */
package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Photo(
    val path: String,
    val crop: String? = null
) : Parcelable
