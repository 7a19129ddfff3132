/*
 * Parcelable wrapper around a single status string, written and read back as one string.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class Concession(val status: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Concession> = Creator()
    }

    class Creator : Parcelable.Creator<Concession> {
        override fun createFromParcel(parcel: Parcel): Concession {
            // The !! throws if the parcel holds a null here; writeToParcel never writes one,
            // because status is non-null.
            return Concession(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Concession?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
    }
}
