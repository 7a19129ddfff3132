/*
 * Holds the state of the currently selected city and answers fee and feature questions from it.
 * setCityCode stores the code, looks up the City through CountryMgr and starts a background
 * settings request. Most getters read that City and fall back to a fixed default when there is
 * none. Campaigns, notifications, the geofence and settings are set from outside and only stored
 * here. Fee lookups prefer an active campaign for the vehicle type over the city's own fee.
 */
package com.zensarix.business.util

import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.City
import com.zensarix.business.model.CityCode
import com.zensarix.business.model.CityNotification
import com.zensarix.business.model.CitySetting
import com.zensarix.business.model.Geofence
import com.zensarix.business.model.Vehicle
import java.time.LocalDateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.zensarix.business.network.RetrofitManager

class CityConfigMgr {
    private var cityCode: String? = null
    /**
     * Renaming the accessors for the JVM avoids a clash with the getCity() function declared
     * below. Only this class can assign the value.
     */
    @get:JvmName("cityValue")
    @set:JvmName("cityValue")
    var city: City? = null
        private set
    private var geofence: Geofence? = null
    private var notifications: List<CityNotification>? = null
    private var campaigns: List<CampaignData>? = null
    /**
     * Stays a default-constructed CitySetting until a settings request succeeds.
     */
    private var citySetting: CitySetting = CitySetting()

    companion object {
        // Names of four CityCode entries, compared as strings against cityCode in
        // skipHelmetUnlock.
        private val cityCodes = listOf(CityCode.BNE, CityCode.BDB, CityCode.ROK, CityCode.TSV).map { it.name }
        @get:JvmName("instance")
        val instance = CityConfigMgr()

        fun getInstance() = instance
    }

    /**
     * If an active campaign for "SCOOTER" has baseFee 1.0, the result is 1.0. With no active
     * campaign, the result is the city's base fee, or 0.0 when no city is loaded.
     */
    fun getBaseFeeForType(type: String): Double {
        return findCampaign(type)?.baseFee ?: defaultBaseFee
    }

    fun findCampaign(vehicleType: String?): CampaignData? {
        // Returns the first match in list order. A null vehicleType matches only campaigns whose
        // vehicleType is also null.
        return campaigns?.firstOrNull { it.vehicleType == vehicleType && it.isActive() }
    }

    fun getUnitFeeForVehicle(vehicle: Vehicle) =
        findCampaign(vehicle.vehicleType)?.unitFee ?: defaultUnitFee

    fun getUnitFeeForType(type: String): Double {
        return findCampaign(type)?.unitFee ?: defaultUnitFee
    }

    private val supportedVehicleTypes
        get() = city?.supportedVehicleTypes ?: listOf()

    fun hasBeginnerSpeed() = getBeginnerSpeed() > 0

    fun isYycCity() = cityCode == "YYC"

    /**
     * Defaults to true when no city is loaded, unlike the other city flags, which default to
     * false.
     */
    fun isFamilyUnlockEnabled() = city?.familyUnlock ?: true

    fun isYowCity() = cityCode == "YOW"

    fun requiresRiderAgeVerification() = city?.requireRiderAgeVerification ?: false

    fun supportsEbike() = "EBIKE" in supportedVehicleTypes

    fun supportsScooter() = "SCOOTER" in supportedVehicleTypes

    fun isYveCity() = cityCode == "YVE"

    fun isMelCity() = cityCode == "MEL"

    /** In these cities the helmet is released together with the vehicle, with no separate unlock. */
    fun skipHelmetUnlock() = cityCode in cityCodes

    fun loadCitySettings() {
        // Without a city code, no request is made.
        val cityName = cityCode ?: return
        // Runs on GlobalScope, so it is not tied to any lifecycle. runCatching discards any
        // exception the call throws.
        GlobalScope.launch {
            runCatching {
                RetrofitManager.getInstance().cityApi().getCitySettings(cityName).onSuccess {
                    // Drops the response if the city code changed while the request was in flight,
                    // so an old city's settings never replace the current ones.
                    if (cityCode == cityName) setCitySetting(it.data)
                }
            }
        }
    }

    fun requiresVerification(): Boolean {
        return CountryMgr.instance.requiresVerification() || requiresRiderAgeVerification()
    }

    /**
     * Looks the City up again in CountryMgr for the current code; does nothing if no code is set.
     */
    fun reloadCity() {
        cityCode?.let { loadCity(it) }
    }

    fun setCampaigns(campaigns: List<CampaignData>?) {
        this.campaigns = campaigns
    }

    private fun loadCity(code: String) {
        city = CountryMgr.instance.findCity(code)
    }

    /**
     * A null value clears the code but leaves the last loaded City in place, so the city-based
     * getters keep answering from it.
     */
    fun setCityCode(value: String?) {
        cityCode = value
        value?.let { loadCity(it) }
        loadCitySettings()
    }

    fun setNotifications(value: List<CityNotification>?) {
        notifications = value
    }

    fun getNotifications(): List<CityNotification>? {
        return notifications
    }

    fun setCitySetting(citySetting: CitySetting) {
        this.citySetting = citySetting
    }

    fun getCitySetting(): CitySetting {
        return citySetting
    }

    fun getCityCode(): String? {
        return cityCode
    }

    fun setGeofence(value: Geofence?) {
        geofence = value
    }

    fun getGeofence(): Geofence? {
        return geofence
    }

    fun allowsParkingOutside() = city?.allowParkingOutside ?: false

    fun getBeginnerSpeed() = city?.beginnerSpeed ?: 0

    fun shouldCheckStationCapacity() = city?.checkStationCapacity ?: false

    fun findNotification(triggerType: String): CityNotification? {
        // The time is read once, so every notification is matched against the same moment.
        val now = LocalDateTime.now()
        return notifications?.firstOrNull { it.match(triggerType, now) }
    }

    fun findActiveCampaign(): CampaignData? {
        return campaigns?.firstOrNull {
            // The vehicle type comes from UserMapDataHelper rather than from a parameter.
            it.isActive() && it.vehicleType == UserMapDataHelper.getVehicleTypeName()
        }
    }

    /** What the active campaign takes off the city's base fee; 0 without one. */
    fun getCouponAmount(): Double =
        findActiveCampaign()?.baseFee?.let { (defaultBaseFee - it).coerceAtLeast(0.0) } ?: 0.0

    fun getCampaigns(): List<CampaignData>? {
        return campaigns
    }

    val defaultBaseFee: Double get() = city?.baseFee ?: 0.0
    val defaultUnitFee: Double get() = city?.unitFee ?: 0.0
    /**
     * A disableARCore of true gives false, and false gives true. No city or a null flag also gives
     * false.
     */
    fun isArCoreEnabled(): Boolean = city?.disableARCore?.not() ?: false
    fun isLockToEnabled() = city?.enableLockTo ?: false
    fun isForceHelmetSelfie() = city?.forceHelmetSelfie ?: false
    fun getGroupTripDepositAmount(): Double = city?.groupTripDepositAmount ?: 0.0
    fun getHelmetIncentive() = city?.helmetIncentive ?: 0.0
    fun getHelmetReplacementFee() = city?.helmetReplacementFee ?: 0.0
    /**
     * Falls back to 18 when no city is loaded.
     */
    fun getRiderAge() = city?.riderAge ?: 18

    fun getCity(): City? = city

    // Property forms of the getters above, for the callers that read them as properties.
    @get:JvmName("riderAgeValue")
    val riderAge: Int
        get() = getRiderAge()

    @get:JvmName("helmetIncentiveValue")
    val helmetIncentive: Double
        get() = getHelmetIncentive()

    @get:JvmName("helmetReplacementFeeValue")
    val helmetReplacementFee: Double
        get() = getHelmetReplacementFee()

    @get:JvmName("groupTripDepositAmountValue")
    val groupTripDepositAmount: Double
        get() = getGroupTripDepositAmount()

    @get:JvmName("singleTripDepositAmountValue")
    val singleTripDepositAmount: Double
        get() = getSingleTripDepositAmount()

    @get:JvmName("isYveCityValue")
    val isYveCity: Boolean
        get() = isYveCity()

    /** The fee to unlock a vehicle: the city's base fee. */
    val unlockFee: Double
        get() = defaultBaseFee

    /** Riders can be added (family unlock) in this city. */
    fun isManageRiderEnabled(): Boolean = isFamilyUnlockEnabled()
    /**
     * True only for a strictly positive deposit.
     */
    fun hasSingleTripDeposit() = getSingleTripDepositAmount() > 0.0
    fun getSingleTripDepositAmount(): Double = city?.singleTripDepositAmount ?: 0.0
    fun isSkipParkingPhotoInStation(): Boolean = city?.skipParkingPhotoInStation ?: false
    /**
     * Works like getBaseFeeForType, but uses the vehicle's type, which may be null.
     */
    fun getBaseFeeForVehicle(vehicle: Vehicle) =
        findCampaign(vehicle.vehicleType)?.baseFee ?: defaultBaseFee
}
