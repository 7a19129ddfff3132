/*
 * Represents a voucher held by a user, with its expiry and redemption times, pickup code and
 * status, and makes it Parcelable. The status string is compared against UserVoucherStatus names.
 * The order writeToParcel uses must match the constructor's read order, field for field.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class UserVoucher(
    val id: Long = 0,
    val voucher: Voucher? = null,
    val expiredAt: Long = 0,
    val redeemedAt: Long = 0,
    val pickupCode: String? = null,
    val status: String? = null
) : Parcelable {
    /**
     * True only when status exactly equals the VALID name; a null or unrecognised status leaves
     * both isValid and isUsed false.
     */
    val isValid: Boolean get() = (status == UserVoucherStatus.VALID.name)
    val isUsed: Boolean get() = (status == UserVoucherStatus.USED.name)

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().let {
            // The int written before the voucher says whether its data follows; 0 yields null and
            // nothing more is read for it.
            if (it == 0) null else Voucher.CREATOR.createFromParcel(parcel)
        },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (voucher == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            voucher.writeToParcel(parcel, flags)
        }

        parcel.writeLong(expiredAt)
        parcel.writeLong(redeemedAt)
        parcel.writeString(pickupCode)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserVoucher> {
        override fun createFromParcel(parcel: Parcel): UserVoucher {
            return UserVoucher(parcel)
        }

        override fun newArray(size: Int): Array<UserVoucher?> {
            return arrayOfNulls(size)
        }
    }
}
