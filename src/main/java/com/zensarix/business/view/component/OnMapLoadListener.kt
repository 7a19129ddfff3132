/*
 * Callbacks through which a map reports taps on the map, stations and scooters, the start of
 * camera movement, recorded positions and GPS fixes.
 */
package com.zensarix.business.view.component

import android.location.Location

import com.zensarix.business.model.Scooter
import com.zensarix.business.model.Station

interface OnMapLoadListener {
    fun onMapClicked()

    fun onStationClicked(station: Station)

    fun onScooterClicked(scooter: Scooter)

    fun onMapMoveBegin()

    fun onRecordPosition(latitude: Double?, longitude: Double?, action: String)

    fun onGpsFirstPositioned(latitude: Double?, longitude: Double?)

    fun onGpsUpdated(location: Location)
}
