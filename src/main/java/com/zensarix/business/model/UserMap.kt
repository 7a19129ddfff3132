/*
 * Map payload bundling geofences, vehicles, stations, city and nearest-vehicle strings, each
 * nullable.
 */
package com.zensarix.business.model

import com.google.gson.annotations.SerializedName

data class UserMap (
    val geoFences: List<Geofence>? = null,

    @SerializedName("scooters")
    val vehicles: List<Vehicle>? = null,

    val stations: List<Station>? = null,
    val city: String? = null,
    val nearestVehicles: List<String>? = null
)
