/*
 * Holds one campaign's fees, dates, weekdays, status, vehicle type and modification, and lets it
 * cross process or component boundaries as an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Nullable numbers
 * carry a presence flag ahead of their value, while strings are written directly. The is-helpers
 * compare the raw status, vehicleType and modification strings exactly, so any other casing or
 * value yields false.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 活動方案(折扣與尖峰時段)的資料。
 */
data class CampaignData(
    val id: Long? = null,

    /**
     * 起步費。
     */
    val baseFee: Double? = null,

    /**
     * 行車費。
     */
    val unitFee: Double? = null,

    /**
     * 活動結束日。
     */
    val endDate: String? = null,

    /**
     * 活動結束時間。
     */
    val endTime: String? = null,

    /**
     * 活動開始日。
     */
    val startDate: String? = null,

    /**
     * 活動開始時間。
     */
    val startTime: String? = null,

    /**
     * 適用星期。
     */
    val weekdays: String? = null,

    /**
     * 狀態。(ACTIVE 表示啟用)
     */
    val status: String? = null,

    /**
     * 車型。(SCOOTER; ..)
     */
    val vehicleType: String? = null,

    /**
     * 調整方式。(INCREASE / DECREASE)
     */
    val modification: String? = null
) : Parcelable {

    /**
     * Each nullable number is preceded by an int flag, 0 for null and 1 for present. For example,
     * baseFee 12.5 writes 1 then 12.5, while a null baseFee writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(id)
        }

        if (baseFee == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(baseFee)
        }

        if (unitFee == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(unitFee)
        }

        // Strings need no flag because writeString accepts null. These eight writes must keep the
        // order of the eight readString calls in createFromParcel.
        out.writeString(endDate)
        out.writeString(endTime)
        out.writeString(startDate)
        out.writeString(startTime)
        out.writeString(weekdays)
        out.writeString(status)
        out.writeString(vehicleType)
        out.writeString(modification)
    }

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * 是否啟用。
     */
    fun isActive() = status == "ACTIVE"

    /**
     * 是否為機車方案。
     */
    fun isScooterCampaign() = vehicleType == "SCOOTER"

    /**
     * 是否為折扣方案。
     */
    fun isDiscount() = modification == "DECREASE"

    /**
     * 是否為尖峰時段方案。
     */
    fun isPeakTime() = modification == "INCREASE"

    companion object CREATOR : Parcelable.Creator<CampaignData> {
        /**
         * Each flag is read before its number, and fields are read in constructor order, mirroring
         * writeToParcel. Any mismatch shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = CampaignData(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Android uses this to build arrays of parcelled campaigns; every slot starts null.
         */
        override fun newArray(size: Int) = arrayOfNulls<CampaignData>(size)
    }

}
