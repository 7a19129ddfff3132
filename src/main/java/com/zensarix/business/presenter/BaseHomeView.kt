/*
 * Defines the callbacks a home screen implements. BaseHomePresenter uses them for country changes,
 * geofence, station and scooter layers, and feature toggles, and the interface also declares an
 * app-update notice.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.Geofence
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.Station
import com.zensarix.business.model.VersionDetail
import com.zensarix.business.util.FeatureToggle

interface BaseHomeView : BaseView {
    fun onCountryChanged(countryCode: String)
    fun showGeofences(geofences: List<Geofence>)
    fun showStations(stations: List<Station>)
    fun showScooters(scooters: List<Scooter>)
    fun saveFeatureToggle(featureToggle: FeatureToggle?)
    fun appUpdateAvailable(versionDetail: VersionDetail)
}
