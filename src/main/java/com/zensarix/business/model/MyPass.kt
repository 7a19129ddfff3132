/*
 * Carries a pass record through Android Parcels; id, flatRate and timeSegment default to zero and
 * every other field to null.
 */
package com.zensarix.business.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyPass(
    val id: Long = 0L,
    val title: String? = null,
    val type: String? = null,
    val flatRate: Double? = 0.0,
    val timeSegment: Int? = 0,
    val pass: Pass? = null,
    val validTime: Date? = null,
    val subscribe: Boolean? = null
) : Parcelable
