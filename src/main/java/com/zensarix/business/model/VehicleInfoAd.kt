/*
 * Holds an optional text and URL pair and lets it travel between Android components as a
 * Parcelable. The two strings are written and read back in the same fixed order, and either may be
 * null.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleInfoAd(var text: String?, var url: String?): Parcelable {
    /**
     * Reads text first and url second, mirroring writeToParcel; swapping either side would
     * exchange the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleInfoAd> {
        override fun createFromParcel(parcel: Parcel): VehicleInfoAd {
            return VehicleInfoAd(parcel)
        }

        override fun newArray(size: Int): Array<VehicleInfoAd?> {
            return arrayOfNulls(size)
        }
    }
}
