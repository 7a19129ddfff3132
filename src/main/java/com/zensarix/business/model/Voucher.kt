/*
 * Carries a voucher's details and its shop list across Android Parcels. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order. Any
 * field that is added, removed or reordered must change in both places together. The static
 * CREATOR field is what the framework looks up to rebuild instances.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class Voucher(
    val id: Long = 0L,
    val name: String? = null,
    val description: String? = null,
    val city: String? = null,
    val startAt: Long = 0L,
    val endAt: Long = 0L,
    val capacity: Int = 0,
    val validDays: Int = 0,
    val product: String? = null,
    val shopList: List<Shop>? = null,
    val status: String? = null,
    val userVoucherStatus: String? = null,
    val userVoucherId: Long = 0L,
    val remaining: Int = 0
) : Parcelable {

    class Creator : Parcelable.Creator<Voucher> {
        /**
         * Each field is read with the same type and at the same position that writeToParcel used;
         * one mismatch shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): Voucher =
            Voucher(
                id = parcel.readLong(),
                name = parcel.readString(),
                description = parcel.readString(),
                city = parcel.readString(),
                startAt = parcel.readLong(),
                endAt = parcel.readLong(),
                capacity = parcel.readInt(),
                validDays = parcel.readInt(),
                product = parcel.readString(),
                shopList =
                    if (parcel.readInt() == 0) null
                    else ArrayList<Shop>().apply {
                        // A nonzero flag means a list follows: first its count, then each Shop
                        // rebuilt by Shop.CREATOR; a count of 0 gives an empty list rather than
                        // null.
                        repeat(parcel.readInt()) {
                            add(Shop.CREATOR.createFromParcel(parcel))
                        }
                    },
                status = parcel.readString(),
                userVoucherStatus = parcel.readString(),
                userVoucherId = parcel.readLong(),
                remaining = parcel.readInt()
            )

        override fun newArray(size: Int): Array<Voucher?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a plain static field, which the Parcelable machinery requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(city)
        parcel.writeLong(startAt)
        parcel.writeLong(endAt)
        parcel.writeInt(capacity)
        parcel.writeInt(validDays)
        parcel.writeString(product)
        // A 0/1 flag lets the reader tell a null list from an empty one.
        if (shopList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(shopList.size)
            shopList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(status)
        parcel.writeString(userVoucherStatus)
        parcel.writeLong(userVoucherId)
        parcel.writeInt(remaining)
    }
}
