/*
 * Holds a user profile whose fields are mostly nullable and flattens it into an Android Parcel for
 * passing between components. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order with the same encoding.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class Author(
    val id: Long,
    val email: String?,
    val emailVerified: Boolean?,
    val countryCode: String?,
    val mobile: String?,
    val fullName: String?,
    val avatar: String?,
    val nickname: String?,
    val city: String?,
    val status: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(email)
        // presence flag, then the value
        if (emailVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Here the Boolean becomes a pair of ints: null is a lone 0, false is 1,0 and true is
            // 1,1.
            parcel.writeInt(if (emailVerified) 1 else 0)
        }
        parcel.writeString(countryCode)
        parcel.writeString(mobile)
        parcel.writeString(fullName)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeString(city)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

}
