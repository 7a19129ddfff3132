/*
 * Holds one past order as a HistoryOrderModel entry, with charge totals derived from its amounts
 * and a hand-written Parcelable form. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, with the nested OrderDetail inline between refundAmount and
 * payStatus.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.math.abs

data class HistoryOrder(
    val id: Long = 0,
    val tripId: Long = 0,
    val amount: Double = 0.0,
    val refundAmount: Double = 0.0,
    val detail: OrderDetail,
    val payStatus: String,
    val startTime: Date,
    val brand: String? = null,
    val vehicleType: String,
    val totalMinutes: Long = 0,
    val totalMileage: Double = 0.0,
    val isGroup: Boolean = false,
    val totalFare: Double = 0.0
) : HistoryOrderModel, Parcelable {

    fun isEBikeOrder() =
        vehicleType == "EBIKE"

    fun isPending() =
        payStatus == "PENDING"

    /**
     * Subtracts the refund from the amount in BigDecimal and returns the absolute value. For
     * example, amount 5.0 and refund 7.5 give 2.5.
     */
    val totalAmount
        get() = abs(amount.toBigDecimal().subtract(refundAmount.toBigDecimal()).toDouble())

    /**
     * Works like totalAmount but also subtracts detail.depositCaptured before taking the absolute
     * value. For example, 10.0 − 2.0 − 3.0 gives 5.0.
     */
    val finalAmount
        get() = abs((amount.toBigDecimal().subtract(refundAmount.toBigDecimal())).subtract(detail.depositCaptured.toBigDecimal()).toDouble())

    /**
     * payStatus and vehicleType are asserted non-null with !!, so a null read there throws.
     * isGroup arrives as an int, and any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble(),
        OrderDetail.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(tripId)
        parcel.writeDouble(amount)
        parcel.writeDouble(refundAmount)
        detail.writeToParcel(parcel, flags)
        parcel.writeString(payStatus)
        parcel.writeSerializable(startTime)
        parcel.writeString(brand)
        parcel.writeString(vehicleType)
        parcel.writeLong(totalMinutes)
        parcel.writeDouble(totalMileage)
        parcel.writeInt(if (isGroup) 1 else 0)
        parcel.writeDouble(totalFare)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryOrder> {
        override fun createFromParcel(parcel: Parcel): HistoryOrder {
            return HistoryOrder(parcel)
        }

        override fun newArray(size: Int): Array<HistoryOrder?> {
            return arrayOfNulls(size)
        }
    }
}
