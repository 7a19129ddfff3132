/*
 * Holds title, body and image strings and writes them to a Parcel in that fixed order.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable

data class ParkingAuditView(
    val title: String? = "",
    val body: String? = "",
    val image: String? = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParkingAuditView> {
        override fun createFromParcel(parcel: Parcel): ParkingAuditView {
            return ParkingAuditView(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ParkingAuditView?> {
            return arrayOfNulls(size)
        }
    }
}
