/*
 * Holds geofence and campaign lists and finds a no-starting geofence for a vehicle type.
 */
package com.zensarix.business.model

data class LocationInfoResponse(val noStartingGeoFences: List<Geofence>? = null,
                                val campaigns: List<CampaignData>? = null) {

    /**
     * Returns the first match in list order, or null when the list is null, empty or has no match.
     */
    fun getNoStartingGeofence(vehicleType: String): Geofence? {
        noStartingGeoFences?.let {
            for (geofence in it) {
                if (geofence.vehicleType == vehicleType && geofence.isNoStartingFence() && geofence.isActive())
                    return geofence
            }
        }
        return null
    }
}
