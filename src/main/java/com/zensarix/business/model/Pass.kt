/*
 * A parcelable data class for a pass, with derived getters that turn its raw fields into per-day
 * prices, remaining days, status and display text. Several getters build on one another. Purchase
 * state comes from myPassId. Active or scheduled state comes from futurePass and startedAt, and
 * passStatus chooses among them. Time-based values read the device clock on each call, so they can
 * change between calls. writeToParcel and Creator share one fixed field order, so a new field must
 * go at the same position in both.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import com.hhyu.neuron.R

/**
 * Every property is a val with a default, so a Pass can be built with no arguments. Missing dates
 * are treated as zero remaining time by the day-counting getters.
 */
data class Pass(
    val id: Long = 0,
    val title: String? = null,
    val displayTitle: String? = null,
    val duration: Int = 0,
    val type: String? = null,
    val freeMinutes: Int = 0,
    val discountOff: Int = 0,
    val originPrice: Double = 0.0,
    val purchasePrice: Double = 0.0,
    val price: Double = 0.0,
    val status: String? = null,
    val createdAt: Date? = null,
    val subscribe: Boolean = false,
    val futureSubscribe: Boolean = false,
    val description: String? = null,
    val myPassId: Long? = null,
    val expiredAt: Date? = null,
    val startedAt: Date? = null,
    val futurePass: Boolean? = false,
    val balance: Int = 0,
    val organizationType: String? = null,
    val renewable: Boolean? = null,
    val discountType: String? = null,
    val discountAmount: Double? = null,
    val sellable: Boolean = false,
    val taxesAmount: Double = 0.0,
    val coupon: Coupon? = null,
    val purchasePriceWithTax: Double? = null,
    val timeSegment: Int = 0,
    val flatRate: Double = 0.0,
    val couponOffAmount: Double = 0.0,
    val forceRenew: Boolean = false,
    val url: String? = null,
    // Rides a day the pass covers; none means no daily cap.
    val dailyLimit: Int? = null,
    // Free days a promotion adds for riders new to the pass.
    val promotion: Int? = null,
    val newToUser: Boolean? = null
) : Parcelable {
    /**
     * Plain Double division of the list price by the duration. For example, 30.0 over 30 days
     * gives 1.0.
     */
    val originPricePerDay: Double
        get() = originPrice / duration

    /**
     * Rounds the per-day price up to whole cents. For example, 10.0 over 3 days gives 1000/3 =
     * 333.33, ceil gives 334, so the result is 3.34.
     */
    val purchasePricePerDay: Double
        get() = ceil(purchasePrice * 100 / duration) / 100

    /**
     * Exact comparison, so only a purchase price of exactly 0.0 counts as free.
     */
    val isFree: Boolean
        get() = purchasePrice == 0.0

    val isFreeMinutes: Boolean
        get() = type == "FREE_MINUTES"

    /**
     * Minutes already spent out of the free-minute allowance. For example, 60 free minutes with a
     * balance of 45 gives 15.
     */
    val usedMinutes: Int
        get() = freeMinutes - balance

    /**
     * A pass counts as purchased only when myPassId is present. The active, scheduled and limited
     * states all build on this.
     */
    val purchased: Boolean
        get() = myPassId != null

    // 已经激活, 但当前没有余额
    val isLimited: Boolean
        get() = isActivePass && balance <= 0

    // 已经购买, 且已经开始
    val isActivePass: Boolean
        get() = purchased && futurePass == false && !isStartTomorrow

    // 已经购买, 但尚未开始
    val isScheduledPass: Boolean
        get() = purchased && (futurePass == true || isStartTomorrow)

    /**
     * toDays truncates toward zero before the +1. So 36 hours left gives 2, 5 hours left gives 1,
     * and a missing expiredAt also gives 1. The result reaches 0 only once the pass is a full day
     * past its end.
     */
    val remainDays: Int
        get() {
            val remainTime = expiredAt?.let { it.time - System.currentTimeMillis() } ?: 0L
            val days = TimeUnit.MILLISECONDS.toDays(remainTime) + 1
            return days.toInt()
        }

    /**
     * Uses the same rounding as remainDays but counts to createdAt, so a createdAt less than a day
     * in the past still yields 1.
     */
    val futurePassStartDays: Int
        get() {
            val remainTime = createdAt?.let { it.time - System.currentTimeMillis() } ?: 0L
            val days = TimeUnit.MILLISECONDS.toDays(remainTime) + 1
            return days.toInt()
        }

    val titleAndDescription: String?
        get() {
            // Prefers displayTitle, then title. With neither, the description alone is returned,
            // and it may itself be null.
            val title = displayTitle ?: title ?: return description
            if (description.isNullOrEmpty()) {
                return title
            }
            return "$title | $description"
        }

    val passStatus: PassStatus
        get() {
            // A pass cannot be both scheduled and active, since active needs futurePass to be
            // false and no future start. A purchased pass with futurePass null and no future start
            // matches neither and falls to Inactive.
            return if (isScheduledPass) PassStatus.Scheduled
            else if (isActivePass) PassStatus.Active
            else PassStatus.Inactive
        }

    /**
     * A subscription on either the current or the following period counts, but only while the pass
     * is still sellable.
     */
    val subscribed: Boolean
        get() = (subscribe || futureSubscribe) && sellable

    /**
     * A positive discountAmount is returned negated, so 2.5 becomes -2.5. Zero, negative or
     * missing amounts give null.
     */
    val discountPrice: Double?
        get() = if (discountAmount != null && discountAmount > 0) {
            -discountAmount
        } else {
            null
        }

    val taxesExclusive: Boolean
        get() = taxesAmount > 0

    val hasCoupon: Boolean
        get() = coupon != null

    val isDiscounted: Boolean
        get() = discountType != null

    val isStartTomorrow: Boolean
        get() {
            // Compared with the current clock, so a pass with a future startedAt becomes active
            // once that moment passes, without any field changing.
            return startedAt != null && startedAt.time > System.currentTimeMillis()
        }

    /**
     * A null renewable counts as not renewable here, so only an explicit true combined with
     * sellable false matches.
     */
    val isActiveSoldOut: Boolean
        get() = renewable == true && !sellable

    val hasPrivilege: Boolean
        get() {
            // A null discountType is not in the list, so passes without a discount type have no
            // privilege.
            val list = listOf("COUPON", "ORG_DISCOUNT", "CONCESSION", "PASS_CAMPAIGN")
            return discountType in list
        }

    /** Bought to start after the running pass ends. */
    val isFuturePass: Boolean
        get() = futurePass == true

    /**
     * Same value as isActivePass.
     */
    val isActive: Boolean
        get() = isActivePass

    /** No longer sold, so it can't be bought or renewed. */
    val isDeactivate: Boolean
        get() = !sellable

    /** No daily cap on the rides the pass covers. */
    val isUnlimited: Boolean
        get() = (dailyLimit ?: 0) <= 0

    /** "Renews on" or "expires" with the pass's end date; empty without one. */
    fun getRenewOrExpirDate(context: Context): String {
        // A missing expiredAt makes the elvis return an empty string before any formatting
        // happens.
        val end = expiredAt?.let {
            com.zensarix.business.util.DateUtils.formatDate(it, com.zensarix.business.util.DateUtils.DATE_FORMAT_DAY_PASS)
        } ?: return ""
        // Only subscribe chooses the wording; futureSubscribe and sellable are not consulted.
        return if (subscribe) context.getString(R.string.format_renew_on, end)
        else context.getString(R.string.format_expire_date, end)
    }

    // 一日票: 只有一天, 不能续订
    val isDayPass: Boolean
        get() = duration == 1

    /**
     * How long this pass still runs, in whole days as [remainDays] counts them, e.g. "3 days".
     */
    fun getRemainingText(context: Context): String =
        "$remainDays ${context.getString(if (remainDays > 1) R.string.label_duration_days else R.string.label_duration_day)}"

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly, because the parcel carries no
     * names. Nullable fields before the last three get an int flag (0 for null, 1 for present)
     * followed by the value. Booleans are written as 1 or 0 ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            this?.writeLong(id)
            this?.writeString(title)
            this?.writeString(displayTitle)
            this?.writeInt(duration)
            this?.writeString(type)
            this?.writeInt(freeMinutes)
            this?.writeInt(discountOff)
            this?.writeDouble(originPrice)
            this?.writeDouble(purchasePrice)
            this?.writeDouble(price)
            this?.writeString(status)
            // Dates go through writeSerializable, which accepts null. They are read back with
            // readSerializable and a cast to Date?.
            this?.writeSerializable(createdAt)
            this?.writeInt(if (subscribe) 1 else 0)
            this?.writeInt(if (futureSubscribe) 1 else 0)
            this?.writeString(description)

            if (myPassId == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                this?.writeLong(myPassId)
            }

            this?.writeSerializable(expiredAt)
            this?.writeSerializable(startedAt)

            if (futurePass == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                this?.writeInt(if (futurePass) 1 else 0)
            }

            this?.writeInt(balance)
            this?.writeString(organizationType)

            if (renewable == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                this?.writeInt(if (renewable) 1 else 0)
            }

            this?.writeString(discountType)

            if (discountAmount == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                this?.writeDouble(discountAmount)
            }

            this?.writeInt(if (sellable) 1 else 0)
            this?.writeDouble(taxesAmount)

            if (coupon == null) {
                this?.writeInt(0)
            } else {
                this?.writeInt(1)
                // Coupon writes its own fields inline after the flag, and Creator reads them back
                // with Coupon's creator. This makes Coupon's parcel layout part of this one.
                coupon.writeToParcel(this, flags)
            }

            if (purchasePriceWithTax == null) {
                // Inside apply, out and this are the same parcel, so switching to out here does
                // not change the order.
                out?.writeInt(0)
            } else {
                out?.writeInt(1)
                out?.writeDouble(purchasePriceWithTax)
            }

            out?.writeInt(timeSegment)
            out?.writeDouble(flatRate)
            out?.writeDouble(couponOffAmount)
            out?.writeInt(if (forceRenew) 1 else 0)
            out?.writeString(url)
            // writeValue tags each value with its type, which lets null pass through without a
            // separate flag. readValue with a cast reverses it.
            out?.writeValue(dailyLimit)
            out?.writeValue(promotion)
            out?.writeValue(newToUser)
        }
    }

    class Creator : Parcelable.Creator<Pass> {
        override fun createFromParcel(parcel: Parcel): Pass {
            // Kotlin evaluates named arguments in the order they are written, so these reads run
            // top to bottom. They must stay in the write order even though they are named.
            return Pass(
                id = parcel.readLong(),
                title = parcel.readString(),
                displayTitle = parcel.readString(),
                duration = parcel.readInt(),
                type = parcel.readString(),
                freeMinutes = parcel.readInt(),
                discountOff = parcel.readInt(),
                originPrice = parcel.readDouble(),
                purchasePrice = parcel.readDouble(),
                price = parcel.readDouble(),
                status = parcel.readString(),
                createdAt = parcel.readSerializable() as Date?,
                subscribe = parcel.readInt() != 0,
                futureSubscribe = parcel.readInt() != 0,
                description = parcel.readString(),
                myPassId = if (parcel.readInt() == 0) null else parcel.readLong(),
                expiredAt = parcel.readSerializable() as Date?,
                startedAt = parcel.readSerializable() as Date?,
                futurePass = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                balance = parcel.readInt(),
                organizationType = parcel.readString(),
                renewable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                discountType = parcel.readString(),
                discountAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                sellable = parcel.readInt() != 0,
                taxesAmount = parcel.readDouble(),
                coupon = if (parcel.readInt() == 0) null else parcelableCreator<Coupon>().createFromParcel(parcel),
                purchasePriceWithTax = if (parcel.readInt() == 0) null else parcel.readDouble(),
                timeSegment = parcel.readInt(),
                flatRate = parcel.readDouble(),
                couponOffAmount = parcel.readDouble(),
                forceRenew = parcel.readInt() != 0,
                url = parcel.readString(),
                dailyLimit = parcel.readValue(Int::class.java.classLoader) as Int?,
                promotion = parcel.readValue(Int::class.java.classLoader) as Int?,
                newToUser = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            )
        }

        override fun newArray(size: Int): Array<Pass?> {
            // Every slot starts as null.
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pass> = Creator()
    }
}
