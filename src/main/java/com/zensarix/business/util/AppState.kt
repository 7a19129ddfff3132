package com.zensarix.business.util

import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.City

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

    /** The fare of the running trips so far; 0 without a trip. */
    val tripFare: Double
        get() = TripHelper.getTotalFare()?.toDouble() ?: 0.0
}
