/*
 * Models a video ad with a link, optional latitude and distance, title, address and tags, and
 * sends it through an Android Parcel. Each nullable double is written as a presence int followed
 * by the value only when present. Strings rely on Parcel's own null handling. Reads and writes
 * must stay in identical order or later fields are misread.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class VideoAd (val id: Int, val type: String?, val link: String?, val latitude: Double?, val distance: Double?, val title: String?, val address: String?, var tags: ArrayList<String>): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // Flag 0 gives null and no double is consumed; flag 1 means the latitude double
            // follows, for example 1 then 40.4.
            if (it == 0)
                null
            else
                parcel.readDouble()
        } ,
        parcel.readInt().let {
            if (it == 0)
                null
            else
                parcel.readDouble()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(link)
        // Writes the same presence flag the constructor reads, keeping the parcel offsets aligned.
        if (latitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (distance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoAd> {
        override fun createFromParcel(parcel: Parcel): VideoAd {
            return VideoAd(parcel)
        }

        override fun newArray(size: Int): Array<VideoAd?> {
            return arrayOfNulls(size)
        }
    }
}
