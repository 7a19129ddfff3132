/*
 * Draws and drives a Mapbox home map of vehicles, stations, geofences, routes and service cities.
 * Each kind of data goes into its own GeoJSON source, and the style layers read each feature's
 * look from its properties through get expressions. The style loads without blocking, and
 * `setupStyle` then adds the images, gestures, layers and location tracking in a fixed order;
 * calls that need the style go through `getStyle`. Lists pushed in by the owner are kept in fields
 * and redrawn from there. The view annotation tagged "type,id" records which vehicle or station
 * callout is open, and the redraws leave that item out of the symbol sources.
 */
package com.zensarix.business.view.component

import android.animation.Animator
import com.google.gson.JsonObject
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.zensarix.business.model.Fence
import com.zensarix.business.model.Station
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.ShoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.bindgen.Expected
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.expressions.dsl.generated.gte
import com.mapbox.maps.extension.style.expressions.dsl.generated.has
import com.mapbox.maps.extension.style.expressions.dsl.generated.not
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.OnShoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.gestures.addOnShoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.getGesturesManager
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.viewport
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.zensarix.business.App
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.getBitmap
import com.zensarix.business.extension.getDimenPixels
import com.zensarix.business.extension.hasLocationPermission
import com.zensarix.business.extension.toHexColorString
import com.zensarix.business.extension.toPercentInt
import com.zensarix.business.extension.toPoint
import com.zensarix.business.extension.toPosition
import com.zensarix.business.model.City
import com.zensarix.business.model.DirectionRouteResponse
import com.zensarix.business.model.FenceType
import com.zensarix.business.model.Geofence
import com.zensarix.business.model.Position
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.ui.debug.DebugOverlayManager
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DistanceCalculator
import com.zensarix.business.util.LocationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.mapbox.turf.TurfTransformation
import databinding.GeofenceAnnotationBinding
import databinding.StationAnnotationBinding
import databinding.VehicleAnnotationBinding
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Fills a feature's JSON with a fence's id, type and style values. The colors and opacities are
 * fetched from the component when `invoke` runs, so for station-type fences they depend on whether
 * a trip is pending at that moment. The style keys are prefixed with "fence".
 */
internal class FenceFeatureBuilder(
    private val fence: Fence,
    private val component: HomeMapComponent
) : (JsonObject) -> Unit {
    override fun invoke(buildFeature: JsonObject) {
        buildFeature.addProperty("featureId", fence.id)
        buildFeature.addProperty("fenceType", fence.fenceType.type)
        buildFeature.addProperty("sourceType", "geofence")
        buildFeature.addProperty("fenceFillColor", component.fillColor(fence.fenceType))
        buildFeature.addProperty("fenceFillOpacity", component.fillOpacity(fence.fenceType))
        buildFeature.addProperty("fenceBorderColor", component.borderColor(fence.fenceType))
        buildFeature.addProperty("fenceBorderOpacity", component.borderOpacity(fence.fenceType))
    }
}

/**
 * Writes id, source type, icon name and selection flag for a station. This is fewer keys than
 * `createStationFeature` writes: there are no designated, preferred or full flags.
 */
internal class StationFeatureBuilder(
    private val station: Station,
    private val component: HomeMapComponent,
    private val isSelected: Boolean
) : (JsonObject) -> Unit {
    override fun invoke(buildFeature: JsonObject) {
        buildFeature.addProperty("featureId", station.id)
        buildFeature.addProperty("sourceType", "station")
        buildFeature.addProperty("icon_id", component.stationIconName(station))
        buildFeature.addProperty("selected", isSelected)
    }
}

/**
 * Pushes the `point_count` lookup as the single operand of a to-number conversion.
 */
private object PointCountToNumber : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
    }
}

/**
 * Supplies the two operands of a less-or-equal test: the numeric cluster size and 10.
 */
private object PointCountLte10 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.toNumber(PointCountToNumber)
        eb.literal(10L)
    }
}

/**
 * Appends a condition and two image names, the argument shape of a case expression. Inside one, a
 * cluster of 7 points picks "clusterCount" and a cluster of 11 picks "clusterCount2". Both images
 * are registered in `addStyleImages`.
 */
internal object ClusterCountSwitchA : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.lte(PointCountLte10)
        eb.literal("clusterCount")
        eb.literal("clusterCount2")
    }
}

private object PointCountToNumber2 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
    }
}

private object PointCountLte10_2 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.toNumber(PointCountToNumber2)
        eb.literal(10L)
    }
}

/**
 * Uses the same ≤10 test to choose between two two-element number lists. A cluster of 10 gets the
 * first list and a cluster of 11 gets the second.
 */
internal object ClusterCountSwitchB : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.lte(PointCountLte10_2)
        eb.literal(listOf(12.0, -9.0))
        eb.literal(listOf(13.0, -9.0))
    }
}

/**
 * Operands for `point_count` ≤ 10. Unlike the other builders, the raw property is compared without
 * a to-number conversion.
 */
private object PointCountLte10_3 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
        eb.literal(10L)
    }
}

private object PointCountLte50 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
        eb.literal(50L)
    }
}

private object PointCountLte99 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
        eb.literal(99L)
    }
}

/**
 * Branches of a case expression, checked in order. Up to 10 points shows the count itself, up to
 * 50 shows "10+", up to 99 shows "50+", and anything larger shows "99+". For example, 35 yields
 * "10+" and 120 yields "99+".
 */
private object ClusterLabelSwitch : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.lte(PointCountLte10_3)
        eb.get("point_count")
        eb.lte(PointCountLte50)
        eb.literal("10+")
        eb.lte(PointCountLte99)
        eb.literal("50+")
        eb.literal("99+")
    }
}

/**
 * Wraps the branch list above in a switch-case, so the label expression is complete.
 */
internal object ClusterLabelExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.switchCase(ClusterLabelSwitch)
    }
}

private object PointCountToNumber3 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
    }
}

private object PointCountLte10_4 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.toNumber(PointCountToNumber3)
        eb.literal(10L)
    }
}

/**
 * Same ≤10 split as the other switches, here choosing between [1.4, -1.1] and [1.55, -1.05].
 */
internal object ClusterRangeSwitch : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.lte(PointCountLte10_4)
        eb.literal(listOf(1.4, -1.1))
        eb.literal(listOf(1.55, -1.05))
    }
}

private object PointCountToNumber4 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
    }
}

private object PointCountGte2 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.toNumber(PointCountToNumber4)
        eb.literal(2L)
    }
}

/**
 * Appends two tests: the feature has `point_count`, and that count is at least 2. Combined by an
 * enclosing expression, they match real clusters only.
 */
private object HasPointCount : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.has("point_count")
        eb.gte(PointCountGte2)
    }
}

/**
 * Runs the given lambda when an animator finishes. Android also calls `onAnimationEnd` after a
 * cancel, so the lambda runs then too.
 */
internal class AnimationEndCallback(
    private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}

/**
 * Implements `LocationEngineCallback`, so location fixes arrive through `onSuccess` on this
 * object. The constructor starts the style load right away, and most setup waits for that load.
 */
class HomeMapComponent(private val context: Context, private val mapView: MapView, private val homeMapListener: HomeMapListener) : LocationEngineCallback<LocationEngineResult> {
    /**
     * Engine that delivers fixes for `enableLocationComponent`. `onDestroy` detaches it.
     */
    private val locationEngine = LocationEngineProvider.getBestLocationEngine(context)

    /**
     * Clustering makes the source emit cluster features that carry `point_count`,
     * `point_count_abbreviated` and `cluster`. The vehicle layers and `handleFeatureClick` depend
     * on those properties.
     */
    private val scooterSource = geoJsonSource("scooterSourceId") { cluster(true) }
    private var eBikeSource = geoJsonSource("eBikeSourceId") { cluster(true) }
    /**
     * Each source id must match the source id passed to the layers in the `init*Layer` methods.
     * Setting a feature collection on a source after it has been added to the style updates the
     * map in place.
     */
    private val routeSource = geoJsonSource("routeSourceId")
    private val routeStartSource = geoJsonSource("routeStartSourceId")
    private val geofenceSource = geoJsonSource("geofenceSourceId")
    private val geofenceIconSource = geoJsonSource("geofenceIconSourceId")
    private val stationSource = geoJsonSource("stationSourceId")
    private val stationGeofenceSource = geoJsonSource("stationGeofenceSourceId")
    private val serviceCitySource = geoJsonSource("serviceCitySourceId")

    /**
     * A closed ring around the whole globe; the first point is repeated at the end to close it. It
     * is the outer ring of the out-of-service polygon, with the service areas cut out as holes.
     */
    private val worldOutline = LineString.fromLngLats(
        listOf(
            Point.fromLngLat(-180.0, 90.0),
            Point.fromLngLat(-180.0, -90.0),
            Point.fromLngLat(180.0, -90.0),
            Point.fromLngLat(180.0, 90.0),
            Point.fromLngLat(-180.0, 90.0)
        )
    )
    /**
     * Lazy and held in a field, so `updateLocationTracking` and `onDestroy` add and remove the
     * same instance. Each puck move recenters the camera and sets the gesture focal point there,
     * so pinch zoom centers on the user.
     */
    private val trackingPositionChangedListener by lazy {
        OnIndicatorPositionChangedListener { point ->
            mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(point).build())
            mapView.gestures.focalPoint = mapView.getMapboxMap().pixelForCoordinate(point)
        }
    }
    /**
     * Kept as a field so `removeLocationListener` can detach exactly the instance attached in
     * `enableLocationComponent`.
     */
    private val indicatorListener = OnIndicatorPositionChangedListener { point -> onIndicatorPositionChanged(point) }

    /**
     * Time in milliseconds of the last user-position push, used to throttle
     * `onIndicatorPositionChanged`.
     */
    private var lastPositionUpdate = 0L
    private val mapboxMap: MapboxMap
        get() = mapView.getMapboxMap()

    /**
     * Null until the first fix arrives. `moveToMyLocation`, `updateServiceArea` and
     * `fitCameraToVehicles` return early while it is null.
     */
    private var lastLocation: Location? = null
    /**
     * Set by the first `onInitialPosition` and never reset in this class, so the initial
     * fly-to-user runs once per instance.
     */
    private var styleLoaded = false

    /**
     * Null until `updateVehicles` runs. While it is null, `refreshVehicles` leaves both vehicle
     * sources untouched.
     */
    private var vehicles: List<Vehicle>? = null
    /**
     * Stored by `showRoute` only when its vehicle or station matches the open callout.
     * `createVehicleView` and `createStationView` read it to decide whether to show the route
     * bubble, and `clearRoute` resets it.
     */
    private var routeResponse: DirectionRouteResponse? = null

    private var stations: List<Station> = emptyList()
    private var geofences: List<Geofence> = emptyList()

    /**
     * The style loads without blocking. `setupStyle` runs only once it is ready, so sources and
     * layers do not exist before then.
     */
    init {
        mapboxMap.loadStyleUri("mapbox://styles/example/STYLE_ID") {
            setupStyle(it)
        }
    }

    /**
     * Map
     */

    private fun configureCamera() {
        mapboxMap.apply {
            // Start fully zoomed out. The bounds below keep later zoom between 1 and 20.
            setCamera(CameraOptions.Builder().zoom(1.0).build())
            setBounds(CameraBoundsOptions.Builder().maxZoom(20.0).minZoom(1.0).build())
        }

        // Hides all four built-in map ornaments.
        mapView.attribution.enabled = false
        mapView.scalebar.enabled = false
        mapView.logo.enabled = false
        mapView.compass.enabled = false
    }

    @SuppressLint("MissingPermission")
    fun enableLocationComponent() {
        // Without location permission, nothing here runs: no puck, no listener and no engine
        // updates. `setupStyle` calls this method again after the style loads.
        if (!context.hasLocationPermission()) return
        mapView.location.apply {
            updateSettings {
                enabled = true
                locationPuck = mapView.location.createDefault2DPuck(context, true)
            }
            addOnIndicatorPositionChangedListener(indicatorListener)
        }

        // Asks for fixes every 5000 ms, no faster than 5000 ms, batched for at most 25000 ms, and
        // only after moving 5 m. The priority value 1 is passed as given.
        val request = LocationEngineRequest.Builder(5000L).setFastestInterval(5000L).setPriority(1).setMaxWaitTime(25000L).setDisplacement(5.0f).build()
        // Updates are delivered on the main looper, so `onSuccess` can touch the map directly.
        locationEngine.requestLocationUpdates(request, this, Looper.getMainLooper())
        // Requests the cached fix through the same callback, so the map can react before the first
        // scheduled update.
        locationEngine.getLastLocation(this)

        // Shows or hides the debug overlay one second later, based on the stored preference.
        Handler(Looper.getMainLooper()).postDelayed({ updateDebugOverlay() }, 1000)
    }

    /**
     * The order matters. Images are registered before the layers that name them, gestures are
     * hooked up, and layers and sources are created. Location starts next, and `refreshVehicles`
     * fills the vehicle sources last, once they exist.
     */
    private fun setupStyle(style: Style) {
        style.localizeLabels(Locale.getDefault())
        configureCamera()
        addStyleImages(style)
        setupGestures()
        initLayers(style)
        enableLocationComponent()
        refreshVehicles()
    }

    /**
     * Image ids must match the literal `iconImage` names and the `icon_id` values written by
     * `vehicleIconName`, `stationIconName` and `fenceIconName`. The `iconResourceIds` map covers
     * every name those three methods can produce.
     */
    private fun addStyleImages(style: Style) {
        style.addImage("stationDotIcon", context.getBitmap(R.mipmap.icon_station_dot))
        style.addImage("scooterClusterIcon", context.getBitmap(R.drawable.icon_scooter_cluster))
        style.addImage("eBikeClusterIcon", context.getBitmap(R.drawable.icon_ebike_cluster))
        style.addImage("clusterCount", context.getBitmap(R.drawable.map_vehicle_count))
        style.addImage("clusterCount2", context.getBitmap(R.drawable.map_vehicle_count2))
        style.addImage("serviceCityIcon", context.getBitmap(R.drawable.map_service_city))
        style.addImage("routeStartIcon", context.getBitmap(R.mipmap.icon_start_circle))
        iconResourceIds.forEach { (iconId, resourceId) ->
            style.addImage(iconId, context.getBitmap(resourceId))
        }
    }

    private fun updateDebugOverlay() {
        if (SharedPreferenceMgr.getInstance().isARCoreDebugToolEnable()) {
            DebugOverlayManager.show(mapView)
        } else {
            DebugOverlayManager.hide(mapView)
        }
    }

    /**
     * Normal browsing: vehicle layers visible, overlays and stations redrawn, camera released from
     * following, and the pulse turned off.
     */
    fun showNormalMode() {
        setVehicleLayersVisible(true)
        refreshOverlays()
        renderStations()
        idleViewport()
        enablePulse(false)
    }

    /**
     * Redraws the callout only when the reserved vehicle is the one currently open, so the callout
     * picks up the reserved variant of its icon.
     */
    fun onVehicleReserved(reservation: VehicleReservation) {
        reservation.vehicle?.let { vehicle ->
            val id = findTaggedAnnotationId("vehicle")
            if (vehicle.id == id) {
                showVehicleAnnotation(vehicle)
            }
        }
    }

    /**
     * Riding: vehicles are hidden and the camera follows the puck at bearing 0 and pitch 0. The
     * pulse setting is left as it is.
     */
    fun showRideMode() {
        setVehicleLayersVisible(false)
        refreshOverlays()
        renderStations()
        followPuck()
    }

    /**
     * Layers
     */

    private fun initLayers(style: Style) {
        initServiceCityLayer(style)
        initGeofenceLayer(style)
        initRouteLayer(style)
        initStationGeofenceLayer(style)
        initStationLayer(style)
        initVehicleLayer(style)
    }

    /**
     * Each vehicle type gets three layers on one clustered source: a cluster icon, a count badge
     * over it, and single vehicles. The cluster filters and the not-cluster filter split features
     * so each one is drawn by one branch only.
     */
    private fun initVehicleLayer(style: Style) {
        // eBike
        val eBikeClusterLayer = createVehicleClusterLayer("eBikeClusterLayerId", "eBikeSourceId", "eBikeClusterIcon")
        val eBikeClusterCountLayer = createVehicleClusterCountLayer("eBikeClusterCountLayerId", "eBikeSourceId")
        val ebikeLayer = createVehicleLayer("eBikeLayerId", "eBikeSourceId").filter(not { has { literal("point_count") } })
        style.addSource(eBikeSource)
        style.addLayer(eBikeClusterLayer)
        style.addLayer(eBikeClusterCountLayer)
        style.addLayer(ebikeLayer)
        // scooter
        val scooterClusterLayer = createVehicleClusterLayer("scooterClusterLayerId", "scooterSourceId", "scooterClusterIcon")
        val scooterClusterCountLayer = createVehicleClusterCountLayer("scooterClusterCountLayerId", "scooterSourceId")
        val scooterLayer = createVehicleLayer("scooterLayerId", "scooterSourceId").filter(not { has { literal("point_count") } })
        style.addSource(scooterSource)
        style.addLayer(scooterClusterLayer)
        style.addLayer(scooterClusterCountLayer)
        style.addLayer(scooterLayer)
    }

    /**
     * Only cluster features pass the filter. Overlap is allowed, so clusters are never hidden by
     * collisions with other symbols.
     */
    private fun createVehicleClusterLayer(layerId: String, sourceId: String, clusterIcon: String): SymbolLayer {
        return symbolLayer(layerId, sourceId) {
            filter(has { literal("point_count") })
            iconImage(clusterIcon)
            iconAllowOverlap(true)
        }
    }

    /**
     * The count text comes from `point_count_abbreviated`, which clustering adds, and is drawn
     * over the "clusterCount" image.
     */
    private fun createVehicleClusterCountLayer(layerId: String, sourceId: String): SymbolLayer {
        return symbolLayer(layerId, sourceId) {
            filter(has { literal("point_count") })
            iconImage("clusterCount")
            textField(Expression.get("point_count_abbreviated"))
            iconAllowOverlap(true)
            textAllowOverlap(true)
        }
    }

    /**
     * Each feature's icon comes from its `icon_id` property, set by `createVehicleFeature` through
     * `vehicleIconName`.
     */
    private fun createVehicleLayer(layerId: String, sourceId: String): SymbolLayer {
        return symbolLayer(layerId, sourceId) {
            iconImage(Expression.get("icon_id"))
            iconAllowOverlap(true)
        }
    }

    /**
     * Two layers read the same station source. Each feature's own `icon_id` image is drawn first,
     * and the shared dot image is added above it.
     */
    private fun initStationLayer(style: Style) {
        val stationLayer = symbolLayer("stationLayerId", "stationSourceId") {
            iconImage(Expression.get("icon_id"))
            iconAllowOverlap(true)
        }
        val stationDotLayer = symbolLayer("stationDotLayerId", "stationSourceId") {
            iconImage("stationDotIcon")
        }
        style.addSource(stationSource)
        style.addLayer(stationLayer)
        style.addLayer(stationDotLayer)
    }

    /**
     * The border line and the fill both read their color and opacity from the properties
     * `renderStations` writes. The fill is added after the border, so it draws above it.
     */
    private fun initStationGeofenceLayer(style: Style) {
        val stationGeofenceBorderLayer = lineLayer("stationGeofenceBorderLayerId", "stationGeofenceSourceId") {
            lineColor(Expression.get("borderColor"))
            lineOpacity(Expression.get("borderOpacity"))
        }
        style.addLayer(stationGeofenceBorderLayer)
        val stationGeofenceLayer = fillLayer("stationGeofenceLayerId", "stationGeofenceSourceId") {
            fillColor(Expression.get("fillColor"))
            fillOpacity(Expression.get("fillOpacity"))
        }
        style.addSource(stationGeofenceSource)
        style.addLayer(stationGeofenceLayer)
    }

    /**
     * The black line is 8 wide under a 7-wide fill, which gives the route an outline. The filters
     * compare zoom to 13 for the outline and 7 for the fill.
     */
    private fun initRouteLayer(style: Style) {
        /**
         * Line layers
         */
        val routeBorderLayer = lineLayer("routeBorderLayerId", "routeSourceId") {
            lineColor(ContextCompat.getColor(context, R.color.colorBlack))
            lineWidth(8.0)
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            filter(gte { zoom(); literal(13.0) })
        }
        val routeFillLayer = lineLayer("routeFillLayerId", "routeSourceId") {
            lineColor(ContextCompat.getColor(context, R.color.colorRouteFill))
            lineWidth(7.0)
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            filter(gte { zoom(); literal(7.0) })
        }
        style.addSource(routeSource)
        style.addLayer(routeBorderLayer)
        style.addLayer(routeFillLayer)

        /**
         * Start point layer
         */
        val routeStartLayer = symbolLayer("routeStartLayerId", "routeStartSourceId") {
            iconImage("routeStartIcon")
        }
        style.addSource(routeStartSource)
        style.addLayer(routeStartLayer)
    }

    /**
     * Color and opacity come from each feature's properties, written by `updateGeofenceFeatures`.
     * The icon layer uses a separate source of center points.
     */
    private fun initGeofenceLayer(style: Style) {
        // Geofence border and fill
        style.addLayer(lineLayer("geofenceBorderLayerId", "geofenceSourceId") {
            lineColor(Expression.get("borderColor"))
            lineOpacity(Expression.get("borderOpacity"))
        })
        style.addLayer(fillLayer("geofenceFillLayerId", "geofenceSourceId") {
            fillColor(Expression.get("fillColor"))
            fillOpacity(Expression.get("fillOpacity"))
        })
        style.addSource(geofenceSource)

        // Geofence Icon
        val geofenceIconLayer = symbolLayer("geofenceIconLayerId", "geofenceIconSourceId") {
            iconImage(Expression.get("icon_id"))
        }
        style.addSource(geofenceIconSource)
        style.addLayer(geofenceIconLayer)
    }

    private fun initServiceCityLayer(style: Style) {
        val serviceCityLayer = symbolLayer("serviceCityLayerId", "serviceCitySourceId") {
            iconImage("serviceCityIcon")
            iconAllowOverlap(true)
        }
        style.addSource(serviceCitySource)
        style.addLayer(serviceCityLayer)
    }

    /**
     * Builds the callout for a selected vehicle using the "_selected" icon. The route bubble
     * appears only when the stored route targets this vehicle, matched by QR code rather than by
     * id. The root tag "vehicle,<id>" is what `findTaggedAnnotationId` later reads.
     */
    private fun createVehicleView(vehicle: Vehicle): View {
        val inflater = LayoutInflater.from(context)
        val itemViewBinding = VehicleAnnotationBinding.inflate(inflater, mapView, false).apply {
            val iconId = vehicleIconName(vehicle, isSelected = true)
            iconResourceIds[iconId]?.let { icon.setImageResource(it) }

            val route = routeResponse?.takeIf { it.vehicle?.qrCode == vehicle.qrCode }?.route
            if (route != null) {
                bubble.visibility = View.VISIBLE
                anchor.visibility = View.VISIBLE
                // Rounded to whole units. `formatRouteSummary` treats distance as meters and
                // divides duration by 60 to get minutes.
                val duration = route.duration().roundToInt()
                val distance = route.distance().roundToInt()
                text.text = formatRouteSummary(duration, distance)
                val isRiding = routeResponse?.isRiding ?: false
                routeIcon.setImageResource(if (isRiding) R.drawable.ic_riding else R.drawable.ic_walking)
            } else {
                bubble.visibility = View.GONE
                anchor.visibility = View.GONE
            }

            root.tag = "vehicle,${vehicle.id}"
        }

        return itemViewBinding.root
    }

    /**
     * Icon priority: full wins over everything, then designated and preferred together, then
     * designated alone, then preferred alone. For example, a full designated station still shows
     * the full tooltip.
     */
    private fun createStationView(station: Station): View {
        val inflater = LayoutInflater.from(context)
        val itemViewBinding = StationAnnotationBinding.inflate(inflater, mapView, false).apply {
            val iconId = if (station.isFull()) {
                R.drawable.tooltip_station_full
            } else if (station.isDesignated() && station.isPreferred()) {
                R.drawable.tooltip_station_preferred_designated
            } else if (station.isDesignated()) {
                R.drawable.tooltip_station_designated
            } else if (station.isPreferred()) {
                R.drawable.tooltip_station_preferred
            } else {
                R.drawable.tooltip_station
            }
            icon.setImageResource(iconId)

            val route = routeResponse?.takeIf { it.station?.id == station.id }?.route
            if (route != null) {
                bubble.visibility = View.VISIBLE
                anchor.visibility = View.VISIBLE
                val duration = route.duration().roundToInt()
                val distance = route.distance().roundToInt()
                text.text = formatRouteSummary(duration, distance)
                val isRiding = routeResponse?.isRiding ?: false
                routeIcon.setImageResource(if (isRiding) R.drawable.ic_riding else R.drawable.ic_walking)
            } else {
                bubble.visibility = View.GONE
                anchor.visibility = View.GONE
            }

            root.tag = "station,${station.id}"
        }

        return itemViewBinding.root
    }

    /**
     * Unknown fence types fall back to the no-riding icon. The speed-limit text is set every time
     * but shown only for low-speed fences, and the content line is hidden when its label resolves
     * to an empty string.
     */
    private fun createGeofenceView(geofence: Geofence): View {
        val inflater = LayoutInflater.from(context)
        val itemViewBinding = GeofenceAnnotationBinding.inflate(inflater, mapView, false).apply {
            val iconId = when (geofence.fenceType) {
                FenceType.NO_RIDING -> R.drawable.ic_no_riding
                FenceType.NO_PARKING -> R.drawable.ic_no_parking
                FenceType.DESIGNATED_PARKING -> R.drawable.ic_designated_parking
                FenceType.LOW_SPEED -> R.drawable.ic_low_speed
                else -> R.drawable.ic_no_riding
            }
            icon.setImageResource(iconId)
            speedLimit.visibility = if (geofence.isLowSpeedFence()) View.VISIBLE else View.GONE
            speedLimit.text = geofence.speedLimit.toString()
            label.text = fenceLabel(geofence)
            content.text = geofenceLabel(geofence)
            content.visibility = if (!content.text.isNullOrEmpty()) View.VISIBLE else View.GONE

            root.tag = "geofence,${geofence.id}"
        }

        return itemViewBinding.root
    }

    /**
     * Full stations ignore the other flags. For example, preferred plus designated gives
     * "map_preferred_designated_station", full gives "map_full_station", and neither gives
     * "map_station". Each result is a key in `iconResourceIds`.
     */
    internal fun stationIconName(station: Station): String {
        val builder = StringBuilder("map")
        if (station.isFull()) {
            builder.append("_full")
        } else {
            if (station.isPreferred()) builder.append("_preferred")
            if (station.isDesignated()) builder.append("_designated")
        }
        builder.append("_station")
        return builder.toString()
    }

    /**
     * The enum name is lowercased with the root locale, so LOW_SPEED becomes "map_low_speed" on
     * every device locale.
     */
    internal fun fenceIconName(fence: Fence): String {
        return "map_" + fence.fenceType.name.lowercase(Locale.ROOT)
    }

    /**
     * A selected vehicle drops the battery suffix. For example, an unselected reserved scooter at
     * 73% gives "map_scooter_reserved_battery4", and a selected e-bike gives "map_ebike_selected".
     * Anything that is not a scooter is treated as an e-bike.
     */
    private fun vehicleIconName(vehicle: Vehicle, isSelected: Boolean): String {
        val builder = StringBuilder("map_")
        builder.append(if (vehicle.isScooter()) "scooter" else "ebike")
        if (vehicle.isReserved()) builder.append("_reserved")
        if (isSelected) {
            builder.append("_selected")
        } else {
            val batteryLevel = batteryLevelIndex(vehicle.remainingBattery)
            builder.append("_battery$batteryLevel")
        }
        return builder.toString()
    }

    /**
     * Buckets the percentage into six steps. For example, 20 maps to 1, 21 to 2, and 95 to 5.
     * Anything outside 0..95, including 96–100 and negative values, maps to 6.
     */
    private fun batteryLevelIndex(remainingBattery: Double): Int {
        val batteryPercent = remainingBattery.toPercentInt()
        return when (batteryPercent) {
            in 0..20 -> 1
            in 21..40 -> 2
            in 41..60 -> 3
            in 61..80 -> 4
            in 81..95 -> 5
            else -> 6
        }
    }

    /**
     * Distances under 10 show "<10m", under 1000 show whole meters, and longer ones show
     * kilometers with one decimal, so 2400 gives "2.4km". Minutes round up, and any duration of 60
     * or less shows 1. For example, 61 s gives 2min and 600 s gives 10min.
     */
    private fun formatRouteSummary(duration: Int, distance: Int): String {
        val distanceText = when {
            distance < 10 -> "<10m"
            distance < 1000 -> "${distance}m"
            else -> String.format("%.1fkm", distance / 1000.0)
        }
        val minutes = if (duration > 60) ceil(duration / 60.0).toInt() else 1
        return "$distanceText, ${minutes}min"
    }

    /**
     * Without a block, the feature gets no properties object at all rather than an empty one.
     */
    private fun createFeature(geometry: Geometry, block: (JsonObject.() -> Unit)? = null): Feature {
        val json = if (block == null) null else buildJsonObject(block = block)
        return Feature.fromGeometry(geometry, json)
    }

    private fun buildJsonObject(block: JsonObject.() -> Unit): JsonObject {
        val json = JsonObject()
        json.block()
        return json
    }

    /**
     * Writes the full set of station flags next to `icon_id`. The station symbol layer reads
     * `icon_id`, and the click handlers read `sourceType` and `featureId`.
     */
    private fun createStationFeature(station: Station, isSelected: Boolean): Feature {
        return createFeature(station.position.toPoint()) {
            val iconId = stationIconName(station)
            addProperty("icon_id", iconId)
            addProperty("sourceType", "station")
            addProperty("featureId", station.id)
            addProperty("selected", isSelected)
            addProperty("designated", station.isDesignated())
            addProperty("preferred", station.isPreferred())
            addProperty("full", station.isFull())
        }
    }

    private fun refreshOverlays() {
        updateGeofenceFeatures()
        updateGeofenceIconFeatures()
    }

    /**
     * Parking stations join the geofence list when a trip is pending or the city allows parking
     * outside. They are grouped with the geofences by their fence type.
     */
    private fun updateGeofenceFeatures() {
        val fences: List<Fence> = if (!TripHelper.hasPendingTrips() && !CityConfigMgr.getInstance().allowsParkingOutside()) {
            geofences
        } else {
            geofences + stations.filter { it.isParkingStation() }
        }
        val fencesByType = fences.groupBy { it.fenceType }
        val lowSpeedFences = fencesByType[FenceType.LOW_SPEED] ?: emptyList()
        val noParkingFences = fencesByType[FenceType.NO_PARKING] ?: emptyList()
        val noRidingFences = fencesByType[FenceType.NO_RIDING] ?: emptyList()
        val designatedParkingFences = fencesByType[FenceType.DESIGNATED_PARKING] ?: emptyList()
        // Polygon stations are used only as holes cut into low-speed zones below.
        val polygonStations = stations.filter { it.isPolygonShape() }

        // Out of service: the whole world with the service areas cut out
        val serviceAreas = (fencesByType[FenceType.SERVICE] ?: emptyList()).map { fence ->
            LineString.fromLngLats(fence.positions.map { it.toPoint() })
        }
        val outOfServiceType = FenceType.OUT_OF_SERVICE
        // This feature carries a fence type and style values but no `featureId` or `sourceType`.
        // `handleGeofenceTap` therefore recognizes it only through its `fenceType` property.
        val outOfServiceFeature = createFeature(Polygon.fromOuterInner(worldOutline, serviceAreas)) {
            addProperty("fenceType", outOfServiceType.type)
            addProperty("fillColor", fillColor(outOfServiceType))
            addProperty("fillOpacity", fillOpacity(outOfServiceType))
            addProperty("borderColor", borderColor(outOfServiceType))
            addProperty("borderOpacity", borderOpacity(outOfServiceType))
        }

        // Features are listed in this order: out-of-service, low speed, designated parking, no
        // parking, then no riding. Low-speed zones get holes wherever no-riding zones, no-parking
        // zones or polygon stations overlap them, and no-parking zones get holes where no-riding
        // zones overlap. So a no-riding zone inside a low-speed zone shows only its own colors.
        val geofenceFeatures = listOf(
            listOf(outOfServiceFeature),
            convertFencesToFeatures(lowSpeedFences, listOf(noRidingFences, noParkingFences, polygonStations).flatten()),
            convertFencesToFeatures(designatedParkingFences),
            convertFencesToFeatures(noParkingFences, noRidingFences),
            convertFencesToFeatures(noRidingFences)
        ).flatten()
        geofenceSource.featureCollection(FeatureCollection.fromFeatures(geofenceFeatures))
    }

    /**
     * Only the four icon fence types get a marker, and fences without a center are dropped.
     * Parking stations are not included here, because only `geofences` is read.
     */
    private fun updateGeofenceIconFeatures() {
        val list = geofences.filter { iconFenceTypes.contains(it.fenceType) }.mapNotNull { fence ->
            fence.center?.toPoint()?.let { point -> createFeature(point) { addProperty("icon_id", fenceIconName(fence)) } }
        }
        geofenceIconSource.featureCollection(FeatureCollection.fromFeatures(list))
    }

    /**
     * Overlap tests come from `DistanceCalculator`; each overlapping fence becomes an inner ring.
     * `featureId` is written only for `Geofence` instances, so station-derived polygons cannot be
     * resolved by id in `handleGeofenceTap`.
     */
    private fun convertFencesToFeatures(fences: List<Fence>, overlapFences: List<Fence>? = null): List<Feature> {
        return fences.map { fence ->
            // overlapping fences are cut out as holes
            val overlays = overlapFences?.filter { DistanceCalculator.overlaps(fence.positions, it.positions) }?.map { os ->
                LineString.fromLngLats(os.positions.map { p -> p.toPoint() })
            }
            createFeature(Polygon.fromOuterInner(LineString.fromLngLats(fence.positions.map { p -> p.toPoint() }), overlays)) {
                addProperty("sourceType", "geofence")
                if (fence is Geofence) addProperty("featureId", fence.id)
                addProperty("fenceType", fence.fenceType.type)
                addProperty("fillColor", fillColor(fence.fenceType))
                addProperty("fillOpacity", fillOpacity(fence.fenceType))
                addProperty("borderColor", borderColor(fence.fenceType))
                addProperty("borderOpacity", borderOpacity(fence.fenceType))
            }
        }
    }

    /**
     * Colors are returned as hex strings because the layers read them through get expressions.
     * Station zones are colored only while a trip is pending and are transparent otherwise.
     */
    internal fun fillColor(fenceType: FenceType): String {
        val color = when (fenceType) {
            FenceType.NO_RIDING, FenceType.OUT_OF_SERVICE -> R.color.geofence_no_riding_fill
            FenceType.NO_PARKING -> R.color.geofence_no_parking_fill
            FenceType.DESIGNATED_PARKING -> R.color.geofence_designated_parking_fill
            FenceType.LOW_SPEED -> R.color.geofence_low_speed_fill
            FenceType.STATION -> if (TripHelper.hasPendingTrips()) R.color.geofence_station_fill else R.color.transparent
            else -> R.color.transparent
        }
        return ContextCompat.getColor(context, color).toHexColorString()
    }

    /**
     * No riding is the most opaque at 0.55. Out-of-service fill opacity is 0, and stations reach
     * 0.35 only during a pending trip. Every other type gets 0.35.
     */
    internal fun fillOpacity(fenceType: FenceType): Double {
        return when (fenceType) {
            FenceType.NO_RIDING -> 0.55
            FenceType.OUT_OF_SERVICE -> 0.0
            FenceType.STATION -> if (TripHelper.hasPendingTrips()) 0.35 else 0.0
            else -> 0.35
        }
    }

    internal fun borderColor(fenceType: FenceType): String {
        val color = when (fenceType) {
            FenceType.NO_RIDING -> R.color.geofence_no_riding_border
            FenceType.NO_PARKING -> R.color.geofence_no_parking_border
            FenceType.DESIGNATED_PARKING -> R.color.geofence_designated_parking_border
            FenceType.LOW_SPEED -> R.color.geofence_low_speed_border
            FenceType.STATION -> if (TripHelper.hasPendingTrips()) R.color.geofence_station_border else R.color.transparent
            else -> R.color.transparent
        }
        return ContextCompat.getColor(context, color).toHexColorString()
    }

    /**
     * No riding and out-of-service borders use 0.45, stations use 0.2 only during a pending trip,
     * and all others use 0.2.
     */
    internal fun borderOpacity(fenceType: FenceType): Double {
        return when (fenceType) {
            FenceType.NO_RIDING, FenceType.OUT_OF_SERVICE -> 0.45
            FenceType.STATION -> if (TripHelper.hasPendingTrips()) 0.2 else 0.0
            else -> 0.2
        }
    }

    /**
     * Runs after the style is ready. With a pending trip it switches to ride mode and returns
     * without touching the vehicle sources. Otherwise the vehicle shown in the open callout is
     * left out of its source, so it is not drawn twice. For example, with callout "vehicle,42"
     * open, vehicle 42 appears only as the callout.
     */
    private fun refreshVehicles(selected: Vehicle? = null) {
        mapboxMap.getStyle {
            if (TripHelper.hasPendingTrips()) {
                showRideMode()
                return@getStyle
            }
            showNormalMode()
            val selectedId = selected?.id ?: findTaggedAnnotationId("vehicle")

            // vehicles
            vehicles?.filter { it.isScooter() && it.id != selectedId }?.let { scooterSource.featureCollection(buildFeatureCollection(it)) }
            vehicles?.filter { it.isEBike() && it.id != selectedId }?.let { eBikeSource.featureCollection(buildFeatureCollection(it)) }
        }
    }

    private fun setVehicleLayersVisible(isVisible: Boolean) {
        val visibility = if (isVisible) Visibility.VISIBLE else Visibility.NONE
        mapboxMap.getStyle { style -> applyVehicleVisibility(visibility, style) }
    }

    /**
     * Null-safe lookups mean a missing layer is skipped instead of throwing.
     */
    private fun applyVehicleVisibility(visibility: Visibility, style: Style) {
        style.getLayer("eBikeLayerId")?.visibility(visibility)
        style.getLayer("eBikeClusterLayerId")?.visibility(visibility)
        style.getLayer("eBikeClusterCountLayerId")?.visibility(visibility)
        style.getLayer("scooterLayerId")?.visibility(visibility)
        style.getLayer("scooterClusterLayerId")?.visibility(visibility)
        style.getLayer("scooterClusterCountLayerId")?.visibility(visibility)
    }

    private fun buildFeatureCollection(vehicles: List<Vehicle>): FeatureCollection {
        val list = vehicles.map { vehicle -> createVehicleFeature(vehicle, false) }
        return FeatureCollection.fromFeatures(list)
    }

    private fun createVehicleFeature(vehicle: Vehicle, isSelected: Boolean): Feature {
        return createFeature(vehicle.position.toPoint()) {
            addProperty("icon_id", vehicleIconName(vehicle, isSelected))
            addProperty("sourceType", "vehicle")
            addProperty("featureId", vehicle.id)
            addProperty("selected", isSelected)
        }
    }

    /**
     * The station in the open callout, or the one passed in, is left out of the symbol source.
     * Because of that filter, every station feature written here carries `selected` = false. The
     * zone polygons below still include all stations.
     */
    private fun renderStations(selected: Station? = null) {
        mapboxMap.getStyle {
            val selectedId = selected?.id ?: findTaggedAnnotationId("station")
            // stations
            val list = stations.filter { it.id != selectedId }.map { station -> createStationFeature(station, selected?.id == station.id) }
            stationSource.featureCollection(FeatureCollection.fromFeatures(list))
            val polygons = stations.map { s ->
                val geometry = if (s.isCircleShape()) {
                    TurfTransformation.circle(s.position.toPoint(), s.gpsRadius, "meters")
                } else {
                    Polygon.fromLngLats(listOf(s.positions.map { it.toPoint() }))
                }
                createFeature(geometry) {
                    addProperty("sourceType", "station")
                    addProperty("featureId", s.id)
                    addProperty("fenceType", FenceType.STATION.type)
                    addProperty("fillColor", fillColor(FenceType.STATION))
                    addProperty("fillOpacity", fillOpacity(FenceType.STATION))
                    addProperty("borderColor", borderColor(FenceType.STATION))
                    addProperty("borderOpacity", borderOpacity(FenceType.STATION))
                }
            }
            stationGeofenceSource.featureCollection(FeatureCollection.fromFeatures(polygons))
        }
    }

    /**
     * Needs a fix. Otherwise it reports the nearest service fence to the user, with the current
     * zoom, to the listener.
     */
    private fun updateServiceArea() {
        val location = lastLocation ?: return
        val nearestFence = DistanceCalculator.findNearestGeofence(location.toPoint(), geofences.filter { it.isServiceFence() })
        homeMapListener.onLocationUpdated(location, nearestFence, cameraZoom)
    }

    /**
     * Only the first call passes. It flies to the user once the style is available and then
     * reports the starting position.
     */
    private fun onInitialPosition(position: Position) {
        if (styleLoaded) return
        styleLoaded = true
        mapboxMap.getStyle { moveToMyLocation("init_load") }
        homeMapListener.onInitialPosition(position)
    }

    /**
     * Follows the puck with north up and no tilt.
     */
    private fun followPuck() {
        val followPuck = FollowPuckViewportStateOptions.Builder()
            .bearing(FollowPuckViewportStateBearing.Constant(0.0))
            .pitch(0.0)
            .build()
        mapView.viewport.transitionTo(mapView.viewport.makeFollowPuckViewportState(followPuck))
    }

    /**
     * Stops any viewport state, such as follow-puck, and leaves the camera where it is.
     */
    private fun idleViewport() {
        mapView.viewport.idle()
    }

    /**
     * Does nothing unless a user setting is available. Turning the pulse off also sets the color
     * to 0.
     */
    fun enablePulse(enable: Boolean) {
        App.instance?.getUserSetting() ?: return
        mapboxMap.getStyle {
            val color = if (enable) ContextCompat.getColor(context, R.color.color_font_green) else 0
            mapView.location.updateSettings {
                pulsingEnabled = enable
                pulsingColor = color
            }
        }
    }

    /**
     * Camera
     */

    private fun flyTo(point: Point, zoom: Double, onEnd: () -> Unit = {}) {
        mapboxMap.flyTo(
            CameraOptions.Builder().center(point).zoom(zoom).build(),
            MapAnimationOptions.Builder().animatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            }).build()
        )
    }

    /**
     * Despite its name, this is the tap handler. It logs a CLICK action, queries the rendered
     * features under the tapped pixel and passes them to `handleFeatureClick`. The query answers
     * later through a callback, and an error result leads to no call.
     */
    private fun moveToMyLocationTarget(point: Point) {
        homeMapListener.onMapAction(point.toPosition(), "CLICK")

        val screenCoordinate = mapboxMap.pixelForCoordinate(point)
        mapboxMap.queryRenderedFeatures(RenderedQueryGeometry(screenCoordinate), RenderedQueryOptions(null, null)) { expected ->
            expected.mapValue(Expected.Transformer<List<QueriedFeature>, List<Feature>> { list -> list.map { it.feature } })
                .onValue { features -> handleFeatureClick(point, features) }
        }
    }

    /**
     * Insets are top, left, bottom and right in pixels, with the bottom doubled. For example, a
     * dimension resolving to 420 px gives insets of 420, 420, 840 and 420. The flight takes 1000
     * ms.
     */
    @Suppress("SameParameterValue")
    private fun fitCameraToPoints(points: List<Point>, @DimenRes padding: Int = R.dimen.dp_140) {
        val dp = context.resources.getDimension(padding).toDouble()
        val cameraOptions = mapboxMap.cameraForCoordinates(points, EdgeInsets(dp, dp, dp * 2, dp))
        mapboxMap.flyTo(cameraOptions, MapAnimationOptions.Builder().duration(1000).build())
    }

    val cameraZoom: Double
        get() = mapboxMap.cameraState.zoom

    fun getMapCenter(): Point {
        return mapboxMap.cameraState.center
    }

    /**
     * Distance from the map center to the north-east corner of the bounds computed for the current
     * camera, rounded and never below 1000. For example, 640.4 gives 1000 and 2499.6 gives 2500.
     */
    val visibleRadius: Long
        get() {
            val center = getMapCenter()
            val cameraOptions = CameraOptions.Builder().center(center).build()
            val coordinate = mapboxMap.coordinateBoundsForCamera(cameraOptions)
            val distance = DistanceCalculator.distance(center.latitude(), coordinate.north(), center.longitude(), coordinate.east())
            return max(distance.roundToLong(), 1000L)
        }

    /**
     * Map click handler
     */

    private fun setupGestures() {
        // Returning true marks every map click as handled by this listener.
        mapboxMap.addOnMapClickListener { point ->
            moveToMyLocationTarget(point)
            true
        }
        // Fires on every zoom change, including animated ones.
        mapView.camera.addCameraZoomChangeListener {
            homeMapListener.onZoomChanged(cameraZoom)
        }
        // Remembers the starting zoom so the end can be reported as ZOOM_IN or ZOOM_OUT. At the
        // start only the geofence callout is removed, and ending below zoom 12 removes every
        // callout.
        mapboxMap.addOnScaleListener(object : OnScaleListener {
            private var startZoom = 0.0
            override fun onScaleBegin(detector: StandardScaleGestureDetector) {
                startZoom = cameraZoom
                removeViewAnnotations(false)
            }

            override fun onScale(detector: StandardScaleGestureDetector) {}
            override fun onScaleEnd(detector: StandardScaleGestureDetector) {
                val center = getMapCenter().toPosition()
                val action = if (cameraZoom > startZoom) "ZOOM_IN" else "ZOOM_OUT"
                homeMapListener.onMapAction(center, action)
                if (cameraZoom < 12.0) removeViewAnnotations()
            }
        })

        mapboxMap.addOnMoveListener(object : OnMoveListener {
            private var startTime = 0L

            // A pan removes only the geofence callout, so vehicle or station callouts survive
            // panning.
            override fun onMoveBegin(detector: MoveGestureDetector) {
                startTime = System.currentTimeMillis()
                homeMapListener.onMoveStart()
                removeViewAnnotations(false)
            }

            // Returning false lets the map carry out the move.
            override fun onMove(detector: MoveGestureDetector): Boolean {
                return false
            }

            // Ends camera tracking after any manual pan. `onZoomEnd` is reported only when the
            // gesture lasted longer than 200 ms.
            override fun onMoveEnd(detector: MoveGestureDetector) {
                val duration = System.currentTimeMillis() - startTime
                val center = getMapCenter().toPosition()
                homeMapListener.onMapAction(center, "MOVE")
                updateLocationTracking(false)
                if (duration > 200L) homeMapListener.onZoomEnd(cameraZoom)
            }
        })

        mapboxMap.addOnShoveListener(object : OnShoveListener {
            override fun onShoveBegin(detector: ShoveGestureDetector) {}
            override fun onShove(detector: ShoveGestureDetector) {
                // Disables the shove detector on its first progress event. Nothing in this class
                // enables it again.
                mapboxMap.getGesturesManager()?.shoveGestureDetector?.setEnabled(false)
            }

            override fun onShoveEnd(detector: ShoveGestureDetector) {}
        })
    }

    /**
     * Stores each city's coordinates in the feature, so `handleServiceCityClick` can fly there
     * without looking the city up.
     */
    fun showServiceCities(cities: List<City>) {
        mapboxMap.getStyle {
            val features = cities.map { city ->
                createFeature(city.position.toPoint()) {
                    addProperty("sourceType", "service_city")
                    addProperty("service_city", city.name)
                    addProperty("city_latitude", city.position.latitude)
                    addProperty("city_longitude", city.position.longitude)
                }
            }
            serviceCitySource.featureCollection(FeatureCollection.fromFeatures(features))
        }
    }

    fun getUserPosition(): Position? {
        return App.instance?.userPosition
    }

    /**
     * Map content change handlers
     */

    fun updateStations(list: List<Station>) {
        stations = list
        renderStations()
    }

    fun setStations(list: List<Station>) {
        stations = list
    }

    fun findStationAt(position: Position): Station? {
        return DistanceCalculator.findStation(position, stations)
    }

    fun findGeofenceAt(position: Position): Geofence? {
        return DistanceCalculator.findGeofence(geofences, position)
    }

    /**
     * Stores the list, reports the nearest service fence and rebuilds the fence polygons and
     * icons. `setGeofences` stores only.
     */
    fun updateGeofences(list: List<Geofence>) {
        geofences = list
        updateServiceArea()
        refreshOverlays()
    }

    fun setGeofences(list: List<Geofence>) {
        geofences = list
    }

    /**
     * Stores the list and redraws vehicles, or switches to ride mode if a trip is pending.
     */
    fun updateVehicles(list: List<Vehicle>) {
        vehicles = list
        refreshVehicles()
    }

    /**
     * Location tracking
     */
    @SuppressLint("MissingPermission")
    fun moveToMyLocation(mapAction: String) {
        val loc = lastLocation ?: return
        val zoom = max(cameraZoom, 16.0)
        flyTo(loc.toPoint(), zoom) {
            homeMapListener.onMoveToMyLocation(loc.toPosition(), cameraZoom, mapAction)
        }
    }

    /**
     * When the engine result has no location, it falls back to `LocationHelper` and ignores a null
     * answer.
     */
    override fun onSuccess(result: LocationEngineResult?) {
        if (result?.lastLocation != null) {
            result.lastLocation?.let { onLocationChanged(it) }
        } else {
            LocationHelper.getLastKnownLocation(context) { location ->
                if (location != null) onLocationChanged(location)
            }
        }
    }

    override fun onFailure(exception: Exception) {
    }

    /**
     * Tracking starts only if permission is granted, the location component is enabled and
     * `enable` is true. Any other combination detaches the tracking listener.
     */
    fun updateLocationTracking(enable: Boolean) {
        if (PermissionsManager.areLocationPermissionsGranted(context) && mapView.location.enabled && enable) {
            mapView.location.addOnIndicatorPositionChangedListener(trackingPositionChangedListener)
        } else {
            mapView.location.removeOnIndicatorPositionChangedListener(trackingPositionChangedListener)
        }
    }

    private fun onIndicatorPositionChanged(point: Point) {
        val now = System.currentTimeMillis()
        // update the user position at most once every 200ms
        if (now - lastPositionUpdate > 200L) {
            lastPositionUpdate = now
            App.instance?.updateUserPosition(point.toPosition())
        }
    }

    /**
     * User location management
     */

    private fun onLocationChanged(location: Location) {
        App.instance?.updateLocation(location)
        lastLocation = location
        onInitialPosition(location.toPosition())
        updateServiceArea()
        fitCameraToVehicles()
    }

    /**
     * Any route shown before is cleared first. The camera fits the vehicle and the user, or just
     * the vehicle when there is no fix yet. The callout redraw then hides the vehicle's own
     * symbol.
     */
    fun selectVehicle(vehicle: Vehicle) {
        clearRoute()
        fitCameraToPoints(listOfNotNull(vehicle.position.toPoint(), lastLocation?.toPoint()))
        homeMapListener.onVehicleSelected(vehicle)
        showVehicleAnnotation(vehicle)
    }

    /**
     * During a pending trip, a designated station skips the route callout: callouts are cleared,
     * stations redrawn and a separate listener method is called.
     */
    private fun selectStation(station: Station) {
        clearRoute()
        if (TripHelper.hasPendingTrips() && station.isDesignated()) {
            removeViewAnnotations()
            renderStations()
            homeMapListener.onDesignatedStationSelected(station)
        } else {
            showStationRoute(station)
            homeMapListener.onStationSelected(station)
        }
    }

    fun showStationRoute(station: Station) {
        fitCameraToPoints(listOfNotNull(station.position.toPoint(), lastLocation?.toPoint()))
        showStationAnnotation(station)
    }

    /**
     * Clears the previous callout before adding this tagged one. The redraws then read the new
     * tag, so this vehicle leaves the symbol source and the previously selected item returns to
     * it.
     */
    private fun showVehicleAnnotation(vehicle: Vehicle) {
        removeViewAnnotations()
        val view = createVehicleView(vehicle)
        val annotation = vehicle.position.toPoint()
        mapView.viewAnnotationManager.addViewAnnotation(view, viewAnnotationOptions {
            geometry(annotation)
            anchor(ViewAnnotationAnchor.BOTTOM)
            allowOverlap(true)
            selected(true)
        })
        refreshVehicles()
        renderStations()
    }

    /**
     * Same sequence as the vehicle callout, keyed by the "station,<id>" tag.
     */
    private fun showStationAnnotation(station: Station) {
        removeViewAnnotations()
        val view = createStationView(station)
        val annotation = station.position.toPoint()
        mapView.viewAnnotationManager.addViewAnnotation(view, viewAnnotationOptions {
            geometry(annotation)
            anchor(ViewAnnotationAnchor.BOTTOM)
            allowOverlap(true)
            selected(true)
        })
        refreshVehicles()
        renderStations()
    }

    fun flyToVehicle(vehicle: Vehicle, onEnd: () -> Unit) {
        flyTo(vehicle.position.toPoint(), 18.0, onEnd)
    }

    /**
     * Returns early without a fix, without visible vehicles, or during a trip. With exactly one
     * visible vehicle it is also selected, and then the camera is still fitted to the user plus
     * all visible vehicles.
     */
    fun fitCameraToVehicles() {
        val location = lastLocation ?: return
        val visibleVehicles = UserMapDataHelper.getVisibleVehicles()
        if (visibleVehicles.isEmpty()) return
        if (TripHelper.hasPendingTrips()) return
        if (visibleVehicles.size == 1) {
            selectVehicle(visibleVehicles.first())
        }
        val points = ArrayList<Point>()
        points.add(location.toPoint())
        points.addAll(visibleVehicles.map { it.position.toPoint() })
        fitCameraToPoints(points)
    }

    /**
     * Decodes the route geometry with precision 6, shows it and marks its start. The camera fits
     * start, end and every route coordinate, with 80 dp padding instead of the default.
     */
    fun showRoute(routeResponse: DirectionRouteResponse) {
        val directionsRoute = routeResponse.route
        directionsRoute?.let {
            val routeGeometry = it.geometry()
            routeGeometry?.let { geometry ->
                setRouteVisible(true)
                // Convert the geometry to a line string
                val lineString = LineString.fromPolyline(geometry, Constants.PRECISION_6)
                val feature = Feature.fromGeometry(lineString)
                routeSource.feature(feature)
                routeResponse.start?.toPoint()?.let { start ->
                    routeStartSource.feature(Feature.fromGeometry(start))
                }
                val start = routeResponse.start?.toPoint()
                val end = routeResponse.end?.toPoint()
                // Start or end may be null. `filterNotNull` drops them before fitting.
                val list = mutableListOf(start, end)
                list.addAll(lineString.coordinates())
                fitCameraToPoints(list.filterNotNull(), padding = R.dimen.dp_80)
            }
        }

        // The response is stored only when its vehicle or station is the one whose callout is
        // open. The callout is then rebuilt so it shows the route bubble.
        val vehicle = routeResponse.vehicle
        if (vehicle != null && vehicle.id == findTaggedAnnotationId("vehicle")) {
            this.routeResponse = routeResponse
            showVehicleAnnotation(vehicle)
        }
        val station = routeResponse.station
        if (station != null && station.id == findTaggedAnnotationId("station")) {
            this.routeResponse = routeResponse
            showStationAnnotation(station)
        }
    }

    /**
     * Hides the route layers but leaves their source data in place. The next `showRoute`
     * overwrites it.
     */
    fun clearRoute() {
        routeResponse = null
        setRouteVisible(false)
    }

    private fun setRouteVisible(isVisible: Boolean) {
        mapboxMap.getStyle { style -> applyRouteVisibility(isVisible, style) }
    }

    private fun applyRouteVisibility(isVisible: Boolean, style: Style) {
        val visibility = if (isVisible) Visibility.VISIBLE else Visibility.NONE
        style.getLayer("routeFillLayerId")?.visibility(visibility)
        style.getLayer("routeBorderLayerId")?.visibility(visibility)
        style.getLayer("routeStartLayerId")?.visibility(visibility)
    }

    /**
     * Stops engine updates and detaches both indicator listeners and the debug overlay.
     */
    fun onDestroy() {
        locationEngine.removeLocationUpdates(this)
        mapView.location.removeOnIndicatorPositionChangedListener(trackingPositionChangedListener)
        removeLocationListener()

        DebugOverlayManager.hide(mapView)
    }

    private fun removeLocationListener() {
        mapView.location.removeOnIndicatorPositionChangedListener(indicatorListener)
    }

    /**
     * A tap on a cluster zooms in two levels around the tap and stops there. Otherwise the first
     * point feature carrying `sourceType` decides the action. Route start and fence icon points
     * carry no `sourceType`, so they fall through to the empty-tap path, and so do unknown
     * `sourceType` values.
     */
    private fun handleFeatureClick(point: Point, list: List<Feature>) {
        // zoom to cluster
        list.lastOrNull { it.geometry()?.type() == "Point" && it.getBooleanProperty("cluster") == true }?.let {
            flyTo(point, cameraZoom + 2.0)
            return
        }
        // tapped a vehicle, station or service city
        val feature = list.firstOrNull { it.geometry()?.type() == "Point" && it.hasNonNullValueForProperty("sourceType") }
        // Nothing selectable was hit. The geofence handling may clear callouts, and the redraws
        // then put any previously hidden selected item back into its source.
        if (feature == null) {
            homeMapListener.onMapEmptyClick()
            handleGeofenceTap(point, list)
            renderStations()
            refreshVehicles()
            return
        }
        when (feature.getStringProperty("sourceType")) {
            "vehicle" -> handleVehicleClick(feature)
            "station" -> handleStationClick(feature)
            "service_city" -> handleServiceCityClick(feature)
        }
    }

    /**
     * The `service_city` property holds the city name, which is passed to the listener as the
     * code. The camera then flies to the city at zoom 12.
     */
    private fun handleServiceCityClick(it: Feature) {
        val longitude = it.getNumberProperty("city_longitude").toDouble()
        val latitude = it.getNumberProperty("city_latitude").toDouble()
        val code = it.getStringProperty("service_city")
        homeMapListener.onServiceCityClick(code)
        flyTo(Point.fromLngLat(longitude, latitude), 12.0)
    }

    /**
     * Ids with no matching station in the current list are ignored.
     */
    private fun handleStationClick(it: Feature) {
        val stationId = it.getProperty("featureId").asLong
        stations.firstOrNull { s -> s.id == stationId }?.let { station -> selectStation(station) }
    }

    /**
     * Logs the marker tap with QR code and type ("ebike" or "escooter") before selecting. Unknown
     * ids are ignored.
     */
    private fun handleVehicleClick(it: Feature) {
        val vehicleId = it.getProperty("featureId").asLong
        vehicles?.firstOrNull { v -> v.id == vehicleId }?.let { vehicle ->
            val type = if (vehicle.isEBike()) "ebike" else "escooter"
            AnalyticsTracker2.track("Ride Map VehicleMarker Clicked", listOf("qr_code" to vehicle.qrCode, "vehicle_type" to type))
            selectVehicle(vehicle)
        }
    }

    private fun handleGeofenceTap(point: Point, list: List<Feature>) {
        // Station zones count as tap targets only during a trip or when parking outside is not
        // allowed. A station zone hit wins over any geofence.
        val station = if (TripHelper.hasPendingTrips() || !CityConfigMgr.getInstance().allowsParkingOutside()) {
            list.lastOrNull { feature ->
                feature.geometry()?.type() == "Polygon" &&
                feature.getStringProperty("sourceType") == "station"
            }?.let { feature ->
                val id = feature.getProperty("featureId")?.asLong
                stations.firstOrNull { id != null && it.id == id }
            }
        } else null
        if (station != null) {
            selectStation(station)
            return
        }

        // Geofence
        val geofenceFeature = list.filter { feature ->
            feature.geometry()?.type() == "Polygon" &&
            feature.getStringProperty("sourceType") == "geofence"
        }
        // When several geofence polygons overlap the tap, the one whose type comes first in
        // `FenceType` is chosen. Features whose id is not in `geofences` are skipped.
        val geofence = geofenceFeature
            .mapNotNull { feature ->
                val id = feature.getProperty("featureId")?.asLong
                geofences.firstOrNull { id != null && it.id == id }
            }
            .sortedBy { it.fenceType.ordinal }
            .firstOrNull()
        clearRoute()
        // With no geofence hit, the out-of-service callout appears only if the out-of-service
        // polygon was hit and the point lies inside no service fence. Every other case just clears
        // the callouts.
        if (geofence == null) {
            val isOutOfService = list.any { it.getStringProperty("fenceType") == FenceType.OUT_OF_SERVICE.type }
            if (!isOutOfService) {
                removeViewAnnotations()
                return
            }
            val fences = geofences.filter { it.isServiceFence() }
            val none = fences.none { it.isPositionInsideFence(point.toPosition()) }
            if (none) {
                showGeofenceAnnotation(point, Geofence.OUT_OF_SERVICE)
            } else {
                removeViewAnnotations()
            }
        } else {
           showGeofenceAnnotation(point, geofence)
        }
    }

    /**
     * Replaces any existing callout. The geofence callout is raised by a 20 dp offset above the
     * tapped point and is not marked selected.
     */
    private fun showGeofenceAnnotation(point: Point, geofence: Geofence) {
        removeViewAnnotations()
        val view = createGeofenceView(geofence)
        val offset = context.getDimenPixels(R.dimen.dp_20)
        mapView.viewAnnotationManager.addViewAnnotation(view, viewAnnotationOptions {
            geometry(point)
            anchor(ViewAnnotationAnchor.BOTTOM)
            offsetY(offset)
            allowOverlap(true)
        })
    }

    /**
     * With `all` false, only the first callout whose tag starts with "geofence" is removed.
     */
    fun removeViewAnnotations(all: Boolean = true) {
        if (!all) {
            // only the geofence annotation is removed
            val view = mapView.viewAnnotationManager.annotations.keys.firstOrNull {
                ((it.tag as? String) ?: "").startsWith("geofence")
            }
            if (view != null) {
                mapView.viewAnnotationManager.removeViewAnnotation(view)
            }
            return
        }
        mapView.viewAnnotationManager.removeAllViewAnnotations()
    }

    // Annotation views are tagged as "<type>,<id>"; only the first tagged view is checked.
    private fun findTaggedAnnotationId(type: String): Long? {
        // Takes the tag of the first callout view that has one. For example, "vehicle,42" asked
        // for "vehicle" gives 42, and "station,7" asked for "vehicle" gives null. `toLong` throws
        // if the id part is not numeric.
        val tag = mapView.viewAnnotationManager.annotations.keys.firstNotNullOfOrNull { it.tag }
        val parts = (tag as? String)?.split(",")
        return if (parts != null && parts.firstOrNull() == type) parts.lastOrNull()?.toLong() else null
    }

    /**
     * Types without a label resolve to the empty string resource.
     */
    private fun fenceLabel(fence: Fence): String {
        val resId = when (fence.fenceType) {
            FenceType.NO_RIDING -> R.string.map_label_no_riding_zone
            FenceType.NO_PARKING -> R.string.map_label_no_parking_zone
            FenceType.DESIGNATED_PARKING -> R.string.label_designated_parking_zone
            FenceType.LOW_SPEED -> R.string.map_label_low_speed_zone
            FenceType.OUT_OF_SERVICE -> R.string.map_label_out_of_sevice_zone
            else -> R.string.empty
        }
        return context.getString(resId)
    }

    /**
     * The low-speed text is formatted with the fence's speed limit. Out-of-service reuses the
     * no-riding content text.
     */
    private fun geofenceLabel(fence: Geofence): String {
        val resId = when (fence.fenceType) {
            FenceType.NO_RIDING -> R.string.map_label_no_riding_zone_content
            FenceType.NO_PARKING -> R.string.map_label_no_parking_zone_content
            FenceType.DESIGNATED_PARKING -> R.string.label_designated_parking_zone_content
            FenceType.LOW_SPEED -> return context.getString(R.string.label_speed_geofence_callout_content, fence.speedLimit)
            FenceType.OUT_OF_SERVICE -> R.string.map_label_no_riding_zone_content
            else -> R.string.empty
        }
        return context.getString(resId)
    }

    fun getLastLocation(): Location? {
        return lastLocation
    }

    companion object {
        /**
         * The fence types that get a center icon. Each one must have a "map_<lowercase name>"
         * entry in `iconResourceIds`.
         */
        private val iconFenceTypes = listOf(FenceType.NO_RIDING, FenceType.NO_PARKING, FenceType.DESIGNATED_PARKING, FenceType.LOW_SPEED)

        /**
         * Image names registered with the style. They must cover every name `vehicleIconName`,
         * `stationIconName` and `fenceIconName` can produce, or that feature shows no icon.
         */
        private val iconResourceIds = mapOf(
            "map_scooter_battery1" to R.drawable.map_scooter_battery1,
            "map_scooter_battery2" to R.drawable.map_scooter_battery2,
            "map_scooter_battery3" to R.drawable.map_scooter_battery3,
            "map_scooter_battery4" to R.drawable.map_scooter_battery4,
            "map_scooter_battery5" to R.drawable.map_scooter_battery5,
            "map_scooter_battery6" to R.drawable.map_scooter_battery6,
            "map_ebike_battery1" to R.drawable.map_ebike_battery1,
            "map_ebike_battery2" to R.drawable.map_ebike_battery2,
            "map_ebike_battery3" to R.drawable.map_ebike_battery3,
            "map_ebike_battery4" to R.drawable.map_ebike_battery4,
            "map_ebike_battery5" to R.drawable.map_ebike_battery5,
            "map_ebike_battery6" to R.drawable.map_ebike_battery6,
            "map_scooter_reserved_battery1" to R.drawable.map_scooter_reserved_battery1,
            "map_scooter_reserved_battery2" to R.drawable.map_scooter_reserved_battery2,
            "map_scooter_reserved_battery3" to R.drawable.map_scooter_reserved_battery3,
            "map_scooter_reserved_battery4" to R.drawable.map_scooter_reserved_battery4,
            "map_scooter_reserved_battery5" to R.drawable.map_scooter_reserved_battery5,
            "map_scooter_reserved_battery6" to R.drawable.map_scooter_reserved_battery6,
            "map_ebike_reserved_battery1" to R.drawable.map_ebike_reserved_battery1,
            "map_ebike_reserved_battery2" to R.drawable.map_ebike_reserved_battery2,
            "map_ebike_reserved_battery3" to R.drawable.map_ebike_reserved_battery3,
            "map_ebike_reserved_battery4" to R.drawable.map_ebike_reserved_battery4,
            "map_ebike_reserved_battery5" to R.drawable.map_ebike_reserved_battery5,
            "map_ebike_reserved_battery6" to R.drawable.map_ebike_reserved_battery6,
            "map_scooter_selected" to R.drawable.map_scooter_selected,
            "map_ebike_selected" to R.drawable.map_ebike_selected,
            "map_scooter_reserved_selected" to R.drawable.map_scooter_reserved_selected,
            "map_ebike_reserved_selected" to R.drawable.map_ebike_reserved_selected,
            "map_full_station" to R.drawable.map_full_station,
            "map_preferred_designated_station" to R.drawable.map_preferred_designated_station,
            "map_designated_station" to R.drawable.map_designated_station,
            "map_preferred_station" to R.drawable.map_preferred_station,
            "map_station" to R.drawable.map_station,
            "map_no_riding" to R.drawable.map_no_riding,
            "map_no_parking" to R.drawable.map_no_parking,
            "map_designated_parking" to R.drawable.map_designated_parking,
            "map_low_speed" to R.drawable.map_low_speed
        )
    }
}
