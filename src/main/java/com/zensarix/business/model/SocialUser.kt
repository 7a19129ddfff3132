/*
 * Holds a user profile that can be written to and rebuilt from an Android Parcel. writeToParcel
 * lays fields down in a fixed order and Creator reads them back in that same order, so any added
 * or reordered field must change both.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class SocialUser(
    val id: Long,
    val avatar: String?,
    val socialId: String?,
    val nickname: String?,
    val followedAuthorCount: Int?,
    val favoriteShopCount: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // id is non-null, so it is written as a plain long with no presence flag.
        out.writeLong(id)
        out.writeString(avatar)
        out.writeString(socialId)
        out.writeString(nickname)
        // Nullable ints are written as a presence flag followed by the value
        if (followedAuthorCount != null) {
            out.writeInt(1)
            out.writeInt(followedAuthorCount)
        } else {
            out.writeInt(0)
        }
        if (favoriteShopCount != null) {
            out.writeInt(1)
            out.writeInt(favoriteShopCount)
        } else {
            out.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<SocialUser> {
        override fun createFromParcel(parcel: Parcel): SocialUser {
            return SocialUser(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<SocialUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialUser> = Creator()
    }
}
