/*
 * Zoom callbacks carry the zoom level as a Double, and the location callbacks pair their position
 * with it. onLocationUpdated can get a null Geofence, and onDesignatedStationSelected a null
 * station.
 */
package com.zensarix.business.view.component

import android.location.Location
import com.zensarix.business.model.Geofence
import com.zensarix.business.model.Position
import com.zensarix.business.model.Station
import com.zensarix.business.model.Vehicle

/**
 * What [HomeMapComponent] reports to its host: taps on the map's features, camera moves and
 * location fixes.
 */
interface HomeMapListener {
    fun onZoomChanged(zoom: Double)
    fun onZoomEnd(zoom: Double)
    fun onMoveStart()
    fun onMapAction(position: Position, action: String)
    fun onMapEmptyClick()
    fun onVehicleSelected(vehicle: Vehicle)
    fun onStationSelected(station: Station)
    fun onDesignatedStationSelected(station: Station?)
    fun onServiceCityClick(code: String)
    fun onInitialPosition(position: Position)
    fun onLocationUpdated(location: Location, geofence: Geofence?, zoom: Double)
    /**
     * Here mapAction may be null, unlike the action string of onMapAction.
     */
    fun onMoveToMyLocation(position: Position, zoom: Double, mapAction: String?)
}
