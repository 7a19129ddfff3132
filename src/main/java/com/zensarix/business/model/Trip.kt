/*
 * Holds one ride's record, with derived values for its duration, deposit use and vehicle type, and
 * copies it through an Android Parcel by hand. The @SerializedName on vehicle maps the JSON key
 * "scooter" onto that property for Gson. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, because a Parcel keeps no field names. Each nullable value except
 * strings and dates is preceded by an int flag, 0 for null and 1 for present, which the reader
 * checks before reading the value.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class Trip(
        val id: Long = 0,
        val groupId: String? = null,
        val startTime: Date? = null,
        val endTime: Date? = null,
        @SerializedName("scooter") val vehicle: Vehicle? = null,
        val positions: List<Position>? = null,
        val totalMileage: Double = 0.0,
        val totalMinutes: Long = 0,
        val amount: Double = 0.0,
        val forceEnd: Boolean = false,
        val autoEnd: Boolean = false,
        val transferRide: Boolean? = null,
        val helmetWore: Boolean? = null,
        val city: String? = null,
        val tripDepositAmount: Double? = null,
        val passName: String? = null,
        val returnedStation: ReturnedStation? = null,
        val startStation: ReturnedStation? = null
) : Parcelable {

    /** Whether the server locked the vehicle when it ended the trip; null when it did not say. */
    var isLockSucceed: Boolean? = null

    /**
     * Subtracts the start time from the end time in milliseconds and truncates to whole seconds,
     * so 90,500 ms gives 90. It is 0 if either time is missing, and negative if the start is after
     * the end.
     */
    val durationInSeconds: Long
        get() = if (startTime != null && endTime != null)
            (endTime.time - startTime.time).toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
        else 0

    /**
     * Indicates if customer used Trip Deposit on ride
     */
    val hasTripDeposit: Boolean
        get() = tripDepositAmount != null && tripDepositAmount > 0

    /**
     * Falls back to "SCOOTER" when the trip has no vehicle, or the vehicle has no type.
     */
    val tripVehicleType: String
        get() = vehicle?.vehicleType ?: "SCOOTER"

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A nullable Boolean
     * takes two ints: the presence flag, then 1 or 0 for the value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else Vehicle.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else {
                // The element count comes before the elements, so List(size) knows how many
                // Positions to read in their written order.
                val size = parcel.readInt()
                List(size) { parcelableCreator<Position>().createFromParcel(parcel) }
            },
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ReturnedStation.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ReturnedStation.createFromParcel(parcel)
    )

    /**
     * Returns false when there is no vehicle; the check itself is left to Vehicle.
     */
    fun isEBikeTrip(): Boolean {
        return vehicle?.isEBike() ?: false
    }

    /**
     * Returns false when there is no vehicle, as isEBikeTrip does.
     */
    fun isScooterTrip(): Boolean {
        return vehicle?.isScooter() ?: false
    }

    /**
     * Any field added here must be read at the same point in the Parcel constructor, or every
     * later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(groupId)
        // writeSerializable records a null Date itself, so these fields need no presence flag.
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        if (vehicle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicle.writeToParcel(parcel, flags)
        }
        if (positions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positions.size)
            for (i in positions) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeDouble(totalMileage)
        parcel.writeLong(totalMinutes)
        parcel.writeDouble(amount)
        // Non-null booleans are stored as one int each, 1 for true and 0 for false.
        parcel.writeInt(if (forceEnd) 1 else 0)
        parcel.writeInt(if (autoEnd) 1 else 0)
        // The flag keeps null apart from false: false writes 1 then 0, while null writes only 0.
        if (transferRide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (transferRide) 1 else 0)
        }
        if (helmetWore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (helmetWore) 1 else 0)
        }
        parcel.writeString(city)
        if (tripDepositAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tripDepositAmount)
        }
        parcel.writeString(passName)
        if (returnedStation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            returnedStation.writeToParcel(parcel, flags)
        }
        if (startStation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            startStation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild a Trip from a Parcel, so the
     * companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: Parcel): Trip {
            return Trip(parcel)
        }

        override fun newArray(size: Int): Array<Trip?> {
            return arrayOfNulls(size)
        }
    }
}
