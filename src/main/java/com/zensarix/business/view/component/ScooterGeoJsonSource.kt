package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/** Configures the clustered GeoJSON source that powers the scooter layer. */
internal object ScooterGeoJsonSource : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
        geoJsonSource.cluster(true)
        // Points cluster up to zoom 15 and are drawn singly above it; points within 80 pixels
        // merge.
        geoJsonSource.clusterMaxZoom(15)
        geoJsonSource.clusterRadius(80)
    }
}
