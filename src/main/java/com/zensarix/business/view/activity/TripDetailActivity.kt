/*
 * Shows one trip's amount, distance, date and start and end times, and draws its route and start
 * and end station markers on a Mapbox map. Data arrives in two stages: an order passed in the
 * intent fills the text at once, and the presenter then fetches the order by id and hands it to
 * showOrderData, which stores it. Map drawing needs both the stored order and the loaded map
 * style, which can arrive in either order, so checkRenderRoutes is called from both sides and
 * draws only once both are set. The route layer and source ids are kept so that each redraw first
 * removes the previous line.
 */
package com.zensarix.business.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import butterknife.BindView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import com.zensarix.business.model.Position
import com.zensarix.business.model.ReturnedStation
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.presenter.TripDetailPresenter
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.DateUtils
import java.util.Locale
import java.util.UUID

class TripDetailActivity : BaseActivity(), TripDetailPresenter.TripDetailView, OnMapReadyCallback {

    companion object {
        /**
         * Passing DEFAULT_ORDER_ID as orderId makes init skip the fetch. A non-null order lets the
         * screen show its text before any fetch returns.
         */
        fun getIntentToMe(context: Context, orderId: Long, order: Order?, fromHistory: Boolean): Intent {
            val intent = Intent(context, TripDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            if (null != order) {
                intent.putExtra("order", order)
            }
            intent.putExtra("fromHistoryActivity", fromHistory)
            return intent
        }
    }

    @BindView(R.id.map_view)
    lateinit var mapboxView: MapView

    @BindView(R.id.tx_currency_symbol)
    lateinit var txCurrency: TextView

    @BindView(R.id.order_amount_text)
    lateinit var txAmount: TextView

    @BindView(R.id.order_date_text)
    lateinit var txDate: TextView

    @BindView(R.id.order_time_text)
    lateinit var txTime: TextView

    @BindView(R.id.order_distance_text)
    lateinit var txDistance: TextView

    private var mapboxMap: MapboxMap? = null
    private var mapboxStyle: Style? = null
    private var orderId: Long = -1L
    private var order: Order? = null
    private var tripDetailPresenter: TripDetailPresenter? = null
    private var fromHistoryActivity = true
    private var positionLayerId: String? = null
    private var positionSourceId: String? = null


    override fun init() {
        // A missing extra gives DEFAULT_ORDER_ID, which is checked below to decide whether to
        // fetch.
        orderId = intent.getLongExtra("orderId", DEFAULT_ORDER_ID)
        fromHistoryActivity = intent.getBooleanExtra("fromHistoryActivity", true)
        // The map loads asynchronously, so the request starts before the text is filled.
        initMap()
        val orderCache = intent.getParcelableExtra<Order>("order")
        if (orderCache != null) {
            showBasicOrderInfo(orderCache)
        }
        if (orderId != DEFAULT_ORDER_ID) {
            // The safe call skips the fetch if the presenter has not been created yet.
            this.tripDetailPresenter?.getOrderById(orderId)
        }
        // The currency symbol comes from CountryMgr, not from the order.
        txCurrency.text = CountryMgr.getInstance().currencySymbol
    }

    override fun getPresenter(): Presenter<*>? {
        if (tripDetailPresenter == null) {
            this.tripDetailPresenter = TripDetailPresenter(this)
        }
        return tripDetailPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_trip_detail
    }

    override fun getScreenName(): String {
        return "trip_detail_screen"
    }

    override fun showOrderData(order: Order) {
        this.order = order
        showBasicOrderInfo(order)
        // Draws now if the map style is already loaded; otherwise onMapReady draws later.
        checkRenderRoutes()
    }

    @SuppressLint("SetTextI18n")
    private fun showBasicOrderInfo(orderCache: Order) {
        // An English locale keeps a dot as the decimal separator, so 12.5 shows as "12.50".
        txAmount.text = String.format(Locale.ENGLISH, "%.2f", orderCache.finalAmount)
        val tripCache = orderCache.trip
        if (tripCache != null) {
            // The mileage is divided by 1000 and shown with one decimal, so 2300.0 shows as "2.3".
            txDistance.text = String.format(Locale.ENGLISH, "%.1f", tripCache.totalMileage.div(1000))
            // startTime and endTime are forced non-null, so a trip that lacks either throws here.
            txDate.text = "Trip Date: " + DateUtils.formatDate(tripCache.startTime!!, DateUtils.DAY_FORMAT)
            txTime.text = "Started at " + DateUtils.formatDate(tripCache.startTime!!, DateUtils.TIME_AM_OR_PM_FORMAT) + ", completed at " + DateUtils.formatDate(tripCache.endTime!!, DateUtils.TIME_AM_OR_PM_FORMAT)
        }
    }

    private fun initMap() {
        mapboxView.getMapAsync(this)
    }

    /**
     * Both stations use the same icon, and a null station gets no marker.
     */
    private fun renderStationMakers(startStation: ReturnedStation?, endStation: ReturnedStation?) {
        val iconFactory = IconFactory.getInstance(this)
        val carIcon = iconFactory.fromResource(R.mipmap.station_icon)
        // Removes the markers from any earlier call, so repeated renders do not pile up
        // duplicates.
        mapboxMap?.clear()
        if (startStation != null) {
            val stationLatLong = LatLng(startStation.latitude, startStation.longitude)
            mapboxMap?.addMarker(
                MarkerOptions()
                    .position(stationLatLong)
                    .icon(carIcon)
                    .title("Start: ${startStation.name}")
            )
        }
        if (endStation != null) {
            val stationLatLong = LatLng(endStation.latitude, endStation.longitude)
            mapboxMap?.addMarker(
                MarkerOptions()
                    .position(stationLatLong)
                    .icon(carIcon)
                    .title("End: ${endStation.name}")
            )
        }
    }

    private fun renderPositionRoutes(positions: List<Position>?) {
        // A null or empty list leaves any previously drawn route in place.
        if (positions.isNullOrEmpty()) return
        if (positionLayerId != null) {
            // The layer is removed before its source, because the layer refers to that source.
            this.mapboxStyle?.removeLayer(this.positionLayerId!!)
        }
        if (positionSourceId != null) {
            this.mapboxStyle?.removeSource(this.positionSourceId!!)
        }
        // New random ids are made on every render, so the new source and layer never reuse the
        // removed names.
        positionLayerId = UUID.randomUUID().toString()
        positionSourceId = UUID.randomUUID().toString()

        val pointList = MutableList(size = positions.size) {
            // GeoJSON points take longitude first, then latitude.
            Point.fromLngLat(positions[it].longitude, positions[it].latitude)
        }
        val lineString = LineString.fromLngLats(pointList)
        val geoJson = FeatureCollection.fromFeature(Feature.fromGeometry(lineString))
        val geoJsonSource = GeoJsonSource(this.positionSourceId, geoJson)
        this.mapboxStyle?.addSource(geoJsonSource)
        val routeLayer = LineLayer(this.positionLayerId, this.positionSourceId)
        routeLayer.setProperties(
            PropertyFactory.lineWidth(3f),
            PropertyFactory.lineCap("round"),
            PropertyFactory.lineJoin("round"),
            PropertyFactory.lineColor(Color.parseColor("#F4621D"))
        )
        this.mapboxStyle?.addLayer(routeLayer)
        // Centres the camera on the first recorded position at zoom 13.
        positions.firstOrNull()?.run {
            val stationLatLong = LatLng(this.latitude, this.longitude)
            this@TripDetailActivity.mapboxMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    stationLatLong,
                    13.0
                )
            )
        }
    }

    private fun checkRenderRoutes() {
        // Called from both showOrderData and the style callback; only the second of the two calls
        // gets past this check.
        if (this.mapboxStyle == null || this.order == null) return
        val startStation = this.order?.trip?.startStation
        val endStation = this.order?.trip?.returnedStation
        renderStationMakers(startStation, endStation)
        val positions = this.order?.trip?.positions
        renderPositionRoutes(positions)
    }

    fun getMapView(): MapView {
        return mapboxView
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        // The style loads asynchronously. Only inside this callback is mapboxStyle set, so route
        // layers can be added only after it runs.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11") {
            mapboxStyle = it
            checkRenderRoutes()
        }

    }
}
