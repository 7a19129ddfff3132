/*
 * Handles a refused end-trip request: with capacity left it opens the active rides screen,
 * otherwise it routes to and shows the station named in the error.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.ui.trip.rider.ActiveRidesActivity
import com.zensarix.business.util.UserMapDataHelper

class EndTripForbiddenHandler(
    private val errorResponse: ErrorResponse,
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        val data = errorResponse.data
        val remainCapacity = data?.remainCapacity
        // A null or zero capacity, such as 0, falls through to the station branch.
        if (remainCapacity != null && remainCapacity > 0) {
            activity.startActivity(ActiveRidesActivity.createIntent(activity))
        } else {
            // Does nothing when there is no data or station id, or when no known station matches
            // the id.
            data?.stationId?.let { stationId ->
                UserMapDataHelper.findStationById(stationId)?.let { station ->
                    activity.mapComponent.showStationRoute(station)
                    activity.showStation(station, data.geospatialPosition, true)
                }
            }
        }
    }
}
