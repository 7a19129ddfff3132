/*
 * Describes a station by its ID, an optional name and its coordinates, with defaults of zero or
 * null for each. It can be written to an Android Parcel and rebuilt from one, with fields kept in
 * a single fixed order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ReturnedStation(
    val id: Long = 0L,
    val name: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable {

    /**
     * createFromParcel must read the same fields in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReturnedStation> {
        override fun createFromParcel(parcel: Parcel): ReturnedStation {
            // Reads a long, a string and two doubles, in the order writeToParcel writes them, so
            // changing the order on either side corrupts the values.
            return ReturnedStation(parcel.readLong(), parcel.readString(), parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ReturnedStation?> {
            return arrayOfNulls(size)
        }
    }

}
