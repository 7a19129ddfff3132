/*
 * Holds a platform label and its link string, and can be sent through an Android Parcel.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class Link(
    val platform: String?,
    val link: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so no presence marker is needed, but createFromParcel must
        // read platform first and link second.
        parcel.writeString(platform)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
