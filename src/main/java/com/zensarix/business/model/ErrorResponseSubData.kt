/*
 * Carries an optional id and amount, and lets Android write them into a Parcel and rebuild them
 * from one.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorResponseSubData (
        val id: Long?,
        val amount: Double?
) : Parcelable {

    /**
     * Each nullable field is written as an int marker, 0 for null and 1 otherwise, and the value
     * follows only when the marker is 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ErrorResponseSubData> {
        /**
         * Reads each marker first, and a 0 yields null without reading a value, so fields must be
         * read in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel): ErrorResponseSubData =
                ErrorResponseSubData(
                        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                        parcel.readInt().let { if (it == 0) null else parcel.readDouble() })

        override fun newArray(size: Int): Array<ErrorResponseSubData?> =
                arrayOfNulls(size)
    }
}
