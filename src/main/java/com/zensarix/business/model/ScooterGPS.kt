/*
 * Holds the vehicle's GPS-module flags and writes them to a Parcel in the layout CREATOR reads
 * back. Each nullable Boolean takes two ints, a presence flag and then 1 or 0, so null, false and
 * true stay distinct.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ScooterGPS(val helmetAttached: Boolean? = null, val protocol: String? = null, val supportHALT: Boolean? = null)
    : Parcelable {
    companion object CREATOR : Parcelable.Creator<ScooterGPS> {
        /**
         * Reads in write order: flag and value for helmetAttached, then protocol as a string, then
         * the same pair for supportHALT.
         */
        override fun createFromParcel(parcel: Parcel): ScooterGPS {
            return ScooterGPS(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    , parcel.readString()
                    , if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ScooterGPS?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (helmetAttached == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt((if (helmetAttached) 1 else 0))
        }
        out.writeString(protocol)
        if (supportHALT == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt((if (supportHALT) 1 else 0))
        }
    }
}
