/*
 * Serializable map snapshot combining an optional feature toggle with nullable station, scooter
 * and geofence lists; each property is read-only from outside and null until assigned.
 */
package com.zensarix.business.model

import com.zensarix.business.util.FeatureToggle

import java.io.Serializable

class PublicMap : Serializable {

        //Features
        var featureToggle: FeatureToggle? = null
                private set

        //PublicMapInfo
        var stations: List<Station>? = null
                private set
        var scooters: List<Scooter>? = null
                private set
        var geoFences: List<Geofence>? = null
                private set
}
