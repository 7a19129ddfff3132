/*
 * Holds four optional counters for a video so Android can pass them between components in a
 * Parcel. Each field is written as a presence flag followed by its value only when present, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class VideoMetrics(
    var view: Int?,
    var like: Int?,
    var favorite: Int?,
    var forward: Int?
): Parcelable {
    /**
     * A flag of 0 gives null and reads no value int. For example, view=5 is written as 1,5 and
     * read back as 5, while a null like is written as 0 alone.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        view?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        like?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        favorite?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        forward?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoMetrics> {
        override fun createFromParcel(parcel: Parcel): VideoMetrics {
            return VideoMetrics(parcel)
        }

        override fun newArray(size: Int): Array<VideoMetrics?> {
            return arrayOfNulls(size)
        }
    }
}
