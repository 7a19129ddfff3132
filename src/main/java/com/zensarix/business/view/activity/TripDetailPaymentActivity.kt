/*
 * Shows a finished or pending trip's payment screen: init wires the buttons, starts the
 * asynchronous map load and asks TripDetailViewModel for the order whose id came in the launch
 * intent. The view model's order LiveData feeds bindOrder, which stores the order, sets button
 * visibility, fills the summary views and draws the route. The order and the map style arrive
 * independently, so the stored order is redrawn once the style is ready; any route drawing before
 * that only hides the map. Marker and route ids are kept in fields so each redraw removes the
 * previous layers and sources first.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.hhyu.neuron.R
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.zensarix.business.model.Order
import com.zensarix.business.model.Position
import databinding.TripDetailPaymentBinding
import com.zensarix.business.viewmodels.TripDetailViewModel
import java.util.ArrayList
import java.util.UUID
import com.zensarix.business.util.DrawableUtils
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.extension.onThrottledClick
import com.zensarix.business.util.ActivityHelper

class TripDetailPaymentActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Ids of the current route line layer and its source; null until the first route is drawn,
     * then replaced with new random ids on every redraw.
     */
    private var styleLayerId: String? = null
    private var styleSourceId: String? = null
    private var mapboxMap: MapboxMap? = null
    private var mapStyle: Style? = null
    private var order: Order? = null
    /**
     * Ids of the start and end marker layers and sources added by addStationMarker, kept so
     * addStationMarkers can remove them before adding new ones.
     */
    private val markerLayerIds = ArrayList<String>()
    private val markerSourceIds = ArrayList<String>()

    @BindView(R.id.root)
    lateinit var root: View
    /**
     * root is lateinit, so reading binding before the view is bound throws; the lazy binding also
     * hands this activity to the layout.
     */
    private val binding: TripDetailPaymentBinding by lazy {
        TripDetailPaymentBinding.bind(root).apply { setActivity(this@TripDetailPaymentActivity) }
    }
    private val viewModel by viewModels<TripDetailViewModel>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_trip_detail_payment
    }

    fun getMapView(): MapView {
        return binding.mapView
    }

    override fun init() {
        initMap()
        setupSendReceipt()
        setupContactService()
        setupMakePayment()
        observeViewModel()

        // A missing extra yields -1, which is still passed to loadOrder.
        val orderId = intent.getLongExtra(PARAM_ORDER_ID, -1)
        viewModel.loadOrder(orderId)
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        with(mapboxMap.uiSettings) {
            isLogoEnabled = false
            isAttributionEnabled = false
        }
        // Style loading is asynchronous, and mapStyle is only set inside this callback, so the
        // icons and the route for an order that arrived earlier are added here.
        mapboxMap.setStyle(Style.Builder().fromUri("mapbox://styles/example-org/example-style-id")) {
            mapStyle = it
            setupLocalization()
            addStationIcons()
            // Covers the case where bindOrder ran before the style was ready and updateMapRoute
            // had hidden the map.
            order?.let { updateMapRoute(it) }
        }
    }

    private fun setupContactService() {
        binding.contactService.onThrottledClick {
            startActivity(FeedbackActivity.createIntent(this))
        }
    }

    private fun setupMakePayment() {
        binding.makePayment.onThrottledClick {
            // The id and credit amount are null if no order has been bound yet; this screen
            // finishes after starting the payment screen.
            startActivity(ConfirmPaymentActivity.createOrderIntent(this,
                order?.id,
                order?.detail?.creditAmount))
            finish()
        }
    }

    private fun initMap() {
        binding.mapView.getMapAsync(this)
    }

    private fun setupLocalization() {
        val style = mapStyle ?: return
        val map = mapboxMap ?: return
        val plugin = LocalizationPlugin(binding.mapView, map, style)
        // A RuntimeException from matching the device language is only printed, so it does not
        // stop the icons and route from being added afterwards.
        try {
            plugin.matchMapLanguageWithDeviceDefault()
        } catch (exception: RuntimeException) {
            exception.printStackTrace()
        }
    }

    private fun addStationIcons() {
        // These image names are the ones addStationMarker passes to iconImage, so they must be
        // registered on the style before any marker is added.
        mapStyle?.addImage("startStationIcon", DrawableUtils.getBitmap(this, R.drawable.bg_blue_circle_dot))
        mapStyle?.addImage("endStationIcon", DrawableUtils.getBitmap(this, R.drawable.bg_red_circle_dot))
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { handleLoading(it) }
        viewModel.order.observe(this) { handleOrderUpdate(it) }
    }

    /**
     * Any value hides the spinner started by the send-receipt click; only true shows the
     * receipt-sent message.
     */
    private fun handleLoading(isSuccess: Boolean?) {
        hideLoading()
        if (isSuccess == true) showReceiptSentMessage()
    }

    private fun handleOrderUpdate(order: Order?) {
        hideLoading()
        if (order != null) bindOrder(order)
    }

    private fun setupSendReceipt() {
        binding.sendReceipt.onThrottledClick {
            // Ignored until an order with an id has been bound; the spinner shown here is hidden
            // by handleLoading.
            order?.id?.let {
                showLoading()
                viewModel.sendReceipt(it)
            }
        }
    }

    private fun bindOrder(order: Order) {
        this.order = order
        // A pending order offers payment instead of a receipt; otherwise the receipt button shows
        // only for a positive total, so a total of 0 hides it.
        if (order.isPending) {
            with(binding) {
                sendReceipt.visibility = View.GONE
                txPaymentPending.visibility = View.VISIBLE
                makePayment.visibility = View.VISIBLE
            }
        } else {
            with(binding) {
                sendReceipt.visibility = if (order.totalAmount > 0) View.VISIBLE else View.GONE
                txPaymentPending.visibility = View.GONE
                makePayment.visibility = View.GONE
            }
        }
        binding.tripPaymentSummary.bindOrder(order)
        binding.tripPaymentDetail.bindOrder(order)
        binding.tripPaymentSummary.visibility = View.VISIBLE
        binding.tripPaymentDetail.visibility = View.VISIBLE
        handleAutoEnd(order)
        showPayFailedMessage(order)
        updateMapRoute(order)
        // Returns the scroll to the top after the contents change.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun showReceiptSentMessage() {
        showMessage(R.string.msg_send_receipt)
    }

    private fun handleAutoEnd(order: Order) {
        if (order.trip?.autoEnd == true) {
            ActivityHelper.showAutoEndMessage(this)
        }
    }

    private fun showPayFailedMessage(order: Order) {
        val msg = order.payFailedMsg
        // Skips the dialog when the activity is closing or destroyed, when there is no message, or
        // when the order is no longer pending.
        if (!isFinishing && !isDestroyed && msg != null && order.isPending) {
            ActivityHelper.showErrorMessage(this, msg)
        }
    }

    private fun updateMapRoute(order: Order) {
        // The route is shown only when the style is loaded, positions exist, and the trip is
        // neither short nor auto-ended nor force-ended; any other case hides the map view.
        val positions = order.trip?.positions
        if (mapStyle != null &&
                positions != null &&
                positions.isNotEmpty() &&
                !order.shortTrip &&
                order.trip?.autoEnd != true &&
                order.trip?.forceEnd != true) {
            binding.mapView.visibility = View.VISIBLE
            // The first and last recorded positions become the start and end markers.
            addStationMarkers(positions.first(), positions.last())
            drawTripRoute(positions)
        } else {
            binding.mapView.visibility = View.GONE
        }
    }

    private fun addStationMarkers(startPosition: Position?, endPosition: Position?) {
        // Clears annotations, then removes the previous marker layers before the sources they read
        // from, so repeated bindOrder calls don't stack markers.
        mapboxMap?.clear()
        markerLayerIds.forEach { mapStyle?.removeLayer(it) }
        markerSourceIds.forEach { mapStyle?.removeSource(it) }
        markerLayerIds.clear()
        markerSourceIds.clear()
        startPosition?.let {
            val startPointFeature = resources.getString(R.string.label_trip_start)
            addStationMarker(it, startPointFeature, "startStationIcon")
        }
        endPosition?.let {
            val endPointFeature = resources.getString(R.string.label_trip_end)
            addStationMarker(it, endPointFeature, "endStationIcon")
        }
    }

    private fun addStationMarker(position: Position, featureName: String, icon: String) {
        // Fresh random ids keep the new source and layer from clashing with earlier ones.
        val symbolLayerId = UUID.randomUUID().toString()
        val destinationSymbolSourceId = UUID.randomUUID().toString()
        val feature = Feature.fromGeometry(Point.fromLngLat(position.longitude, position.latitude))

        val source = GeoJsonSource(destinationSymbolSourceId, FeatureCollection.fromFeature(feature))
        mapStyle?.addSource(source)
        markerSourceIds.add(destinationSymbolSourceId)

        val symbolLayer =
                SymbolLayer(symbolLayerId, destinationSymbolSourceId).withProperties(textField(featureName),
                        textColor(ContextCompat.getColor(this, R.color.color_font_black)),
                        textSize(13f),
                        textFont(arrayOf("Open Sans Bold")),
                        textAllowOverlap(true),
                        textOffset(arrayOf(0f, 1f)),
                        iconImage(icon),
                        iconAllowOverlap(true),
                        iconAnchor("center"))
        // Index 101 sits above the route line added at 100, so markers draw over the route; the
        // label is offset one unit below the icon.
        mapStyle?.addLayerAt(symbolLayer, 101)
        markerLayerIds.add(symbolLayerId)
    }

    private fun drawTripRoute(positions: List<Position>) {
        if (positions.isEmpty()) return
        // Removes the previous route layer before its source, then takes new ids for this draw.
        styleLayerId?.let { mapStyle?.removeLayer(it) }
        styleSourceId?.let { mapStyle?.removeSource(it) }
        styleLayerId = UUID.randomUUID().toString()
        styleSourceId = UUID.randomUUID().toString()
        val points = ArrayList<Point>(positions.size)
        positions.forEach { points.add(Point.fromLngLat(it.longitude, it.latitude)) }
        val geoJsonSource =
                GeoJsonSource(
                        styleSourceId,
                        FeatureCollection.fromFeature(Feature.fromGeometry(LineString.fromLngLats(points))))
        mapStyle?.addSource(geoJsonSource)
        val style =
                LineLayer(styleLayerId, styleSourceId).apply {
                    setProperties(PropertyFactory.lineWidth(4f),
                            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                            PropertyFactory.lineColor(ContextCompat.getColor(this@TripDetailPaymentActivity,
                                    R.color.linkBlue)))
                }
        mapStyle?.addLayerAt(style, 100)
        // The box is the min and max of latitude and longitude; points at (10, 20) and (12, 25) as
        // (lat, lng) give south 10, north 12, west 20, east 25. Nulls only come from an empty
        // list, which the early return already excludes.
        val bottom = positions.map { it.latitude }.minOrNull()
        val top = positions.map { it.latitude }.maxOrNull()
        val left = positions.map { it.longitude }.minOrNull()
        val right = positions.map { it.longitude }.maxOrNull()
        if (bottom != null && top != null && left != null && right != null) {
            // LatLngBounds.from takes north, east, south, west in that order; the camera fits this
            // box with 100 pixels of padding.
            val bbox = LatLngBounds.from(top, right, bottom, left)
            mapboxMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bbox, 100))
        }
    }

    override fun getScreenName(): String? {
        return "trip_detail_screen"
    }

    override fun getAnalyticsEventName(): String? {
        return "History PaymentDetail Viewed"
    }

    companion object {
        private const val PARAM_ORDER_ID = "orderId"

        /**
         * The order id is the only extra; init reads it back with -1 as the default.
         */
        fun createIntent(context: Context, orderId: Long): Intent {
            val intent = Intent(context, TripDetailPaymentActivity::class.java)
            intent.putExtra(PARAM_ORDER_ID, orderId)
            return intent
        }
    }
}
