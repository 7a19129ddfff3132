/*
 * Turns on clustering: points merge within radius 80 up to zoom 15, and each cluster gets the
 * point_count the filters read.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

object EBikeGeoJsonSourceSettings : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(p1: GeoJsonSource.Builder) {
        p1.cluster(value = true)
        p1.clusterMaxZoom(value = 15)
        p1.clusterRadius(value = 80)
    }
}
