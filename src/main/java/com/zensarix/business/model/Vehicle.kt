/*
 * Holds one vehicle's identity, location, battery, status and GPS state, and carries it between
 * Android components through a hand-written Parcelable pair. writeToParcel writes the fields in
 * constructor order, putting a 0/1 presence int before each nullable Long or nested object, and
 * CREATOR reads them back in exactly that order. Any field that is added, removed or moved must
 * therefore be changed in both places. The derived properties and is-checks are computed from the
 * raw fields on every access.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.zensarix.business.extension.toPercentInt
import java.util.Date

data class Vehicle(
    val id: Long? = null,
    val stationId: Long? = null,
    val mac: String? = null,
    val qrCode: String? = null,
    val secret: String? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val remainingBattery: Double = 0.0,
    val remainingRange: Int = 0,
    val photoView: PhotoView? = null,
    val parkingTime: Date? = null,
    val status: String? = null,
    val gps: VehicleGps? = null,
    val imei: String? = null,
    val vehicleType: String? = null,
    val isInsideNoRiding: Boolean = false,
    val batteryLevel: String? = null,
    val generation: String? = null,
) : Parcelable {

    /**
     * A new Position is built on each read. Position takes latitude first, although the
     * constructor stores longitude first.
     */
    val position: Position get() = Position(latitude, longitude)

    /**
     * batteryLevel matches a BatteryLevel name ignoring case. If it is null or matches no
     * constant, the level falls back to HIGH.
     */
    val vehicleBattery: VehicleBattery
        get() =
            VehicleBattery(
                remainingBattery.toPercentInt(),
                BatteryLevel.values().find { it.name.equals(batteryLevel, true) } ?: BatteryLevel.HIGH,
            )

    /**
     * This check is case-sensitive, unlike the generation check in isN4.
     */
    fun isEBike(): Boolean = vehicleType == "EBIKE"

    fun isHelmetAttached(): Boolean = gps?.helmetAttached == true

    /**
     * Both conditions must hold: an EBIKE whose generation is "n4" still returns false.
     */
    fun isN4(): Boolean = isScooter() && "N4".equals(generation, true)

    /**
     * A null gps or a null connected flag also counts as offline. Only connected == true means
     * online.
     */
    fun isOffline(): Boolean = gps?.connected != true

    fun isReserved(): Boolean = status == "IN_RESERVATION"

    fun isScooter(): Boolean = vehicleType == "SCOOTER"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> =
            object : Parcelable.Creator<Vehicle> {
                // Each read mirrors writeToParcel's sequence. The leading readInt on nullable
                // fields consumes the presence flag written before the value.
                override fun createFromParcel(`in`: Parcel) =
                    Vehicle(
                        if (`in`.readInt() == 0) null else `in`.readLong(),
                        if (`in`.readInt() == 0) null else `in`.readLong(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readDouble(),
                        `in`.readDouble(),
                        `in`.readDouble(),
                        `in`.readInt(),
                        if (`in`.readInt() == 0) null else parcelableCreator<PhotoView>().createFromParcel(`in`),
                        `in`.readSerializable() as Date?,
                        `in`.readString(),
                        if (`in`.readInt() != 0) VehicleGps.CREATOR.createFromParcel(`in`) else null,
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt() != 0,
                        `in`.readString(),
                        `in`.readString(),
                    )

                override fun newArray(size: Int): Array<Vehicle?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        i: Int,
    ) {
        // 0 alone marks null. 1 means a value follows, so a present id takes an int plus a long.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        if (stationId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(stationId)
        }
        out.writeString(mac)
        out.writeString(qrCode)
        out.writeString(secret)
        out.writeDouble(longitude)
        out.writeDouble(latitude)
        out.writeDouble(remainingBattery)
        out.writeInt(remainingRange)
        if (photoView == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            photoView.writeToParcel(out, i)
        }
        // The date travels as a Serializable and is cast back to Date? on read.
        out.writeSerializable(parkingTime)
        out.writeString(status)
        if (gps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            gps.writeToParcel(out, i)
        }
        out.writeString(imei)
        out.writeString(vehicleType)
        // The Boolean is stored as an int and restored with != 0.
        out.writeInt(if (isInsideNoRiding) 1 else 0)
        out.writeString(batteryLevel)
        out.writeString(generation)
    }
}
