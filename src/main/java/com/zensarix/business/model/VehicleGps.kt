/*
 * Holds a vehicle's GPS module flags and protocol name, parcelled by hand. Each nullable Boolean
 * takes a presence int and then, if present, a 0/1 value int, so null, false and true stay
 * distinct after a round trip. Vehicle writes and reads this block inline inside its own parcel,
 * after its gps presence flag.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleGps(
    val helmetAttached: Boolean? = null,
    val protocol: String? = null,
    val supportHALT: Boolean? = null,
    val connected: Boolean? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleGps> =
            object : Parcelable.Creator<VehicleGps> {
                // The read order must match writeToParcel. The connected branch tests != 0 instead
                // of == 0 but decodes the same layout.
                override fun createFromParcel(`in`: Parcel) =
                    VehicleGps(
                        if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                        `in`.readString(),
                        if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                        if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                    )

                override fun newArray(size: Int): Array<VehicleGps?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        i: Int,
    ) {
        // For example, helmetAttached = false writes 1 then 0, while null writes only 0.
        if (helmetAttached == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (helmetAttached) 1 else 0)
        }
        out.writeString(protocol)
        if (supportHALT == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (supportHALT) 1 else 0)
        }
        if (connected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (connected) 1 else 0)
        }
    }
}
