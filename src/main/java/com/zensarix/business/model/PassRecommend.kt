package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Usage message for the current user's pass plans.
 *
 *@property title Pass title wording string.
 *@property body Pass body wording string.
 *@property url Pass url jump link.
 */
data class PassRecommend(
    val title: String? = "",
    val body: String? = "",
    val url: String? = ""
) : Parcelable {
    /**
     * Fields are written as title, body, url. createFromParcel reads them back in that same order,
     * so reordering only one side would swap the strings silently.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(body)
        out.writeString(url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PassRecommend> {
        /**
         * Null strings round-trip as null, so defaults don't apply here.
         */
        override fun createFromParcel(parcel: Parcel) = PassRecommend(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PassRecommend?> {
            return arrayOfNulls(size)
        }
    }
}
