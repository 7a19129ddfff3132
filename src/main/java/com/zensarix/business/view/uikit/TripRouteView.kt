/*
 * Shows a recorded trip on a Mapbox map: the route as an orange line, markers at the first and
 * last positions and a view annotation carrying the QR code at the start. Construction hides the
 * map ornaments and loads the style. renderTrip then waits for the style, flies the camera to the
 * trip's bounds, registers the marker images and adds one GeoJSON source and layer per marker and
 * one for the line. Source and layer ids are random UUIDs, so each renderTrip call adds new layers
 * and annotations beside those already on the map.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.Style
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.layers.addLayerAt
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scaleBar
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.zensarix.business.extension.getDimenPixels
import com.zensarix.business.extension.toPoint
import com.zensarix.business.model.Position
import com.zensarix.business.util.DrawableUtils
import databinding.TripRouteViewBinding
import databinding.ViewAnnotationBinding
import java.util.Locale
import java.util.UUID

class TripRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<TripRouteViewBinding>(
        LayoutInflater.from(context),
        R.layout.layout_trip_route_view,
        this,
        true
    )

    init {
        initMapbox()
    }

    private fun initMapbox() {
        binding.mapView.apply {
            attribution.enabled = false
            logo.enabled = false
            compass.enabled = false
            scaleBar.enabled = false

            // Labels are switched to the device's default locale once the style has loaded.
            mapboxMap.loadStyleUri("mapbox://styles/example-account/example-style") { style ->
                style.localizeLabels(Locale.getDefault())
            }
        }
    }

    /**
     * 渲染轨迹
     */
    fun renderTrip(positions: List<Position>, qrCode: String, isScooter: Boolean) {
        // An empty list draws nothing; later steps call first(), last() and minOf, which throw on
        // an empty list.
        if (positions.isEmpty()) return

        binding.mapView.mapboxMap.getStyle { style ->
            if (style.isValid) {
                zoomToBounds(positions)

                // The start marker image is chosen by isScooter between two mipmap icons; both
                // images are stored under fixed ids that the symbol layers refer to.
                style.addImage(
                    START_STATION_ICON,
                    DrawableUtils.getBitmap(context, if (isScooter) R.mipmap.icon_scooter_five else R.mipmap.icon_ebike_five)
                )
                style.addImage(
                    END_STATION_ICON,
                    DrawableUtils.getBitmap(context, R.drawable.ic_destination)
                )

                // The end marker is pushed 11 down from its anchor point; the start marker keeps
                // the default offset of 0.
                addPositionToMap(style, positions.last(), END_STATION_ICON, yOffset = 11.0)
                addPositionToMap(style, positions.first(), START_STATION_ICON)
                renderTripRoute(style, positions)
                addVehicleAnnotation(positions.first(), qrCode)
            }
        }
    }

    private fun addVehicleAnnotation(position: Position, qrCode: String) {
        // Inflated against the map view without attaching it; the view annotation manager adds it.
        val viewAnnotation = ViewAnnotationBinding.inflate(
            LayoutInflater.from(context),
            binding.mapView,
            false
        ).apply {
            qrCodeLabel.text = qrCode
        }.root

        val options = viewAnnotationOptions {
            geometry(position.toPoint())
            anchor(ViewAnnotationAnchor.BOTTOM)
            offsetY(context.getDimenPixels(R.dimen.dp_40))
            // Keeps the label shown even when it collides with other view annotations.
            allowOverlap(true)
        }

        binding.mapView.viewAnnotationManager.addViewAnnotation(viewAnnotation, options)
    }

    private fun addPositionToMap(
        style: Style,
        position: Position,
        icon: String,
        yOffset: Double = 0.0
    ) {
        val lineLayerId = UUID.randomUUID().toString()
        val geoJsonSourceId = UUID.randomUUID().toString()
        val point = FeatureCollection.fromFeature(
            Feature.fromGeometry(
                position.toPoint()
            )
        )
        style.addSource(geoJsonSource(geoJsonSourceId) { featureCollection(point) })
        style.addLayerAt(
            symbolLayer(lineLayerId, geoJsonSourceId) {
                // The image id must match one registered with style.addImage, as renderTrip does
                // before calling this.
                iconImage(icon)
                iconOffset(listOf(0.0, yOffset))
                iconAllowOverlap(true)
                // The icon's bottom edge sits on the point, so the marker appears to stand on the
                // location.
                iconAnchor(IconAnchor.BOTTOM)
            }, INDEX_STATION)
    }

    private fun renderTripRoute(style: Style, tripPositions: List<Position>) {
        val lineLayerId = UUID.randomUUID().toString()
        val geoJsonSourceId = UUID.randomUUID().toString()
        val tripLine = FeatureCollection.fromFeature(
            Feature.fromGeometry(
                LineString.fromLngLats(
                    tripPositions.map {
                        it.toPoint()
                    }
                )
            )
        )
        style.addSource(geoJsonSource(geoJsonSourceId) { featureCollection(tripLine) })
        // INDEX_ROUTE is below INDEX_STATION, so the route line is placed under the station
        // markers.
        style.addLayerAt(
            lineLayer(lineLayerId, geoJsonSourceId) {
                lineWidth(4.0)
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineColor(ContextCompat.getColor(context, R.color.orange_10))
            }, INDEX_ROUTE)
    }

    private fun zoomToBounds(tripPositions: List<Position>) {
        // The guard is needed because minOf and maxOf throw NoSuchElementException on an empty
        // list.
        if (tripPositions.isEmpty()) return

        val minLatitude = tripPositions.minOf { it.latitude }
        val maxLatitude = tripPositions.maxOf { it.latitude }
        val minLongitude = tripPositions.minOf { it.longitude }
        val maxLongitude = tripPositions.maxOf { it.longitude }

        val mapView = binding.mapView

        val paddingSize = resources.getDimension(R.dimen.dp_60).toDouble()
        val padding = EdgeInsets(paddingSize, paddingSize, paddingSize, paddingSize)
        // The two opposite corners of the bounding box are enough to frame every position, e.g.
        // positions (lat 1, lon 2) and (lat 3, lon 0) give corners (2, 3) and (0, 1) as lon/lat.
        // Null bearing and pitch are passed, and padding of dp_60 in pixels is kept on each side.
        val target = mapView.mapboxMap.cameraForCoordinates(
            listOf(
                Point.fromLngLat(maxLongitude, maxLatitude),
                Point.fromLngLat(minLongitude, minLatitude)
            ),
            padding,
            null,
            null
        )
        mapView.mapboxMap.flyTo(target)
    }

    companion object {
        private const val INDEX_ROUTE = 100
        private const val INDEX_STATION = 101

        private const val START_STATION_ICON = "startStationIcon"
        private const val END_STATION_ICON = "endStationIcon"
    }
}
