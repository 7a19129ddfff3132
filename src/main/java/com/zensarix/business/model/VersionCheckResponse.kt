/*
 * Carries the server's version-check answer: an id, a name, a mandatory flag, a description and an
 * int frequency. It is passed between Android components as a Parcelable. The fields are written
 * and read back in one fixed order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class VersionCheckResponse(
    val id: Long,
    val name: String,
    val mandatory: Boolean,
    val description: String,
    val frequency: Int
) : Parcelable {
    /**
     * Reads the two strings with !!, so a null string in the parcel throws NullPointerException.
     * mandatory is decoded from an int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and decoded in the
        // parcel constructor.
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(description)
        parcel.writeInt(frequency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionCheckResponse> {
        override fun createFromParcel(parcel: Parcel): VersionCheckResponse {
            return VersionCheckResponse(parcel)
        }

        override fun newArray(size: Int): Array<VersionCheckResponse?> {
            return arrayOfNulls(size)
        }
    }
}
