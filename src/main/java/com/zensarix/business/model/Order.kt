/*
 * Order holds one order's payment, refund, deposit and trip data as an immutable value, and
 * computes its flags and net amounts on each read from its own fields and its OrderDetail. It
 * implements Parcelable by hand. writeToParcel writes the fields in constructor order, putting an
 * int marker of 1 or 0 before each nullable nested object and before the nullable Long.
 * CREATOR.createFromParcel reads them back by position in that same order. Any field that is added
 * or reordered must change both methods together, or every later read gets another field's bytes.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.math.abs

/**
 * detail is the only parameter without a default, so every construction must supply it; several
 * derived properties below read their values from it.
 */
data class Order(
    /** 订单 id */
    val id: Long = 0,
    /** 订单总额 */
    val amount: Double = 0.0,
    /** 退款金额 */
    val refundAmount: Double = 0.0,
    /** 行程 */
    val trip: Trip? = null,
    /** 订单详情 */
    val detail: OrderDetail,
    /** 支付状态，如 PENDING */
    val payStatus: String? = null,
    /** 开始时间 */
    val startTime: Date? = null,
    /** 支付方式 */
    val payMethod: String? = null,
    /** 支付失败原因 */
    val payFailedMsg: String? = null,
    /** 卡品牌 */
    val brand: String? = null,
    /** 卡号后四位 */
    val last4: String? = null,
    /** 收据号 */
    val receiptNumber: String? = null,
    /** 是否可评价 */
    val ratable: Boolean = false,
    /** 评分 */
    val rating: Int = 0,
    /** 创建时间 */
    val createdAt: Date? = null,
    /** 退款时间 */
    val refundedAt: Date? = null,
    /** 是否短途行程 */
    val isShortDistance: Boolean = false,
    /** 封顶分钟数 */
    val cappedOffMinutes: Int = 0,
    /** engine off 金额 */
    val engineOffAmount: Double = 0.0,
    /** 支付完成时间 */
    val paidAt: Date? = null,
    /** 押金支付方式 */
    val depositPayMethod: String? = null,
    /** 押金卡品牌 */
    val depositBrand: String? = null,
    /** 押金卡号后四位 */
    val depositLast4: String? = null,
    /** 总价 */
    val totalFare: Double = 0.0,
    /** 行程时长（分钟） */
    val tripMinutes: Int = 0,
    /** 行程费用 */
    val tripFare: Double = 0.0,
    /** 节省金额 */
    val savedFee: Double = 0.0,
    /** 关联的故障报告 id，空表示未关联 */
    val malfunctionReportId: Long? = null,
    /** 停车审核结果 */
    val parkingAuditResult: String? = null,
    /** 是否检测到停在人行道上 */
    val sidewalkDetected: Boolean = false,
    /** Pass 推荐 */
    val passRecommend: PassRecommend? = null
) : Parcelable {

    /**
     * True only when payStatus is not "PENDING", paidAt is set and detail.shortTrip is false, so a
     * paid short trip shows no receipt.
     */
    val hasReceipt
        get() = !isPending && paidAt != null && !shortTrip

    val hasPaymentFromDeposit
        get() = detail.isOrderUseDeposit

    /**
     * Pending order.
     */
    val isPending
        get() = payStatus == "PENDING"

    /**
     * Kotlin's Double.toBigDecimal goes through the double's string form, so 0.3 minus 0.1 gives
     * 0.2 rather than 0.19999999999999998; abs then turns amount 10 with refund 12.5 into 2.5
     * instead of -2.5.
     */
    val totalAmount
        get() = abs(amount.toBigDecimal().subtract(refundAmount.toBigDecimal()).toDouble())

    /**
     * What the rider paid in the end: the amount less the refund and the captured deposit. For
     * example, amount 20, refund 5 and deposit 10 give 5.
     */
    val finalAmount
        get() = abs((amount.toBigDecimal().subtract(refundAmount.toBigDecimal())).subtract(detail.depositCaptured.toBigDecimal()).toDouble())

    /**
     * Has refund.
     */
    val hasRefund
        get() = refundAmount > 0

    /**
     * [totalFare] 为 0。
     */
    val isFree
        get() = totalFare == 0.0

    /**
     * 使用 pass 抵扣了费用（[OrderDetail.passAmount] > 0）。
     */
    val isPassFareWaiver
        get() = detail.passAmount > 0

    /**
     * Short Trip.
     */
    val shortTrip
        get() = detail.shortTrip

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeDouble(amount)
        out.writeDouble(refundAmount)
        // Trip can be null, so an int marker goes first and createFromParcel reads that marker
        // before deciding whether to build a Trip.
        if (trip != null) {
            out.writeInt(1)
            trip.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // detail is non-null, so it is written with no marker; OrderDetail's reader must consume
        // exactly what its writer puts here.
        detail.writeToParcel(out, flags)
        out.writeString(payStatus)
        // Dates go through writeSerializable, which also carries null, and createFromParcel casts
        // each one back to Date?.
        out.writeSerializable(startTime)
        out.writeString(payMethod)
        out.writeString(payFailedMsg)
        out.writeString(brand)
        out.writeString(last4)
        out.writeString(receiptNumber)
        // Booleans are stored as 1 or 0 and read back as "not 0".
        out.writeInt(if (ratable) 1 else 0)
        out.writeInt(rating)
        out.writeSerializable(createdAt)
        out.writeSerializable(refundedAt)
        out.writeInt(if (isShortDistance) 1 else 0)
        out.writeInt(cappedOffMinutes)
        out.writeDouble(engineOffAmount)
        out.writeSerializable(paidAt)
        out.writeString(depositPayMethod)
        out.writeString(depositBrand)
        out.writeString(depositLast4)
        out.writeDouble(totalFare)
        out.writeInt(tripMinutes)
        out.writeDouble(tripFare)
        out.writeDouble(savedFee)
        // writeLong cannot carry null, so the marker tells the reader whether a Long follows.
        if (malfunctionReportId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(malfunctionReportId)
        }
        out.writeString(parkingAuditResult)
        out.writeInt(if (sidewalkDetected) 1 else 0)
        // Same presence marker as trip; this is the last value written and so the last one read.
        if (passRecommend != null) {
            out.writeInt(1)
            passRecommend.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    /**
     * Naming the companion object CREATOR gives Order the static CREATOR field that Android looks
     * up to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Arguments are positional and Kotlin evaluates them left to right, so each read lines
            // up with the write at the same position in writeToParcel.
            return Order(
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else Trip.CREATOR.createFromParcel(parcel),
                OrderDetail.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PassRecommend.CREATOR.createFromParcel(parcel)
            )
        }
        /**
         * Returns an array of nulls of the given size for the framework to fill in.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
