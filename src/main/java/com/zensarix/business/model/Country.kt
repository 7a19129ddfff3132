/*
 * Holds one country's settings: its currency and minimum payment, servers, cities, pay platforms
 * and wallet, reservation limits, its emergency phone and ARCore accuracy values, and its fares.
 * It is Serializable, so Java serialization writes it as a whole, and each nested value that is
 * not null must be serializable too.
 */
package com.zensarix.business.model

import java.io.Serializable

/**
 * The fields from baseFee onward have defaults, so callers may leave them out; setting a later one
 * while skipping an earlier one needs named arguments.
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
    val driverLicenseRequiredForTrip: Boolean?,
    // Fares and features CountryMgr reads for the current country.
    val baseFee: Double = 0.0,
    val unitFee: Double = 0.0,
    val convenienceFee: Double = 0.0,
    val featuredScooterDiscount: Double = 0.0,
    val alipaySupported: Boolean = false,
    val safetyRules: SafetyRules? = null,
    val newbieIncentive: Double = 0.0,
    // The country's pass terms page; null falls back to the bundled one.
    val passTerms: String? = null
) : Serializable
