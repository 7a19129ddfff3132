/*
 * Models a rentable vehicle and copies it into an Android Parcel by hand. The companion CREATOR
 * reads the fields in exactly the order writeToParcel writes them, with a 0/1 flag before each
 * nullable number or nested object. Derived properties sort the vehicle by vehicleType and pick a
 * Bluetooth variant from gps.protocol. canConnectWithBT and getBTCommandParams both build on that
 * variant and on the normalized secret. vehicleImageList joins the vehicle's own photo with its
 * station's images, and toPoint gives a Mapbox Point only when neither coordinate is zero.
 */
package com.zensarix.business.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.mapbox.geojson.Point
import java.util.Date
import com.zensarix.business.extension.isMacAddress
import com.zensarix.business.util.StringHelper
import com.zensarix.business.util.UserMapDataHelper

/**
 * Coordinates, battery and range default to zero, so a missing coordinate cannot be told apart
 * from a real zero, which isValidPosition relies on.
 */
data class Scooter(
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
    var status: String? = null,
    val gps: ScooterGPS? = null,
    val imei: String? = null,
    val vehicleType: String? = null,
    val zoneBaseFee: Double? = null,
    val zoneUnitFee: Double? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Scooter> {
        override fun createFromParcel(parcel: Parcel): Scooter {
            // Every read must match writeToParcel in type and position, because one mismatch
            // shifts all later fields.
            return Scooter(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<PhotoView>().createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ScooterGPS.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
                )
        }

        override fun newArray(size: Int): Array<Scooter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Recomputed on each access: the vehicle's large photo comes first, then every non-null large
     * image of its station, and the list is empty when neither exists.
     */
    val vehicleImageList: List<String>
        get() {
            val list = arrayListOf<String>()
            photoView?.large?.let {
                list.add(it)
            }
            // When the lookup returns null, only the vehicle's own photo remains in the list.
            val station = UserMapDataHelper.findStationById(stationId)
            if (station != null) {
                station.images?.let { images -> list.addAll(images.mapNotNull { it.large }) }
            }
            return list
        }

    val isScooter: Boolean
        get() {
            return vehicleType == "SCOOTER"
        }
    /** N3 is the scooter model with a beeper; the server sends no model name, so every scooter counts as one. */
    val isN3Scooter: Boolean
        get() = isScooter
    val isEBike: Boolean
        get() {
            return vehicleType == "EBIKE"
        }
    private val isIotBoxBluetooth: Boolean
        get() {
            return gps?.protocol == "V2"
        }
    private val isEBikeBluetooth: Boolean
        get() {
            return gps?.protocol == "V3"
        }
    /**
     * Protocol V3 is checked first, then V2, and any other value or a missing gps falls back to
     * MYWAY; for example, protocol "V2" gives IOT_BOX.
     */
    private val vehicleBluetoothType: VehicleBluetoothType
        get() {
            return if (isEBikeBluetooth) VehicleBluetoothType.EBIKE else if (isIotBoxBluetooth) VehicleBluetoothType.IOT_BOX else VehicleBluetoothType.MYWAY
        }
    val isHelmetAttached: Boolean
        get() {
            return gps?.helmetAttached == true
        }
    /**
     * Each variant needs different data: EBIKE needs imei plus the normalized secret, IOT_BOX only
     * a well-formed mac, and MYWAY a well-formed mac plus the normalized secret. For example, an
     * IOT_BOX vehicle with a valid mac and a null secret returns true.
     */
    fun canConnectWithBT(): Boolean {
        val pwd = StringHelper.normalize(secret)
        if (isEBikeBluetooth) {
            if (!imei.isNullOrEmpty() && !pwd.isNullOrEmpty()) {
                return true;
            }
        } else if (isIotBoxBluetooth) {
            if (!mac.isNullOrEmpty() && mac.isMacAddress()) {
                return true;
            }
        } else {
            if (!mac.isNullOrEmpty() && mac.isMacAddress() && !pwd.isNullOrEmpty()) {
                return true;
            }
        }
        return false;
    }
    fun inNoRidingZone(): Boolean = status == "NO_RIDING"
    val isInStation: Boolean
        get() = status == "IN_STATION"
    val isInReservation: Boolean
        get() = status == "IN_RESERVATION"
    /**
     * Flattens identity, normalized secret and variant flags into one map. hasHelmet becomes false
     * when gps or its flag is null, while unlockHelmet is passed through even when null.
     */
    fun getBTCommandParams(unlockHelmet: Boolean?): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["scooterIMEI"] = imei
        params["scooterID"] = id
        params["bt_mac"] = mac
        params["bt_password"] = StringHelper.normalize(secret)
        params["is_mq3"] = isIotBoxBluetooth
        params["hasHelmet"] = gps?.helmetAttached ?: false
        params["unlockHelmet"] = unlockHelmet
        params["is_ebike"] = isEBikeBluetooth
        params["bluetoothType"] = vehicleBluetoothType;
        return params
    }

    /**
     * Zero on either axis counts as unset, so latitude 0.0 with longitude 12.5 is invalid.
     */
    fun isValidPosition() = latitude != 0.0 && longitude != 0.0

    /**
     * Point.fromLngLat takes longitude first, and null is returned instead of a point with a zero
     * coordinate.
     */
    fun toPoint(): Point? {
        if (isValidPosition()) {
            return Point.fromLngLat(longitude, latitude)
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable Long, Double and nested fields get a 0/1 presence flag before their value, while
     * strings and parkingTime are written directly because Parcel records their null itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(id)
        }
        if (stationId == null) out.writeInt(0) else {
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
        if (photoView == null) out.writeInt(0) else {
            out.writeInt(1)
            photoView.writeToParcel(out, flags)
        }
        out.writeSerializable(parkingTime)
        out.writeString(status)
        if (gps == null) out.writeInt(0) else {
            out.writeInt(1)
            gps.writeToParcel(out, flags)
        }
        out.writeString(imei)
        out.writeString(vehicleType)
        if (zoneBaseFee == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(zoneBaseFee)
        }
        if (zoneUnitFee == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(zoneUnitFee)
        }
    }
}
