/*
 * Parcelable holder for a single display title, its parcel code generated by Parcelize.
 */
package com.zensarix.business.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrganizationDiscount(
    val displayTitle: String
) : Parcelable
