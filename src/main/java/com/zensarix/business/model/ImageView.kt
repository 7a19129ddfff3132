/*
 * Holds three nullable image strings and makes them Parcelable, so an instance can be written to
 * and rebuilt from an Android Parcel.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ImageView(val id: String? = null, val thumbnailUrl: String? = null, val mediumSizeUrl: String? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here is the parcel's order, so createFromParcel must read in this same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(thumbnailUrl)
        writeString(mediumSizeUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageView> = object : Parcelable.Creator<ImageView> {
            override fun createFromParcel(source: Parcel): ImageView = ImageView(
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            // Array slots start null, matching the nullable element type.
            override fun newArray(size: Int): Array<ImageView?> = arrayOfNulls(size)
        }
    }
}
