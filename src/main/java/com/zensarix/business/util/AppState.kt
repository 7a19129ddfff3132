package com.zensarix.business.util

import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.City
import com.zensarix.business.model.Scooter

/**
 * The state of the rider's city and trip as the older screens read it: CityConfigMgr keeps the
 * city and its campaigns, TripHelper the running trips.
 */
object AppState {

    @get:JvmName("instance")
    val instance: AppState
        get() = this

    @JvmStatic
    fun getInstance(): AppState = this

    fun get(): AppState = this

    /** The older name the banner reaches the state by. */
    val appStateHolder: AppState
        get() = this

    fun campaignRepositoryHolder(): AppState = this

    /** The older name the vehicle tips reach the state by. */
    val holder: AppState
        get() = this

    fun current(): AppState = this

    /** The campaign of the city for [scooter]'s vehicle type, if one runs. */
    fun campaignFor(scooter: Scooter?): CampaignData? = getCampaign(scooter?.vehicleType)

    /** The unlock fee for [scooter]: its campaign's, else the city's. */
    fun rideBaseFee(scooter: Scooter?): Double = campaignFor(scooter)?.baseFee ?: baseFee

    /** The per-minute fee for [scooter]: its campaign's, else the city's. */
    fun rideUnitFee(scooter: Scooter?): Double = campaignFor(scooter)?.unitFee ?: unitFee

    fun setCityCode(code: String?) = CityConfigMgr.instance.setCityCode(code)

    fun getCurrentCity(): City? = CityConfigMgr.instance.city

    fun hasCampaign(vehicleType: String?): Boolean = getCampaign(vehicleType) != null

    fun getCampaign(vehicleType: String?): CampaignData? = CityConfigMgr.instance.findCampaign(vehicleType)

    val baseFee: Double
        get() = CityConfigMgr.instance.defaultBaseFee

    val unitFee: Double
        get() = CityConfigMgr.instance.defaultUnitFee

    val helmetIncentive: Double
        get() = CityConfigMgr.instance.getHelmetIncentive()

    /** The highest parking incentive among the stations on the map; 0 when none has one. */
    val incentiveAmount: Double
        get() = UserMapDataHelper.getStationsByType().maxOfOrNull { it.incentive } ?: 0.0

    /** The fare of the running trips so far; 0 without a trip. */
    val tripFare: Double
        get() = TripHelper.getTotalFare()?.toDouble() ?: 0.0

    fun currentFare(): Double = tripFare
}
