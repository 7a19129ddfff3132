/*
 * Wraps one type string as Parcelable, with Parcelize generating the parcel code.
 */
package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Organization(val type: String) : Parcelable
