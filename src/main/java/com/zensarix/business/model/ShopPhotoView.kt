/*
 * Holds the large and small image strings of a shop photo and parcels them as two strings in that
 * order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ShopPhotoView(
    val large: String?,
    val small: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {}

    /**
     * The Parcel constructor reads in this same order; Shop embeds these strings inline after its
     * photo flag, before suburb.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(large)
        parcel.writeString(small)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopPhotoView> {
        override fun createFromParcel(parcel: Parcel): ShopPhotoView {
            return ShopPhotoView(parcel)
        }

        override fun newArray(size: Int): Array<ShopPhotoView?> {
            return arrayOfNulls(size)
        }
    }
}
