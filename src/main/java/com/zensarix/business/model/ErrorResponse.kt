/*
 * Holds an error message with an optional code, detail and nested data, and is Parcelable. Reading
 * and writing follow one order: three strings, an int flag, then the ErrorResponseData fields only
 * when the flag is 1.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorResponse(
    val message: String, 
    val errorCode: String?,
    val detailed: String?,
    val data: ErrorResponseData?
) : Parcelable {

    constructor(parcel: Parcel) : this (
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            ErrorResponseData.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(message)
        parcel.writeString(errorCode)
        parcel.writeString(detailed)
        // The 0/1 marker tells the reader whether nested data follows in the parcel.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorResponse> {

        override fun createFromParcel(parcel: Parcel): ErrorResponse {
            return ErrorResponse(parcel)
        }

        override fun newArray(size: Int): Array<ErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
