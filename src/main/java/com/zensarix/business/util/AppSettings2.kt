package com.zensarix.business.util

import com.zensarix.business.model.City
import com.zensarix.business.model.CountryCode
import com.zensarix.business.model.SupportPayPlatform

/**
 * Settings of the current country, read from the country list SharedPreferenceMgr keeps.
 */
class AppSettings2 private constructor() {

    /** Minutes a reserved vehicle is held: the current country's free reservation time. */
    val reservationDurationTime: Int
        get() {
            val prefs = SharedPreferenceMgr.getInstance()
            return prefs.getCountries()?.find { it.code == prefs.getCountryCode() }?.reserveFreeMins ?: 0
        }

    /** True when the current country asks for a verified driving licence before a trip. */
    val isDrivingLicenseRequired: Boolean
        get() = CountryMgr.instance.currentCountry?.driverLicenseRequiredForTrip == true

    /** True when the current country shows the ride insurance information. */
    val isInsuranceEnabled: Boolean
        get() = CountryMgr.instance.currentCountry?.showAgileInsuranceInfo == true

    /**
     * How far the wallet may go below zero before a trip needs the balance paid: the current
     * country's pre-authorised amount.
     */
    val negativeBalanceLimit: Double
        get() = CountryMgr.instance.currentCountry?.preAuthValue ?: 0.0

    /** The payment methods the current country offers. */
    val supportPayPlatforms: List<SupportPayPlatform>
        get() = CountryMgr.instance.currentCountry?.supportPayPlatforms.orEmpty()

    /** The amount held on a card to authorise it, in the current country. */
    val preAuthValue: Double
        get() = CountryMgr.instance.currentCountry?.preAuthValue ?: 0.0

    /** The estimated charge Google Pay shows when a card is set up: the amount held to authorise it. */
    val rate: Double
        get() = preAuthValue

    /** The code of the country the rider is in, e.g. "GB". */
    val countryCode: String
        get() = SharedPreferenceMgr.getInstance().getCountryCode()

    /** The current country's cities, e.g. for the debug city list. */
    val cities: List<City>?
        get() = CountryMgr.instance.cities

    /** The sign-in terms are hidden once the rider holds an access token. */
    val isTermsHidden: Boolean
        get() = SharedPreferenceMgr.getInstance().getAccessToken().isNotEmpty()

    /** Australia has its own wording of the sign-in terms. */
    val isAustralia: Boolean
        get() = countryCode == CountryCode.AU.name

    /** The horizontal accuracy (m) a geospatial fix must reach during the first seconds. */
    fun getStrictAccuracyThreshold(): Double =
        CountryMgr.instance.currentCountry?.arcoreAccuracyPreferred ?: 0.0

    /** The looser accuracy (m) accepted once the first seconds have passed. */
    fun getRelaxedAccuracyThreshold(): Double =
        CountryMgr.instance.currentCountry?.arcoreAccuracyOptional ?: 0.0

    /** The smallest payment that settles an outstanding balance in the current country. */
    val minimumPayment: Double
        get() = CountryMgr.instance.currentCountry?.minimumPayment ?: 0.0

    /** How many vehicles one rider may ride at once (a group ride), at least one. */
    val maxActiveRides: Int
        get() = CountryMgr.instance.currentCountry?.tripGroupMax?.coerceAtLeast(1) ?: 1

    val maxRiders: Int
        get() = maxActiveRides

    /** How many reservations the rider may cancel. */
    val cancelReserveCount: Int
        get() = CountryMgr.instance.currentCountry?.maxReservationTimes ?: 0

    /** The emergency line of the current country. */
    val emergencyNumber: String?
        get() = CountryMgr.instance.currentCountry?.emergencyPhone

    /** The wallet (top-up) is offered in the current country. */
    val isEWalletEnabled: Boolean
        get() = CountryMgr.instance.currentCountry?.walletConfig?.enabled == true

    fun getDefaultTopUpAmount(): Double? = CountryMgr.instance.currentCountry?.walletConfig?.defaultTopupAmount

    fun isUk(): Boolean = countryCode == CountryCode.GB.name

    /** North America (zip codes rather than postcodes). */
    fun isUsRegion(): Boolean = countryCode == "US" || countryCode == CountryCode.CA.name

    /** The sign-up screens show their step in a progress ring. */
    fun isRegisterProgressEnabled(): Boolean = true

    /** The local word for the footway (sidewalk, pavement, footpath) that the riding warnings use. */
    fun getSidewalkDistanceRes(): Int = CountryMgr.getInstance().sidewalk

    /** The current country's wallet top-up limits and currency, read each time they are asked. */
    class AppConfigHolder private constructor() {
        val minAmount: Double
            get() = CountryMgr.instance.walletConfig?.minTopupAmount ?: 0.0

        val maxAmount: Double
            get() = CountryMgr.instance.walletConfig?.maxAmount ?: 0.0

        val defaultAmount: Double
            get() = CountryMgr.instance.walletConfig?.defaultTopupAmount ?: 0.0

        val currencySymbol: String
            get() = CountryMgr.instance.currencySymbol

        companion object {
            val instance = AppConfigHolder()
        }
    }

    companion object {
        @get:JvmName("instance")
        val instance = AppSettings2()

        fun getInstance(): AppSettings2 = instance
    }
}
