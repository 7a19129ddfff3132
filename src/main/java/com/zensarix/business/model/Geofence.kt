/*
 * Describes a polygon fence with optional station, speed, schedule and status fields, and carries
 * it across a Parcel by hand. writeToParcel and CREATOR.createFromParcel must touch the fields in
 * the same order, and each nullable list, number or Position is preceded by a 1/0 presence flag.
 * Derived properties turn the raw type string into a FenceType, default missing coordinates to an
 * empty list, and gate maxSpeed on isLowSpeedFence(). isPositionInsideFence passes positions to
 * DistanceCalculator.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.zensarix.business.util.DistanceCalculator

data class Geofence(override val id: Long = 0,
                    override val city: String? = null,
                    override val vehicleType: String? = null,
                    override val allowParkingOutside: Boolean = true,
                    val coordinates: List<Position>? = emptyList(),
                    val type: String = FenceType.UNKNOWN.type,
                    val zone: String? = null,
                    val stationId: Long? = null,
                    val maxSpeed: Int? = null,
                    val center: Position? = null,
                    val endDate: String? = null,
                    val endTime: String? = null,
                    val startDate: String? = null,
                    val startTime: String? = null,
                    val weekdays: String? = null,
                    val status: String? = null) : Fence, Parcelable {

    companion object {
        /**
         * Shared instance with only the out-of-service type set; every other field keeps its
         * constructor default.
         */
        val OUT_OF_SERVICE = Geofence(type = FenceType.OUT_OF_SERVICE.type)

        @JvmField val CREATOR = object : Parcelable.Creator<Geofence> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order. For coordinates the reads are a flag, then a count, then that many
                // Positions. The type string is read with !! because it was written from a
                // non-null value.
                Geofence(readLong(), readString(), readString(), readInt() != 0,
                        if (readInt() == 0) null
                        else List(readInt()) { parcelableCreator<Position>().createFromParcel(this) },
                        readString()!!, readString(),
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else parcelableCreator<Position>().createFromParcel(this),
                        readString(), readString(), readString(), readString(), readString(), readString())
            }

            override fun newArray(size: Int): Array<Geofence?> = arrayOfNulls(size)
        }
    }

    /**
     * A type string that matches no FenceType gives UNKNOWN rather than failing.
     */
    override val fenceType: FenceType get() = FenceType.values().find { it.type == type } ?: FenceType.UNKNOWN

    override val fenceShape get() = "POLYGON"

    override val positions: List<Position> get() = coordinates ?: emptyList()

    /**
     * Yields maxSpeed only when isLowSpeedFence() is true, and a null maxSpeed maps to 0; for
     * example, maxSpeed 15 on any other fence gives 0.
     */
    val speedLimit get() = if (isLowSpeedFence()) maxSpeed ?: 0 else 0

    fun isActive() = status == "ACTIVE"

    /**
     * Requires a closed ring: a triangle stored as A, B, C, A has 4 entries and passes, while A,
     * B, C fails.
     */
    fun isValid() = positions.size >= 4 && positions.first() == positions.last()

    override fun isPositionInsideFence(position: Position) =
            DistanceCalculator.isInside(position, positions)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(city)
        parcel.writeString(vehicleType)
        parcel.writeInt(if (allowParkingOutside) 1 else 0)
        if (coordinates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coordinates.size)
            coordinates.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(type)
        parcel.writeString(zone)
        if (stationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(stationId)
        }
        if (maxSpeed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxSpeed)
        }
        if (center == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            center.writeToParcel(parcel, flags)
        }
        parcel.writeString(endDate)
        parcel.writeString(endTime)
        parcel.writeString(startDate)
        parcel.writeString(startTime)
        parcel.writeString(weekdays)
        parcel.writeString(status)
    }
}
