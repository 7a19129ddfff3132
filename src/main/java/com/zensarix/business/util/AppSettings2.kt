package com.zensarix.business.util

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

    /**
     * How far the wallet may go below zero before a trip needs the balance paid: the current
     * country's pre-authorised amount.
     */
    val negativeBalanceLimit: Double
        get() = CountryMgr.instance.currentCountry?.preAuthValue ?: 0.0

    /** The code of the country the rider is in, e.g. "GB". */
    val countryCode: String
        get() = SharedPreferenceMgr.getInstance().getCountryCode()

    /** The sign-up screens show their step in a progress ring. */
    fun isRegisterProgressEnabled(): Boolean = true

    companion object {
        private val instance = AppSettings2()

        fun getInstance(): AppSettings2 = instance
    }
}
