/*
 * Moves an order record through a Parcel; every field except id may be absent. Each nullable
 * number and the nested ProductDetail is preceded by an int presence flag, 0 for null and 1 for
 * present. Nullable strings are written directly, because Parcel string writes can carry null on
 * their own. CREATOR.createFromParcel must read flags and values in exactly the order
 * writeToParcel writes them, or every later field shifts.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ProductOrderDetail(
    val id: Long,
    val productId: Long?,
    val orderNumber: String?,
    val purchasePrice: Double?,
    val purchaseCity: String?,
    val paidAt: Long?,
    val createdAt: Long?,
    val expiredAt: Long?,
    val completedAt: Long?,
    val updatedAt: Long?,
    val status: String?,
    val product: ProductDetail?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductOrderDetail> {
        override fun createFromParcel(parcel: Parcel): ProductOrderDetail {
            // Named arguments are evaluated in source order, which matches the write order. Inside
            // each if, the flag is consumed before its value. For productId = 42 the parcel holds
            // 1 then 42; for a null productId it holds just 0, and no long is read.
            return ProductOrderDetail(
                id = parcel.readLong(),
                productId = if (parcel.readInt() == 0) null else parcel.readLong(),
                orderNumber = parcel.readString(),
                purchasePrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                purchaseCity = parcel.readString(),
                paidAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                expiredAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                completedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                status = parcel.readString(),
                product = if (parcel.readInt() == 0) null else ProductDetail.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductOrderDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: id, productId, orderNumber, purchasePrice,
     * purchaseCity, paidAt, createdAt, expiredAt, completedAt, updatedAt, status, product.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // A Long? cannot be passed to writeLong as null, so a 0/1 flag records presence. When the
        // reader sees 0, it skips the value.
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(productId)
        }
        // writeString accepts null, so nullable strings need no presence flag.
        dest.writeString(orderNumber)
        if (purchasePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(purchasePrice)
        }
        dest.writeString(purchaseCity)
        if (paidAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(paidAt)
        }
        // The five timestamps use the same flag-then-value pattern. Each is independent, so any
        // mix of present and absent values round-trips.
        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }
        if (expiredAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiredAt)
        }
        if (completedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(completedAt)
        }
        if (updatedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updatedAt)
        }
        dest.writeString(status)
        // The nested product is written inline through its own writeToParcel rather than
        // writeParcelable, so no class name is stored. The reader therefore calls
        // ProductDetail.CREATOR directly after seeing a flag of 1.
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        }
    }
}
