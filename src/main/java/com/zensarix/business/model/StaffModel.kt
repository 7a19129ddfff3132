/*
 * Holds one staff record, three Long fields and two nullable strings, that can be written to and
 * rebuilt from an Android Parcel. writeToParcel and Creator share one field order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class StaffModel(
    val id: Long,
    val userId: Long,
    val createAt: Long,
    val shopId: String?,
    val shopName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(userId)
        out.writeLong(createAt)
        out.writeString(shopId)
        out.writeString(shopName)
    }

    class Creator : Parcelable.Creator<StaffModel> {
        override fun createFromParcel(parcel: Parcel): StaffModel {
            // The three readLong calls map to id, userId and createAt by position only, so
            // swapping the writes would silently swap these values.
            return StaffModel(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StaffModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaffModel> = Creator()
    }
}
