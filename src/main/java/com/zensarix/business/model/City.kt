/*
 * Holds one city's settings as an immutable value: fees, deposits, taxes, photo and helmet rules,
 * supported vehicle types and coordinates. Java serialization of a City also requires ScooterSpeed
 * and Taxe to be serializable.
 */
package com.zensarix.business.model

import java.io.Serializable

/**
 * Every property has a default, so City() needs no arguments. Latitude and longitude default to
 * 0.0, so a city without coordinates reports position (0.0, 0.0). familyUnlock is nullable yet
 * defaults to true.
 */
data class City(
    val localName: String? = null,
    val name: String? = null,
    val code: String? = null,
    val allowParkingOutside: Boolean = false,
    val timezone: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val familyUnlock: Boolean? = true,
    val id: Long? = null,
    val baseFee: Double? = null,
    val unitFee: Double? = null,
    val helmetIncentive: Double? = null,
    val helmetReplacementFee: Double? = null,
    val supportedVehicleTypes: List<String> = emptyList(),
    val taxesInclusive: Boolean = true,
    val takePhotoBeforeEndTrip: Boolean = false,
    val skipParkingPhotoInStation: Boolean = false,
    val singleTripDepositAmount: Double? = null,
    val groupTripDepositAmount: Double? = null,
    val scooterSpeed: ScooterSpeed? = null,
    val riderAge: Int? = null,
    val enableLockTo: Boolean = false,
    val disableARCore: Boolean = false,
    val beginnerSpeed: Int? = null,
    val forceHelmetSelfie: Boolean = false,
    val taxes: List<Taxe> = emptyList(),
    val checkStationCapacity: Boolean = false,
    val requireRiderAgeVerification: Boolean = false,
) : Serializable {
    /**
     * Built anew on each access from latitude and longitude. It is not a constructor property, so
     * the data class leaves it out of equals, hashCode, copy and toString, and it is not
     * serialized.
     */
    val position: Position
        get() = Position(latitude, longitude)
}
