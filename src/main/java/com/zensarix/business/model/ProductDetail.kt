/*
 * Carries one product's details between Android components by flattening it into a Parcel and then
 * rebuilding it field by field in exactly the same order. writeToParcel writes the scalar fields
 * first. It then writes the image and shop lists, each as a count followed by each element's own
 * parcel form, and finally the tags. CREATOR.createFromParcel reads them back in that same
 * sequence, so adding, removing or reordering a field means changing both methods together.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ProductDetail(
    val id: Long,
    val city: String,
    val title: String,
    val applicable: String,
    val details: String,
    val instructions: String,
    val expiredAfter: Int,
    val startAt: Long,
    val endAt: Long,
    val regularPrice: Double,
    val discountedPrice: Double,
    val purchasePrice: Double,
    val status: String,
    val images: ArrayList<PhotoView>,
    val shopList: ArrayList<ShopDetail>,
    val tags: ArrayList<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeString(city)
            writeString(title)
            writeString(applicable)
            writeString(details)
            writeString(instructions)
            writeInt(expiredAfter)
            writeLong(startAt)
            writeLong(endAt)
            writeDouble(regularPrice)
            writeDouble(discountedPrice)
            writeDouble(purchasePrice)
            writeString(status)
            // Each list goes out as an element count followed by its elements' fields, inline in
            // this parcel, with no class names. The reader needs the count to know where the list
            // ends: a size of 2 means two PhotoView reads happen before the shop count is read.
            writeInt(images.size)
            images.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(shopList.size)
            shopList.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeStringList(tags)
        }
    }

    /**
     * Returns 0, declaring no special content flags for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetail> {
        override fun createFromParcel(parcel: Parcel): ProductDetail {
            // Each readString result is asserted non-null with !!, so a parcel holding null where
            // a string belongs throws here. writeToParcel never writes null for these, because the
            // matching properties are non-null.
            return ProductDetail(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                run {
                    // Reads the count written by writeToParcel and presizes the list to it. A
                    // count of zero gives an empty list, and the loop reads nothing more.
                    val size = parcel.readInt()
                    ArrayList<PhotoView>(size)
                        .apply {
                            for (i in 0 until size) {
                                add(parcelableCreator<PhotoView>().createFromParcel(parcel))
                            }
                        }
                },
                run {
                    val size = parcel.readInt()
                    ArrayList<ShopDetail>(size)
                        .apply {
                            for (i in 0 until size) {
                                add(ShopDetail.CREATOR.createFromParcel(parcel))
                            }
                        }
                },
                parcel.createStringArrayList()!!
            )
        }

        /**
         * Used when a typed array of this class is rebuilt from a parcel; every slot starts null.
         */
        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}
