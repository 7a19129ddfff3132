/*
 * Bundles an optional author with follower and post counts so they can travel in an Android
 * Parcel. Every field is written as an int presence marker, 0 for null and 1 otherwise, followed
 * by the value only when present. The nested author is written and read in place through its own
 * parcel methods.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class FollowedUser(val user: Author?, val followerNum: Int?, val postNum: Int?) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (user == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The author's fields go inline rather than as a separate parcelable, so
            // createFromParcel must call Author.CREATOR directly at this same position.
            user.writeToParcel(parcel, flags)
        }
        if (followerNum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(followerNum)
        }
        if (postNum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(postNum)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowedUser> {
        override fun createFromParcel(parcel: Parcel): FollowedUser {
            return FollowedUser(
                parcel.readInt().let { if (it == 0) null else Author.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() })
        }

        override fun newArray(size: Int): Array<FollowedUser?> {
            return arrayOfNulls(size)
        }
    }
}
