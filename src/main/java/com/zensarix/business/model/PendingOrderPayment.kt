package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Current pending order under user's account info.
 *
 * @property orderId Current order's id.
 * @property amount Current order need to pay amount.
 */
data class PendingOrderPayment(
    val orderId: Long,
    val amount: Double,
) : Parcelable {
    /**
     * orderId is written first, then amount. createFromParcel reads them in this order, and a
     * mismatch would reinterpret the bytes silently.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
        out.writeDouble(amount)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingOrderPayment> {
        override fun createFromParcel(parcel: Parcel): PendingOrderPayment {
            return PendingOrderPayment(
                parcel.readLong(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PendingOrderPayment?> {
            return arrayOfNulls(size)
        }
    }
}
