/*
 * Parcelable holder of nullable, mutable body and url strings for Android bundles.
 */
package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapBottomAd(
    var body: String?,
    var url: String?
) : Parcelable
