package com.zensarix.business.view.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.activity.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zensarix.business.analytics.AnalyticsEventTracker
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.AutoEndTripEndedEvent
import com.zensarix.business.event.CityUpdateEvent
import com.zensarix.business.event.CountryUpdateEvent
import com.zensarix.business.event.DetectedEvent
import com.zensarix.business.event.DetectedType
import com.zensarix.business.event.RefreshPendingTripEvent
import com.zensarix.business.event.RefreshUserMapEvent
import com.zensarix.business.event.UserLogoutEvent
import com.zensarix.business.event.VerifyEmailEvent
import com.zensarix.business.model.MyPass
import com.zensarix.business.model.Position
import com.zensarix.business.network.NetStatus
import com.zensarix.business.service.LocationTrackingService
import com.zensarix.business.ui.trip.helmet.NoHelmetDetectedDialog
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.viewmodels.HomeViewModel
import com.zensarix.business.viewmodels.InTripViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivity : BaseHomeActivity(),
    NeuronActionBarListener,
    MapLeftControlListener,
    MapRightControlListener,
    ServiceConnection {

    private val homeViewModel: Lazy<HomeViewModel> = viewModels()
    private val inTripViewModel: Lazy<InTripViewModel> = viewModels()
    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    private var hasPendingFlag = false

    private var locationService: LocationTrackingService? = null
    private var isBound = false
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast assumes the binder came from LocationTrackingService; any other binder throws
        // ClassCastException here.
        locationService = (service as LocationTrackingService.LocationBinder).getService()
        isBound = true
        // Tracking resumes on connect only while a trip is in progress; outside a trip the service
        // stays bound but idle.
        if (TripHelper.isInTrip()) {
            startTrackingUserLocation()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Android calls this only when the service connection is lost unexpectedly, not on a
        // normal unbind.
        isBound = false
    }

    override fun onStart() {
        super.onStart()

        updateUserMapData()
        showUserMapData()
        getInTripViewModel().refreshPending()
        getLocationInfoViewModel().loadLocationInfo()
        // CRM stays off from every start until a CityUpdateEvent turns it back on.
        setCrmEnabled(false)

        trackHomeMapViewed()
    }

    override fun onStop() {
        super.onStop()

        clearReservation()
        cancelVehicleTask()
        // Reset so the next start begins without a leftover pending state.
        hasPendingFlag = false
    }

    override fun openHelp() {
        openFeedback()
    }

    override fun shareLiveLocation() {
        // Both events fire before the location-access gate, so every click is counted whatever the
        // permission outcome.
        AnalyticsEventTracker.trackEvent("Trip Map ShareLocation Clicked")
        LeanplumMgr.getInstance().trackAction("click_share_location_button")
        runWithLocationAccess {
            if (TripHelper.hasLiveLocation()) {
                onExploreCityChanged(this)
            } else {
                runPendingRefresh(this)
            }
        }
    }

    override fun showVehicleFilter() {
        AnalyticsEventTracker.trackEvent(
            "Home VehicleTypeFilter Clicked",
            mapOf("in_trip" to TripHelper.isInTrip())
        )
        hideTripPanels()

        getStationSheet().apply {
            // Detach the shared callback before hiding, so hiding these sheets does not reach it.
            removeBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        getRideSheetBehavior().apply {
            removeBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Refresh before expanding so the sheet opens with current filter state.
        getBinding().vehicleFilterView.refresh()
        getVehicleSheet().apply {
            // Attach before expanding so the callback sees this sheet's state changes.
            addBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onLeftControlClicked() {
        showLoading()
    }

    fun showNoHelmetDetectedDialog() {
        // "SCOOTER" only if some scooter trip has helmetWore == true; a null or false helmetWore,
        // or no trips at all, gives "EBIKE".
        val tripTypeInDetected =
            if (getTrips().any { trip -> trip.isScooterTrip() && trip.helmetWore == true }) {
                "SCOOTER"
            } else {
                "EBIKE"
            }
        val dialog = NoHelmetDetectedDialog.newInstance(
            tripTypeInDetected,
            getTrips().size > 1
        )
        dialog.setListener {
            // The helmet answer is recorded before the trip ending starts.
            safetyManager.setHelmetWorn(it)
            triggerEndingTrip()
        }
        dialog.show(supportFragmentManager, "NoHelmetDetectedDialog")
    }

    /**
     * Subscribers run on the main thread because they update views and sheets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myPass: MyPass) {
        riderActions.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLogoutEvent) {
        stopTrackingUserLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshUserMapEvent) {
        reportMapLocation("load_after_end_trip")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NetStatus) {
        // Only a return to CONNECTED triggers a refresh; other statuses are ignored.
        if (event == NetStatus.CONNECTED) {
            getInTripViewModel().refreshPending()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AutoEndTripEndedEvent) {
        getInTripViewModel().refreshPending()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DetectedEvent) {
        when (event.type) {
            DetectedType.DANGEROUS_DRIVING -> showDangerousDrivingDialog()
            DetectedType.TANDEM_RIDING -> showTandemRiddingDialog()
            DetectedType.SIDEWALK_RIDING -> showSidewalkRiddingDialog()
            else -> {
                // This detected event type does not require any dialog to show.
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshPendingTripEvent) {
        // Unlike the start and reconnect paths, this refresh passes true.
        getInTripViewModel().refreshPending(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryUpdateEvent) {
        syncCountryUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CityUpdateEvent) {
        setCrmEnabled(true)
        getHomeViewModel().reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VerifyEmailEvent) {
        riderActions.refresh()
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, HomeActivity::class.java)

        fun newStationIntent(context: Context, stationId: Long, geospatialPosition: Position): Intent =
            Intent(context, HomeActivity::class.java).apply {
                putExtra("PARAM_STATION_ID", stationId)
                // Position must be Parcelable or Serializable for this putExtra overload to
                // compile.
                putExtra("PARAM_GEOSPATIAL_POSITION", geospatialPosition)
            }

        fun newExtraIntent(context: Context, intentType: String): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                putExtra("PARAM_EXTRA", intentType)
            }
        }

        fun newDeepLinkIntent(
            context: Context,
            deepLink: NeuronDeepLink,
            url: String? = null
        ): Intent =
            Intent(context, HomeActivity::class.java).apply {
                putExtra("targetScreen", deepLink)
                // The URL may be null; the extra is then stored with a null value.
                putExtra("PARAM_URL", url)
            }
    }
}
