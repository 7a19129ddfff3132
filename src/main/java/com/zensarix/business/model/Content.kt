/*
 * Carries an image, a title, a body and two labelled links (confirm and cancel), any of which may
 * be null, and moves them through an Android Parcel: writeToParcel writes the seven strings and
 * CREATOR reads them back in the same order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class Content(
    val image: String?,
    val title: String?,
    val body: String?,
    val confirmLabel: String?,
    val confirmUrl: String?,
    val cancelLabel: String?,
    val cancelUrl: String?
) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(image)
        out.writeString(title)
        out.writeString(body)
        out.writeString(confirmLabel)
        out.writeString(confirmUrl)
        out.writeString(cancelLabel)
        out.writeString(cancelUrl)
    }

    /**
     * A Parcel stores values without names, so these reads must keep the declaration order used by
     * writeToParcel; changing one side alone gives fields each other's values.
     */
    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content =
            Content(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }
}
