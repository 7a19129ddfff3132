/*
 * Holds three optional mutable strings (title, body, url) and copies them through an Android
 * Parcel as three strings in that order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class TripSummaryAd(
        var title: String?,
        var body: String?,
        var url: String?
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them; a null written string reads back
     * as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through its CREATOR name when it rebuilds the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TripSummaryAd> {
        override fun createFromParcel(parcel: Parcel): TripSummaryAd {
            return TripSummaryAd(parcel)
        }

        override fun newArray(size: Int): Array<TripSummaryAd?> {
            return arrayOfNulls(size)
        }
    }
}
