/*
 * Runs the end-of-trip flow for an activity that holds one or more trips. Before the server is
 * asked to finish, the rider passes through an optional lock-vehicle dialog and then a
 * return-helmet or confirm dialog, and each path ends in the subclass's triggerEndingTrip. Results
 * come back through tripCenterViewModel's order, orders and errors live data, which init starts
 * observing. An order clears the loading toast and posts map and user-info refresh events. Error
 * codes branch into ARCore location capture, parking photo capture, zone dialogs or a toast, and
 * those screens feed back into triggerEndingTrip or the same handlers.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.RefreshUserMapEvent
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.extension.isNetworkConnected
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.supportsArCore
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.ErrorResponseData
import com.zensarix.business.model.GeospatialLocation
import com.zensarix.business.model.Order
import com.zensarix.business.model.Trip
import com.zensarix.business.ui.arcore.GeospatialActivity
import com.zensarix.business.ui.trip.helmet.LockVehicleDialog
import com.zensarix.business.ui.trip.helmet.ReturnHelmetDialog
import com.zensarix.business.ui.trip.parking.ParkingCheckDialog
import com.zensarix.business.ui.trip.parking.ParkingPhotoActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.CanNotParkingDialog
import com.zensarix.business.view.fragment.ConfirmLocationDialog
import com.zensarix.business.view.fragment.NotAllowParkingDialog
import com.zensarix.business.view.uikit.EndTripToastView
import com.zensarix.business.worker.NeuronSynchronizer
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

abstract class BaseEndTripActivity : BaseBluetoothActivity() {

    /**
     * Being lateinit and used in onResume, it must be injected before the first resume or the
     * access throws.
     */
    @Inject
    lateinit var neuronSynchronizer: NeuronSynchronizer

    /**
     * setEndingTripLoading shows and hides this view.
     */
    abstract val endTripToastView: EndTripToastView

    /**
     * Every dialog and capture path ends here. isLoading is true only when the parking photo or
     * ARCore screen returns RESULT_CANCELED.
     */
    abstract fun triggerEndingTrip(isLoading: Boolean = false)
    abstract fun showEndTripError(error: ErrorResponse)
    /**
     * The getter is read again on each use, so each step sees the current list rather than the one
     * from when the flow started.
     */
    abstract val trips: List<Trip>
    abstract fun showScooterToppled()
    abstract fun showHelmetUnlocked()

    /**
     * Hooks that do nothing by default. They run after the loading toast is hidden.
     */
    open fun onOrdersReceived(orders: List<Order>) {}
    open fun onOrderReceived(order: Order) {}
    open fun onEndTripFailed() {}

    override fun onResume() {
        super.onResume()
        neuronSynchronizer.sync()
    }

    /**
     * These observers must be registered, or no finish result, order or error reaches the handlers
     * below.
     */
    override fun init() {
        observeEndTripViewModel()
    }

    /**
     * Gated on location access, whereas the no-argument endTrip is gated on connectivity. Both
     * sync and refresh before the dialogs open.
     */
    protected fun baseScanToPark() {
        lifecycleScope.launch {
            if (requestLocationAccess()) {
                neuronSynchronizer.sync()
                tripCenterViewModel.refresh()
                startLockToFlow()
            }
        }
    }

    /**
     * This is the no-argument entry. The overload taking a trip id is what actually asks the view
     * model to finish.
     */
    fun endTrip() {
        lifecycleScope.launch {
            if (isNetworkConnected(this@BaseEndTripActivity)) {
                neuronSynchronizer.sync()
                tripCenterViewModel.refresh()
                startLockToFlow()
            }
        }
    }

    /**
     * With the city setting on, trips [scooter, e-bike] give vehicle type "SCOOTER" with
     * isMultiple true. The helmet step follows only when the dialog's onGotIt fires.
     */
    private fun startLockToFlow() {
        if (CityConfigMgr.getInstance().isLockToEnabled()) {
            val isScooter = trips.any { it.isScooterTrip() }
            val vehicleType = if (isScooter) "SCOOTER" else "EBIKE"
            val isMultiple = (trips.size > 1)

            val dialog = LockVehicleDialog.newInstance(vehicleType, isMultiple)
            dialog.onGotIt = {
                startHelmetFlow()
            }
            dialog.show(supportFragmentManager, "LockVehicleDialog")
        } else {
            startHelmetFlow()
        }
    }

    private fun startHelmetFlow() {
        // A helmetWore of null or false counts as not worn.
        val hasWornHelmet = trips.any { it.helmetWore == true }
        val isMultiple = (trips.size > 1)

        if (hasWornHelmet) {
            // For trips [e-bike worn, scooter not worn], hasWornHelmet is true but this is false,
            // so the dialog gets "EBIKE".
            val isScooter = trips.any { it.isScooterTrip() && it.helmetWore == true }
            val tripType = if (isScooter) "SCOOTER" else "EBIKE"
            val dialog = ReturnHelmetDialog.newInstance(tripType, isMultiple)
            dialog.listener = {
                triggerEndingTrip()
            }
            dialog.show(supportFragmentManager, "ReturnHelmetDialog")
        } else {
            HomeDialogManager.showConfirmEndTripDialog(this, isMultiple) {
                triggerEndingTrip()
            }
        }
    }

    /**
     * Reached from the END_TRIP_NEED_ARCORE error code.
     */
    private fun handleARCoreCheck() {
        AnalyticsTracker2.track("Trip EndTrip FrontendARCore Requested")

        val prefMgr = SharedPreferenceMgr.getInstance()
        if (prefMgr.isFirstTimeARCore()) {
            ConfirmLocationDialog
                .create()
                .apply { dismissCallback = { startARCore() } }
                .show(supportFragmentManager, "ConfirmLocationDialog")
            // The flag is cleared right after show rather than on dismiss, so the confirm dialog
            // appears once even if ARCore never starts.
            prefMgr.clearFirstTimeARCore()
        } else {
            startARCore()
        }
    }

    private fun handleParkingPhotoCheck() {
        // The snapshot keeps the dismiss callback on the same list this check used.
        val trips = trips

        if (needsRealtimeParkingPhoto(trips)) {
            val prefMgr = SharedPreferenceMgr.getInstance()
            if (prefMgr.hasParkingCheck()) {
                startRealtimeParking(trips.first())
            } else {
                ParkingCheckDialog.newInstance().apply {
                    setOnDismissCallback {
                        startRealtimeParking(trips.first())
                    }
                }.show(supportFragmentManager, "ParkingCheckDialog")
                prefMgr.markParkingCheck()
            }
        } else {
            // Without realtime photos, the snap screen continues the flow only on RESULT_OK. Any
            // other result ends it silently.
            launchIntentForResult(
                SnapToEndActivity.createIntent(
                    this, null, trips, true
                )
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    triggerEndingTrip()
                }
            }
        }
    }

    private fun startRealtimeParking(trip: Trip) {
        // Either result continues. For example, RESULT_OK calls triggerEndingTrip(false) and
        // RESULT_CANCELED calls triggerEndingTrip(true).
        launchIntentForResult(ParkingPhotoActivity.createIntent(this, trip)) { result ->
            triggerEndingTrip(isLoading = result.resultCode == Activity.RESULT_CANCELED)
        }
    }

    private fun startARCore() {
        val trips = trips

        // With the photo required, the geospatial screen gets the trips and may finish them
        // itself, returning orders, an error or a network flag. Otherwise it only returns a
        // location.
        if (TripHelper.requiresPhotoBeforeEndTrip() && needsRealtimeParkingPhoto(trips)) {
            launchIntentForResult(
                GeospatialActivity.createIntent(
                    this, trips, true
                )
            ) { result ->
                val data = result.data
                if (data?.hasExtra("orders") == true) {
                    // Android 13 and later use the typed extras getter, and older versions use the
                    // deprecated untyped one.
                    val orders = if (DeviceInfo.isAtLeastTiramisu()) {
                        data.getParcelableArrayListExtra("orders", Order::class.java)
                    } else {
                        data.getParcelableArrayListExtra<Order>("orders")
                    }
                    if (orders != null) {
                        // Two or more orders go through the group handler, and a list of one goes
                        // to handleOrder.
                        if (orders.size > 1) {
                            handleOrders(orders)
                        } else {
                            handleOrder(orders.first())
                        }
                    }
                } else if (data?.hasExtra("errorResponse") == true) {
                    val errorResponse = if (DeviceInfo.isAtLeastTiramisu()) {
                        data.getParcelableExtra("errorResponse", ErrorResponse::class.java)
                    } else {
                        // The cast with as? turns a parcelable of the wrong type into null, which
                        // is then ignored.
                        data.getParcelableExtra<Parcelable>("errorResponse") as? ErrorResponse
                    }
                    if (errorResponse != null) {
                        handleErrorResponse(errorResponse)
                    }
                } else if (data?.hasExtra("netError") != true) {
                    // On a network error nothing further happens
                    triggerEndingTrip(isLoading = result.resultCode == Activity.RESULT_CANCELED)
                }
            }
        } else {
            launchIntentForResult(
                GeospatialActivity.createIntent(this)
            ) { result ->
                val location = if (DeviceInfo.isAtLeastTiramisu()) {
                    result.data?.getParcelableExtra(
                        "GEOSPATIAL_LOCATION",
                        GeospatialLocation::class.java
                    )
                } else {
                    result.data?.getParcelableExtra<Parcelable>("GEOSPATIAL_LOCATION") as? GeospatialLocation
                }

                // A missing location, which includes a result with no data, shows the parking
                // dialog with no error code. Otherwise the location is stored in the view model
                // before ending.
                if (location == null) {
                    showCanNotParkingDialog()
                } else {
                    tripCenterViewModel.setLocation(location)
                    triggerEndingTrip()
                }
            }
        }
    }

    /**
     * The title and message are reset on every call, both when showing and when hiding.
     */
    open fun setEndingTripLoading(loading: Boolean) {
        endTripToastView.apply {
            visibility = if (loading) View.VISIBLE else View.GONE
            updateTitleAndMessage(R.string.label_ending_trip_toast)
        }
    }

    /**
     * A null tripId finishes all group trips, and any id finishes just that trip. Both pass ARCore
     * support so the server can answer with END_TRIP_NEED_ARCORE.
     */
    protected fun endTrip(tripId: Long?, skipParkingPhoto: Boolean = false) {
        setEndingTripLoading(true)

        if (tripId == null) {
            AnalyticsTracker2.track("Trip EndGroupTrip Requested")
            LeanplumMgr.getLazyInstance().track("api_end_group_trip")
            tripCenterViewModel.finishGroupTrips(supportsArCore(this), skipParkingPhoto)
        } else {
            AnalyticsTracker2.track("Trip EndSingleTrip Requested")

            LeanplumMgr.getLazyInstance().track("api_end_single_trip")
            tripCenterViewModel.finishSingleTrip(tripId, supportsArCore(this), skipParkingPhoto)
        }
    }

    protected fun handleErrorCode(
        errorCode: String?,
        data: ErrorResponseData?,
        callback: (() -> Unit)?
    ) {
        // A null errorCode returns at once, and codes not listed fall through with no effect.
        when (errorCode ?: return) {
            "END_TRIP_OUT_STATION",
            "END_TRIP_EXCEED_STATION_CAPACITY",
            "END_TRIP_NO_STATION_CAPACITY" -> {
                // The callback is passed on only to this dialog, as its locate action. The other
                // branches drop it.
                showCanNotParkingDialog(errorCode, data, callback)
            }

            "END_TRIP_NO_PARKING" -> {
                showNoParkingZoneDialog()
            }

            "END_TRIP_OUT_SERVICE" -> {
                showNoServiceAreaDialog()
            }

            "END_TRIP_NO_RIDING" -> {
                showEndInNoRidingZoneDialog()
            }
        }
    }

    /**
     * The defaults allow the no-location case in startARCore to show the dialog without a code or
     * station data.
     */
    private fun showCanNotParkingDialog(
        errorCode: String? = null,
        data: ErrorResponseData? = null,
        callback: (() -> Unit)? = null
    ) {
        CanNotParkingDialog.newInstance(
            errorCode,
            data?.stationId,
            data?.remainCapacity
        ).apply {
            locateCallback = callback
            show(supportFragmentManager, "CanNotParkingDialog")
        }
    }

    /**
     * This dialog and the two below share one fragment tag.
     */
    private fun showNoParkingZoneDialog() {
        AnalyticsTracker2.track("Trip EndTripNoParkingZone Viewed")

        LeanplumMgr.getLazyInstance().track("d_end_in_no_parking_zone")
        NotAllowParkingDialog
            .newNoParkingDialog()
            .show(supportFragmentManager, "NotAllowParkingDialog")
    }

    private fun showNoServiceAreaDialog() {
        AnalyticsTracker2.track("Trip EndTripNoServiceArea Viewed")

        LeanplumMgr.getLazyInstance().track("d_end_out_service_zone")
        NotAllowParkingDialog
            .newOutOfServiceDialog()
            .show(supportFragmentManager, "NotAllowParkingDialog")
    }

    private fun showEndInNoRidingZoneDialog() {
        AnalyticsTracker2.track("Trip EndInNoRidingZone Viewed")

        LeanplumMgr.getLazyInstance().track("d_end_in_no_riding_zone")
        NotAllowParkingDialog
            .newNoRidingDialog()
            .show(supportFragmentManager, "NotAllowParkingDialog")
    }

    /**
     * The selected vehicle is always cleared here, even on failure.
     */
    private fun handleOrders(orders: List<Order>?) {
        setEndingTripLoading(false)

        UserMapDataHelper.clearSelectedVehicle()

        // A null list counts as a failed end and is tracked before the hook runs.
        if (orders == null) {
            LeanplumMgr.getLazyInstance().track("result_end_trip_failed")
            onEndTripFailed()
        } else {
            onOrdersReceived(orders)
            EventBus.getDefault().post(RefreshUserMapEvent())
            EventBus.getDefault().post(ReloadUserInfoEvent())
        }
    }

    private fun handleOrder(order: Order?) {
        setEndingTripLoading(false)

        // The selection is kept while other trips are still pending.
        if (!TripHelper.hasPendingTrips()) {
            UserMapDataHelper.clearSelectedVehicle()
        }

        // Unlike handleOrders, a null order is not tracked as a failure here.
        if (order == null) {
            onEndTripFailed()
        } else {
            onOrderReceived(order)
            EventBus.getDefault().post(RefreshUserMapEvent())
            EventBus.getDefault().post(ReloadUserInfoEvent())
        }
    }

    private fun handleErrorResponse(errorResponse: ErrorResponse) {
        setEndingTripLoading(false)

        // Zone and station codes go to the subclass's showEndTripError. The ARCore and photo codes
        // restart capture instead of failing outright.
        when (errorResponse.errorCode) {
            "SCOOTER_TOPPLE" -> {
                showScooterToppled()
            }

            "END_TRIP_NO_PARKING",
            "END_TRIP_OUT_SERVICE",
            "END_TRIP_OUT_STATION",
            "END_TRIP_EXCEED_STATION_CAPACITY",
            "END_TRIP_NO_STATION_CAPACITY",
            "END_TRIP_NO_RIDING" -> {
                showEndTripError(errorResponse)
            }

            "END_TRIP_NEED_ARCORE" -> {
                handleARCoreCheck()
            }

            "HELMET_UNLOCKED" -> {
                showHelmetUnlocked()
            }

            "END_TRIP_NEED_PARKING_PHOTO" -> {
                handleParkingPhotoCheck()
            }

            else -> {
                showToast(errorResponse.detailed)
            }
        }

        // This runs for every code, including the ones that continue the flow.
        LeanplumMgr.getLazyInstance().track("result_end_trip_failed")
    }

    private fun observeEndTripViewModel() {
        observe(tripCenterViewModel.orderLiveData, Observer { order ->
            handleOrder(order)
        })
        observe(tripCenterViewModel.ordersLiveData, Observer { orders ->
            handleOrders(orders)
        })
        // A failure event is tracked here, and handleErrorResponse tracks one again, so an API
        // error reaching it logs two. onEndTripFailed also runs before the error is handled.
        observe(tripCenterViewModel.errors, Observer { apiError ->
            LeanplumMgr.getLazyInstance().track("result_end_trip_failed")

            setEndingTripLoading(false)
            onEndTripFailed()

            handleApiError(apiError) {
                handleErrorResponse(it)
            }
        })
    }

    // Realtime parking photos apply only when the city enables them and no trip is an e-bike trip
    private fun needsRealtimeParkingPhoto(trips: List<Trip>): Boolean {
        // For a city with the setting on, trips [scooter, e-bike] give false because one trip is
        // an e-bike.
        return CityConfigMgr.getInstance().getCitySetting().realtimeParkingPhoto && trips.none { it.isEBikeTrip() }
    }
}
