package com.zensarix.business.util

import com.zensarix.business.model.City
import com.zensarix.business.model.Country
import com.zensarix.business.model.MediaEntity
import com.zensarix.business.model.SupportPayPlatform

/**
 * Settings of the current country that analytics and CRM report.
 */
class AppSettings private constructor() {
    /** Setting it stores the code and switches the app to that country (and its server). */
    @get:JvmName("countryValue")
    @set:JvmName("countryValue")
    var country: String
        get() = CountryMgr.instance.code
        set(value) {
            SharedPreferenceMgr.getInstance().setCountryCode(value)
            CountryMgr.instance.setCurrentCountry(value)
        }

    /** The countries the app serves, as last loaded; saved for the next start. */
    var countries: List<Country>?
        get() = SharedPreferenceMgr.getInstance().getCountries()
        set(value) {
            SharedPreferenceMgr.getInstance().setCountries(value.orEmpty())
            CountryMgr.instance.setCountries(value)
        }

    val cities: List<City>?
        get() = CountryMgr.instance.cities

    fun getCountry(): String = country

    /** The payment methods the current country offers. */
    val supportPayPlatforms: List<SupportPayPlatform>?
        get() = CountryMgr.instance.currentCountry?.supportPayPlatforms

    /** The amount held on a card to authorise it, in the current country. */
    val preAuthValue: Double
        get() = CountryMgr.instance.currentCountry?.preAuthValue ?: 0.0

    /** North American wording: "sidewalk". */
    fun usesSidewalkTerm(): Boolean = country in setOf("US", "CA")

    /** British wording: "pavement". */
    fun usesPavementTerm(): Boolean = country in setOf("GB", "UK", "AU", "NZ")

    fun hasActiveRides(): Boolean = TripHelper.hasPendingTrips()

    /** The current country asks for a verified driving licence before a trip. */
    fun isDrivingLicenseCheckEnabled(): Boolean = CountryMgr.instance.requiresVerification()

    companion object {
        @get:JvmName("instance")
        val instance = AppSettings()

        fun getInstance(): AppSettings = instance

        /**
         * The evidence photos being collected, shared by the camera and evidence form screens; an
         * entry with isAddPhoto is the form's add tile, not a photo.
         */
        private val mediaList = ArrayList<MediaEntity>()

        fun getMediaList(): MutableList<MediaEntity> = mediaList

        fun pendingMedia(): MutableList<MediaEntity> = mediaList

        /** The photos held, without the add tile. */
        fun getMediaCount(): Int = mediaList.count { !it.isAddPhoto }

        fun photoCount(): Int = getMediaCount()

        fun containsAddPhoto(): Boolean = mediaList.any { it.isAddPhoto }

        /** Forgets the collected photos before a new evidence upload starts. */
        fun clearPendingState() = mediaList.clear()

        /** The evidence photos being collected, as the older camera screens name them. */
        val mediaEntities: MutableList<MediaEntity>
            get() = mediaList

        /** The photos already held for the evidence, without the add tile. */
        val uploadedPhotoCount: Int
            get() = getMediaCount()

        /** The camera flow's mode: 1 while it collects both sides of a card, 0 otherwise. */
        var photoMode: Int = 0

        /** Photos the evidence needs before the camera may be left without asking; 0 for none. */
        var requiredPhotoCount: Int = 0

        /** The evidence photos have been checked, so leaving the camera loses nothing. */
        var isPhotoVerified: Boolean = false
    }
}
