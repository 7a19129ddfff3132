package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoView(
    val small: String? = null,
    val large: String? = null,
    // The full-size image, for the gallery's zoomed view.
    val original: String? = null,
) : Parcelable {

    /**
     * Prefers the small image; null only when both sizes are null.
     */
    fun getUrl(): String? {
        return small ?: large
    }
}
