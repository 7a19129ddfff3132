/*
 * Keeps the latest ad placements in one shared object; setData parses a JSON string, then notifies
 * observers through liveData.
 */
package com.zensarix.business.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.zensarix.business.util.JsonHelper

object AdDate {

    var mapBottom: MapBottomAd? = null

    var vehicleInfo: VehicleInfoAd? = null

    var scanPage: ScanPageAd? = null

    var tripSummary: TripSummaryAd? = null

    val liveData: MutableLiveData<AdDate> = MutableLiveData()

    /**
     * A null string keeps the previous placements but still posts to liveData. A parse that
     * returns null clears all four placements.
     */
    fun setData(data: String?) {
        data?.let {
            val type = object : TypeToken<AdMetaDate>() {}.type
            val adMetaDate = JsonHelper.fromJson<AdMetaDate>(it, type)
            mapBottom = adMetaDate?.mapBottom
            vehicleInfo = adMetaDate?.vehicleInfo
            scanPage = adMetaDate?.scanPage
            tripSummary = adMetaDate?.tripSummary
        }
        liveData.value = this
    }
}
