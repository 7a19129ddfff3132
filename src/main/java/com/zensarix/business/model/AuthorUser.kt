/*
 * Holds a user profile in which every field is required, and round-trips it through a Parcel.
 * Unlike the nullable models, it writes no presence flags: strings go straight in, the Boolean
 * becomes 1 or 0, and createFromParcel reads them back in the same order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class AuthorUser(
    val id: Long,
    val email: String,
    val emailVerified: Boolean,
    val countryCode: String,
    val mobile: String,
    val fullName: String,
    val avatar: String,
    val nickname: String,
    val city: String,
    val status: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(email)
        parcel.writeInt(if (emailVerified) 1 else 0)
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

    companion object CREATOR : Parcelable.Creator<AuthorUser> {
        override fun createFromParcel(parcel: Parcel): AuthorUser {
            return AuthorUser(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AuthorUser?> {
            return arrayOfNulls(size)
        }
    }

}
