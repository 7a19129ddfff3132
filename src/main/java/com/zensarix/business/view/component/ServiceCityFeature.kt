package com.zensarix.business.view.component

import com.google.gson.JsonObject
import com.zensarix.business.model.City

/** Builds per-feature JSON properties for a service city on the map. */
internal class ServiceCityFeature(
    private val city: City,
) : (JsonObject) -> Unit {
    override fun invoke(buildFeature: JsonObject) {
        buildFeature.addProperty("sourceType", "service_city")
        // The city code sits under a key named the same as this feature's sourceType value.
        buildFeature.addProperty("service_city", city.code)
        // The city's coordinates travel as plain properties, so they can be read from the feature
        // itself.
        buildFeature.addProperty("city_latitude", city.latitude)
        buildFeature.addProperty("city_longitude", city.longitude)
    }
}
