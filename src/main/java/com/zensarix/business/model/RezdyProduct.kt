/*
 * Holds a product's code, name, short description, advertised price, view URL and optional image
 * list, and moves them through Android Parcels. writeToParcel writes the fields in declaration
 * order, and CREATOR reads them back in exactly that order, so adding or moving a field means
 * changing both.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class RezdyProduct(
    val productCode: String? = null,
    val name: String? = null,
    val shortDescription: String? = null,
    val advertisedPrice: Double = 0.0,
    val viewUrl: String? = null,
    val images: List<ImageView>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RezdyProduct> = object : Parcelable.Creator<RezdyProduct> {
            override fun createFromParcel(parcel: Parcel) = RezdyProduct (
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<ImageView>(size).apply {
                        repeat(size) { add(ImageView.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<RezdyProduct>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(productCode)
            writeString(name)
            writeString(shortDescription)
            writeDouble(advertisedPrice)
            writeString(viewUrl)
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(images.size)
                // Each image writes itself inline, and the count written just before tells
                // createFromParcel how many images to read back through ImageView.CREATOR.
                images.forEach { it.writeToParcel(out, flags) }
            }
        }
    }
}
