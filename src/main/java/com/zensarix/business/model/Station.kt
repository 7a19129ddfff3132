/*
 * Models a station as a Fence that can test whether a Position lies inside it, and can travel
 * between Android components through a Parcel. The shape comes from geofenceType: a polygon
 * station tests containment against its coordinate list, and any other shape compares distance
 * from the latitude/longitude centre with gpsRadius. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order, with a 0/1 int flag before each nullable
 * non-string value. The iBeacon list and radius sit outside the constructor, so they are written
 * last and set after construction.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.zensarix.business.util.DistanceCalculator

data class Station(
    override var id: Long = 0,
    override val allowParkingOutside: Boolean = true,
    override val city: String? = null,
    override val vehicleType: String? = null,
    val coordinates: List<Position>? = listOf(),
    val name: String? = null,
    val description: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val gpsRadius: Double = 0.0,
    val photoView: PhotoView? = null,
    val images: List<PhotoView>? = listOf(),
    val qrCode: String? = null,
    val incentive: Double = 0.0,
    val geofenceType: String,
    val availableParkingSlot: Int? = null,
    val checkStationCapacity: Boolean? = false
) : Fence, Parcelable {

    /** The station's iBeacons and the distance in metres within which one counts as near. */
    var ibeacons: List<Ibeacon>? = null
    /**
     * Because these two properties are declared in the class body, they play no part in the
     * data-class equals, hashCode, toString or copy, and copy() resets them to null and 0.0.
     */
    var ibeaconRadius: Double = 0.0

    override val fenceType: FenceType
        get() = FenceType.STATION

    override val fenceShape: String
        get() = geofenceType

    override val positions: List<Position>
        get() = coordinates ?: emptyList()

    /**
     * A new Position is built from latitude and longitude on every read.
     */
    val position
        get() = Position(latitude, longitude)

    /**
     * A station is preferred only if parking outside is allowed and the incentive is strictly
     * positive, so an incentive of 0.0 gives false.
     */
    fun isPreferred() = allowParkingOutside && incentive > 0

    /**
     * A null or empty qrCode makes this a parking station; any non-empty code makes it a
     * designated one.
     */
    fun isParkingStation() = qrCode.isNullOrEmpty()

    fun isDesignatedStation() = !isParkingStation()

    /**
     * This gives the same result as isDesignatedStation.
     */
    fun isDesignated() = !qrCode.isNullOrEmpty()

    /**
     * These are exact, case-sensitive comparisons, so a value such as "circle" matches neither
     * shape and falls to the radius check in isPositionInsideFence.
     */
    fun isCircleShape() = geofenceType == "CIRCLE"

    fun isPolygonShape() = geofenceType == "POLYGON"

    /**
     * A null checkStationCapacity or a null slot count means the station is never reported full.
     */
    fun isFull() = checkStationCapacity == true && availableParkingSlot == 0

    // Polygon fences test containment; otherwise the distance to the station centre is compared with gpsRadius
    override fun isPositionInsideFence(other: Position) =
        if (isPolygonShape())
            /**
             * When coordinates is null, positions is an empty list.
             */
            DistanceCalculator.isInsidePolygon(other, positions)
        else
            DistanceCalculator.distance(other, this.position) < gpsRadius

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(if (allowParkingOutside) 1 else 0)
        parcel.writeString(city)
        parcel.writeString(vehicleType)
        // A 0 flag marks null; a 1 flag is followed by the size and then each Position in order.
        if (coordinates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coordinates.size)
            coordinates.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeDouble(gpsRadius)
        if (photoView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            photoView.writeToParcel(parcel, flags)
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(qrCode)
        parcel.writeDouble(incentive)
        parcel.writeString(geofenceType)
        if (availableParkingSlot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availableParkingSlot)
        }
        if (checkStationCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (checkStationCapacity) 1 else 0)
        }
        // The list is copied into an ArrayList so it can be written as a Serializable; a null list
        // is written as null.
        parcel.writeSerializable(ibeacons?.let { ArrayList(it) })
        parcel.writeDouble(ibeaconRadius)
    }

    companion object CREATOR : Parcelable.Creator<Station> {
        override fun createFromParcel(parcel: Parcel): Station {
            // The arguments are positional and follow the write order, and each nullable field
            // reads its flag before its value. geofenceType is read with !! because the
            // constructor requires a non-null value.
            return Station(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else (1..parcel.readInt()).map { parcelableCreator<Position>().createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcelableCreator<PhotoView>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else (1..parcel.readInt()).map { parcelableCreator<PhotoView>().createFromParcel(parcel) },
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            ).apply {
                // The safe cast leaves ibeacons null if the stored value is null or is not an
                // ArrayList.
                ibeacons = parcel.readSerializable() as? ArrayList<Ibeacon>
                ibeaconRadius = parcel.readDouble()
            }
        }

        override fun newArray(size: Int): Array<Station?> {
            return arrayOfNulls(size)
        }
    }
}
