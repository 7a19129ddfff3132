/*
 * Keeps the current country and its fees, currency, safety rules and wallet settings, taken from
 * the country list stored in SharedPreferenceMgr. init must run before instance is read, and
 * SharedPreferenceMgr.instance must already be usable, because construction reads the saved list
 * and country code. setCountries and setCurrentCountry both go through updateCurrentCountry, which
 * copies the matching country's values into the mutable fields. setCurrentCountry then also sets
 * the stored server host and the Retrofit API to that country's server.
 */
package com.zensarix.business.util

import android.content.Context
import com.zensarix.business.model.City
import com.zensarix.business.model.Country
import com.zensarix.business.model.CountryCode
import com.zensarix.business.model.SafetyRules
import com.zensarix.business.model.WalletConfig
import com.zensarix.business.network.RetrofitMgr
import java.util.Locale

class CountryMgr private constructor(context: Context) {

    companion object {

        /**
         * Replaces any earlier instance. Because instance is lateinit, reading it before the first
         * call throws.
         */
        fun init(context: Context) {
            instance = CountryMgr(context)
        }

        @get:JvmName("instance")
        lateinit var instance: CountryMgr
            private set

        fun getInstance(): CountryMgr = instance
    }

    var currentCountry: Country? = null
    var code = "SG"

    var name = "Singapore"
    var currency = "sgd"
    var currencySymbol = "S$"
    var basicFee: Double = 0.0
    var unitFee: Double = 0.0
    var convenienceFee: Double = 0.0
    var minimumPayment: Double = 0.0
    var featuredScooterDiscount: Double = 0.0
    var safetyRules: SafetyRules? = null
    var newbieIncentive: Double = 0.0

    /**
     * A default top-up of 100 and a minimum of 100 apply until a matching country replaces them.
     */
    var walletConfig: WalletConfig? = WalletConfig(
        enabled = null,
        maxAmount = null,
        minTopupAmount = 100.0,
        defaultTopupAmount = 100.0
    )

    /**
     * GB, where the profile always offers the location and usage-data toggles and a change
     * applies without a confirmation.
     */
    val isRestricted: Boolean
        get() = code == CountryCode.GB.name

    /** Singapore, where the usage-data toggle is always offered as well. */
    val isSgRegion: Boolean
        get() = code == ConstantUtils.COUNTRY_SG

    private var alipaySupported = true
    private var countries: List<Country>? = null

    /**
     * Without a current country, the default host is used. Otherwise the country's pro server is
     * used, and it may be null.
     */
    private fun getHost(): String? {
        return if (currentCountry == null) {
            "https://nss.rental-app.example"
        } else {
            // The server environment of this build is "pro"
            if ("pro" == "qa") {
                currentCountry?.servers?.qa
            } else if ("pro" == "pro") {
                currentCountry?.servers?.pro
            } else null
        }
    }

    init {
        setCountries(SharedPreferenceMgr.instance.getCountries())
    }

    fun setCountries(countries: List<Country>?) {
        this.countries = countries
        updateCurrentCountry(
            SharedPreferenceMgr.instance.getCountryCode()
        )
    }

    fun setCurrentCountry(countryCode: String) {
        updateCurrentCountry(countryCode)
        // A null pro server falls back to the default host, so the preferences and Retrofit always
        // get a non-null host.
        val host = getHost() ?: "https://nss.rental-app.example"
        SharedPreferenceMgr.instance.setServerHost(host)
        RetrofitMgr.getInstance().initNeuronApi(host)
    }

    fun isCountrySupported(countryCode: String) = findSupportCountryByCode(countryCode) != null

    val countryCode: String
        get() = code

    val countryName: String
        get() = name

    val country: String
        get() = code

    /** The local word for the footway: footpath (AU, NZ), pavement (GB), else sidewalk. */
    @get:androidx.annotation.StringRes
    val sidewalk: Int
        get() = when (code) {
            "AU", "NZ" -> com.hhyu.neuron.R.string.label_footpath
            "GB" -> com.hhyu.neuron.R.string.label_pavement
            else -> com.hhyu.neuron.R.string.label_sidewalk
        }

    /** The current country's cities; null until a country is known. */
    val cities: List<City>?
        get() = currentCountry?.cities

    fun findCity(code: String): City? = cities?.find { it.code == code }

    /** True when the current country asks for a verified driving licence before a trip. */
    fun requiresVerification(): Boolean = currentCountry?.driverLicenseRequiredForTrip == true

    /**
     * Lists each country code followed by the codes of its cities, skipping null city codes and
     * keeping duplicates. For example, SG with cities A and B gives [SG, A, B]. The list is empty
     * when no country list is loaded.
     */
    fun getAllMessagingTags(): MutableList<String> {
        val topics = mutableListOf<String>()
        countries?.forEach { country ->
            topics.add(country.code)
            country.cities?.forEach { city ->
                city.code?.let { topics.add(it) }
            }
        }
        return topics
    }

    /**
     * Upper-cases both sides in the default locale before comparing, so "sg" finds "SG". A null or
     * empty list gives null.
     */
    private fun findSupportCountryByCode(countryCode: String): Country? {
        return if (countries.isNullOrEmpty()) {
            null
        } else {
            countries?.find {
                it.code.uppercase(Locale.getDefault()) == countryCode.uppercase(Locale.getDefault())
            }
        }
    }

    /**
     * Needs both the current country's flag and a signed-in user whose stripe account zone is
     * "SG". With no user, the result is false.
     */
    fun isAlipaySupportCountry(): Boolean {
        return alipaySupported && SharedPreferenceMgr.instance.getUser()?.stripeAccountZone == "SG"
    }

    /**
     * code is always overwritten, but the other fields change only on a match. For example, if the
     * saved code "XX" is not in the list, code becomes "XX" while name, the fees and
     * currentCountry keep their earlier values, such as "Singapore" on first start.
     */
    private fun updateCurrentCountry(countryCode: String) {
        code = countryCode
        findSupportCountryByCode(code)?.let {
            currentCountry = it
            name = it.name
            currency = it.currency
            currencySymbol = it.currencySymbol
            basicFee = it.baseFee
            unitFee = it.unitFee
            convenienceFee = it.convenienceFee
            minimumPayment = it.minimumPayment
            featuredScooterDiscount = it.featuredScooterDiscount
            alipaySupported = it.alipaySupported
            safetyRules = it.safetyRules
            walletConfig = it.walletConfig
            newbieIncentive = it.newbieIncentive
        }
    }
}
