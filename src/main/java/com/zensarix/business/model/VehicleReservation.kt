/*
 * Represents a vehicle reservation as a creation timestamp plus an optional vehicle, and can be
 * passed between components as a Parcelable. Its derived properties combine the vehicle's status
 * string with a countdown built from the app-wide reservation length in AppSettings2. Together
 * they decide whether a reservation is still active.
 */
package com.zensarix.business.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zensarix.business.util.AppSettings2
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class VehicleReservation(
    val createdAt: Long,
    @SerializedName("scooterView")
    val vehicle: Vehicle? = null,
) : Parcelable {
    /**
     * The int read before the vehicle is the presence flag written by writeToParcel: 0 means no
     * vehicle, so nothing more is read for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else Vehicle.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAt)
        // A marker int precedes the optional vehicle, so the reader knows whether vehicle bytes
        // follow; the order must stay createdAt, flag, vehicle.
        if (vehicle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicle.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the status string exactly, so a null vehicle or null status counts as not reserved.
     */
    val isReserved: Boolean
        get() = vehicle?.status == "IN_RESERVATION"

    // Time left until the reservation expires (creation time + configured reservation minutes - now)
    val remainDuration: Duration
        get() {
            val reservationDuration =
                AppSettings2.getInstance().reservationDurationTime.toDuration(DurationUnit.MINUTES)
            // For example, createdAt 1_000_000 ms, a 15-minute setting (900_000 ms) and now at
            // 1_600_000 ms give 300_000 ms. Once the window passes, the result goes negative.
            return createdAt.toDuration(DurationUnit.MILLISECONDS)
                .plus(
                    reservationDuration
                ).minus(
                    System.currentTimeMillis()
                        .toDuration(DurationUnit.MILLISECONDS)
                )
        }

    /**
     * A reservation is active only while the vehicle status says reserved and at least one whole
     * millisecond remains.
     */
    val isActive: Boolean
        get() = isReserved && remainDuration.inWholeMilliseconds > 0

    companion object CREATOR : Parcelable.Creator<VehicleReservation> {
        override fun createFromParcel(parcel: Parcel): VehicleReservation {
            return VehicleReservation(parcel)
        }

        override fun newArray(size: Int): Array<VehicleReservation?> {
            return arrayOfNulls(size)
        }
    }
}
