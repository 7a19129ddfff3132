// Stand-in for the Mapbox Maps SDK v11 GeoJSON source: it holds the last data set on it.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(sourceId: String, val cluster: Boolean) : Source(sourceId) {

    var data: FeatureCollection? = null
        private set

    fun featureCollection(value: FeatureCollection) = apply { data = value }

    fun feature(value: Feature) = apply { data = FeatureCollection.fromFeature(value) }

    class Builder(private val sourceId: String) {
        private var cluster = false
        private var clusterMaxZoom = 14L
        private var clusterRadius = 50L
        private var data: FeatureCollection? = null
        fun cluster(value: Boolean) = apply { cluster = value }
        fun clusterMaxZoom(value: Long) = apply { clusterMaxZoom = value }
        fun clusterRadius(value: Long) = apply { clusterRadius = value }
        fun featureCollection(value: FeatureCollection) = apply { data = value }
        /**
         * Cluster settings are kept but not applied, so queries see single points where the SDK
         * would group nearby points into cluster features.
         */
        fun build() = GeoJsonSource(sourceId, cluster).apply { this@Builder.data?.let { featureCollection(it) } }
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
