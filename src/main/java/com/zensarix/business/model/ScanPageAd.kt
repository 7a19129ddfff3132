/*
 * Carries the six optional strings of an ad (text, picture, title, URL and two button labels) and
 * moves them through Android Parcels.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ScanPageAd(
    var text: String?,
    var pic: String?,
    var title: String?,
    var url: String?,
    var confirmButton: String?,
    var cancelButton: String?,
) : Parcelable {
    /**
     * Fields are written in declaration order, and createFromParcel reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(pic)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(confirmButton)
        parcel.writeString(cancelButton)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<ScanPageAd> {
        override fun createFromParcel(parcel: Parcel): ScanPageAd {
            return ScanPageAd(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ScanPageAd?> {
            return arrayOfNulls(size)
        }
    }
}
