package com.zensarix.business.model

import java.io.Serializable

/**
 * Serializable only works if Servers, City, SupportPayPlatform, WalletConfig and the runtime list
 * classes are serializable too; otherwise writing throws NotSerializableException.
 */
data class Country(
    val localName: String,
    val name: String,
    val code: String,
    val currency: String,
    val currencySymbol: String,
    val minimumPayment: Double,
    val servers: Servers?,
    val cities: List<City>?,
    val supportPayPlatforms: List<SupportPayPlatform>?,
    val walletConfig : WalletConfig?,
    val preAuthValue: Double,
    val tripGroupMax: Int,
    val preRideVideoIncentive: Double?,
    val reserveFreeMins: Int,
    val maxReservationTimes: Int,
    val showAgileInsuranceInfo: Boolean?,
    val emergencyPhone: String,
    val arcoreAccuracyPreferred: Double?,
    val arcoreAccuracyOptional: Double?,
    val driverLicenseRequiredForTrip: Boolean?
) : Serializable
