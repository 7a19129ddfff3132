package com.zensarix.business.view.activity

import com.zensarix.business.analytics.AnalyticsTracker2
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.bluetooth.ble.isBleConnectable
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.mapbox.geojson.Point
import com.zensarix.business.App
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.Order
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.ui.trip.rating.TripRatingActivity
import com.zensarix.business.view.adapter.TripsAdapter
import com.zensarix.business.view.activity.BaseRideActivity.BluetoothCallback
import com.zensarix.business.view.component.ActiveRideItem
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.worker.NewSyncGpsTrackingWorker
import com.zensarix.business.worker.NewSyncUserTrackingWorker
import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.util.AppFlags
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.DistanceCalculator
import com.zensarix.business.util.PermissionType
import com.zensarix.business.util.ElapsedTicker
import com.zensarix.business.util.SessionManager
import com.zensarix.business.util.ActivityHelper
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.component.RideActionListener
import com.zensarix.business.ui.trip.parking.ScanToParkActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity as SnapToEndSecondaryActivity
import com.zensarix.business.ui.trip.receipt.TripReceiptViewModel
import com.zensarix.business.viewmodels.InTripViewModel
import com.zensarix.business.viewmodels.VehicleViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zensarix.business.worker.WorkerStatus

/**
 * Displays a list of currently active trips (rides in progress).
 * Allows the user to end a trip or navigate to scan a new vehicle.
 */
@AndroidEntryPoint(BaseRideActivity::class)
class ActiveRidesActivity : Hilt_ActiveRidesActivity() {

    // Adapter to display active trips in a RecyclerView
    private var tripsAdapter: TripsAdapter? = null

    // Trip currently being handled
    private var pendingTrip: PendingTrip? = null

    // Reference to the UI component for the currently active ride item
    private var activeRideItem: ActiveRideItem? = null

    // Stores parklet QR code if provided
    private var parkletQrCode: String? = null

    @BindView(R.id.active_rides_list)
    lateinit var tripsRecyclerView: RecyclerView

    @BindView(R.id.btn_new_ride)
    lateinit var btnNewRide: View

    @BindView(R.id.fl_ending_trip_toast)
    lateinit var endingTripToast: View

    // ViewModels
    private val tripViewModel by viewModels<InTripViewModel>()
    private val orderViewModel by viewModels<TripReceiptViewModel>()
    private val vehicleViewModel by viewModels<VehicleViewModel>()

    /**
     * Listener that handles actions from each trip card (ride item).
     */
    private val tripItemListener = object : RideActionListener {
        override fun onUnlockRequested(trip: PendingTrip?, rideItem: ActiveRideItem) {
            if (trip != null) {
                // Set before selectTrip because onTripLoaded ignores loaded trips unless an item
                // is waiting for an unlock. A null trip starts nothing.
                activeRideItem = rideItem
                tripViewModel.unlockHelmet(trip)
            }
        }

        override fun onEndTripRequested(pendingTrip: PendingTrip) {
            endTrip(pendingTrip)
        }

        override fun onOrderPayRequested(orderId: Long) {
            orderViewModel.fetchOrderById(orderId)
        }

        override fun beepScooter(scooterId: Long) {
            vehicleViewModel.locateVehicle(scooterId)
        }

        override fun getGroupPendingTrip() {
            tripViewModel.getGroupPendingTrip(true)
        }
    }

    /**
     * Handles Bluetooth command responses for helmet unlock.
     */
    private val helmetCommandListener = object : BluetoothCallback {
        override fun onFailure(command: BleCommand) {
            onUnlockFailed()
        }

        override fun onSuccess(command: BleCommand) {
            onUnlockSucceeded(command)
        }
    }

    /**
     * Determines how to end the trip after helmet return based on worn status and vehicle type.
     */
    private fun handleHelmetReturn() {
        // Only a worn helmet needs the return screen, and the trip ends only on RESULT_OK.
        // Cancelling leaves the trip running.
        if (pendingTrip?.trip?.helmetWore == true) {
            val isEBike = pendingTrip?.trip?.isEBikeTrip() ?: false
            launchForResult(
                ReturnHelmetActivity.newIntent(this, false, isEBike, pendingTrip?.trip)
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // pendingTrip is read when the result arrives, not when the screen was
                    // launched.
                    submitEndTrip(pendingTrip?.tripId, parkletQrCode)
                }
            }
        } else {
            HomeDialogManager.showConfirmEndTripDialog(
                this,
                false,
                pendingTrip?.tripId
            ) { submitEndTrip(pendingTrip?.tripId, parkletQrCode) }
        }
    }

    /**
     * Ends the ride depending on the user's location and HALT support.
     */
    private fun handleEndRide() {
        // Inside the area, a HALT-capable trip ends through the ride controller, and any other
        // trip must scan a parklet first. Outside the area, it goes straight to helmet return
        // without a new parklet scan.
        if (isInVehicleArea()) {
            if (pendingTrip?.trip?.vehicle?.gps?.supportHALT == true) {
                pendingTrip?.trip?.let {
                    getRideController().endRide(it.id)
                }
            } else {
                scanToPark()
            }
        } else {
            handleHelmetReturn()
        }
    }

    private fun observeViewModels() {
        // Hide loading and update the list once a refresh is done
        tripViewModel.groupPendingRefresh.observe(this) {
            // Each completed refresh either finishes the screen, when no rides remain, or redraws
            // the list.
            hideLoading()
            refreshOrFinish()
        }

        // Handle if the selected trip is successfully fetched
        tripViewModel.unlockedTrip.observe(this) { trip ->
            onTripLoaded(trip)
        }
    }

    /**
     * Starts the trip ending flow and checks if background sync is needed.
     */
    private fun endTrip(trip: PendingTrip) {
        // Stored before the permission request because every later step (area check, helmet
        // return, end request) reads the trip from this field, not from a parameter.
        pendingTrip = trip

        // Track user action
        AnalyticsTracker2.instance.logEvent("click_end_trip")

        // Schedule tracking sync workers if none is running
        App.instance?.applicationContext?.also {
            // Sync work is scheduled only when neither named worker is running. The tracking-event
            // upload replaces pending work under that name and the GPS upload runs after it.
            if (!WorkerStatus.isRunning(
                    it,
                    "SyncUserTrackingWorker"
                ) && !WorkerStatus.isRunning(
                    it,
                    "SyncAllTrackEventWorker"
                )
            ) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
                val request = OneTimeWorkRequestBuilder<NewSyncUserTrackingWorker>()
                    .setInputData(workDataOf("syncAllEvent" to true))
                    .setConstraints(constraints)
                    .build()
                WorkManager.getInstance(it)
                    .beginUniqueWork(
                        "SyncAllTrackEventWorker",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
                    .enqueue()
            }

            if (!WorkerStatus.isRunning(
                    it,
                    "SyncUserTrackingWorker"
                ) && !WorkerStatus.isRunning(
                    it,
                    "SyncAllTrackEventWorker"
                )
            ) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
                val request = OneTimeWorkRequestBuilder<NewSyncGpsTrackingWorker>()
                    .setInputData(workDataOf("syncAllEvent" to true))
                    .setConstraints(constraints)
                    .build()
                WorkManager.getInstance(it)
                    .beginUniqueWork(
                        "SyncAllTrackEventWorker",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        request
                    )
                    .enqueue()
            }
        }

        // Request GPS permission then proceed to end ride
        requestPermission(PermissionType.GPS_PERMISSION)
    }

    /**
     * Continues the helmet unlock once the selected trip is loaded.
     */
    private fun onTripLoaded(trip: PendingTrip) {
        // This proceeds only while a card has an unlock in progress. If the helmet is already
        // unlocked, the button is reset and no Bluetooth command is sent.
        activeRideItem?.also {
            if (trip.unlockHelmet == true) {
                activeRideItem?.resetUnlockButton()
            } else {
                pendingTrip = trip
                unlockHelmetViaBluetooth()
            }
        }
    }

    /**
     * Opens the snap-to-end screen for the given order.
     */
    private fun navigateToSnapToEnd(order: Order) {
        // The flag chooses which snap-to-end screen opens. Nothing opens when pendingTrip or its
        // trip is null.
        pendingTrip?.trip?.also { startActivity(if (AppFlags.snapToEndSecondary) SnapToEndSecondaryActivity.createIntent(this, it) else SnapToEndActivity.newIntent(this, listOf(order), it)) }
    }

    /**
     * Checks if there are still active trips and either refresh list or finish activity.
     */
    private fun refreshOrFinish() {
        if (!ActiveTripManager.hasActiveRides()) {
            finish()
        } else {
            refreshTrips()
        }
    }

    /**
     * Requests ending the given trip.
     */
    private fun submitEndTrip(tripId: Long?, parkletQrCode: String?, pickedUp: Boolean? = false) {
        sendEndTripRequest(tripId, parkletQrCode, pickedUp, currentLocation())
    }

    /**
     * Redirects the user to scan a parklet station QR code.
     */
    private fun scanToPark() {
        AnalyticsTracker2.instance.logEvent("click_scan_to_park")
        launchForResult(ScanToParkActivity.createIntent(this, null)) { result ->
            if (result.resultCode == RESULT_OK) {
                // Read only on RESULT_OK. It may be null if the extra is absent. A cancelled scan
                // stops the ending flow.
                parkletQrCode = result.data?.getStringExtra("stationQRCode")
                handleHelmetReturn()
            }
        }
    }

    /**
     * Sends a Bluetooth command to unlock helmet from the scooter.
     */
    @SuppressLint("MissingPermission")
    private fun unlockHelmetViaBluetooth() {
        val btAdapter = bluetoothAdapter
        if (btAdapter == null || !btAdapter.isEnabled) {
            // Reset button state and notify user if Bluetooth is unavailable
            activeRideItem?.resetUnlockButton()
            onBluetoothUnavailable()
            return
        }

        AnalyticsTracker2.instance.logEvent("unlock_helmet_bt_flow")
        // With no scooter only the loading indicator is hidden, and activeRideItem and pendingTrip
        // stay set.
        when (val scooter = pendingTrip?.trip?.vehicle) {
            null -> hideLoading()
            else -> {
                if (scooter.isBleConnectable()) {
                    sendBluetoothCommand(
                        BleCommand.UNLOCK_HELMET,
                        scooter,
                        helmetCommandListener
                    )
                } else {
                    // Log analytics for scooters that can't connect over Bluetooth
                    AnalyticsTracker2.instance.logEvent("scooter_bt_mac_unlock_lack")
                    showToast(R.string.msg_operation_failed)
                    // Routed through the failure callback so this case clears state exactly like a
                    // Bluetooth failure.
                    helmetCommandListener.onFailure(BleCommand.UNLOCK_HELMET)
                }
            }
        }
    }

    // Cleanup after unlock failure
    private fun onUnlockFailed() {
        hideLoading()
        activeRideItem?.resetUnlockButton()
        // Clearing both fields makes later loadedTrip emissions a no-op until another card
        // requests an unlock.
        activeRideItem = null
        pendingTrip = null
        AnalyticsTracker2.instance.logEvent("unlock_helmet_bt_failed")
    }

    // Cleanup after successful unlock and update state in ViewModel
    private fun onUnlockSucceeded(command: BleCommand) {
        hideLoading()
        AnalyticsTracker2.instance.logEvent("unlock_helmet_bt_succeed")
        // State is cleared only for HELMET_UNLOCK. Other commands leave the item and trip set.
        if (command == BleCommand.UNLOCK_HELMET) {
            activeRideItem?.resetUnlockButton()

            // Update ViewModel state
            pendingTrip?.tripId?.let {
                tripViewModel.unlockHelmetByBT(it)
            }

            activeRideItem = null
            pendingTrip = null
        }
    }

    private fun refreshTrips() {
        // With no active-ride list, neither the button nor the adapter is touched, so the button
        // keeps its previous state.
        val trips = TripHelper.pendingTrips ?: return

        // Disable "new ride" button if user reached active trip limit
        btnNewRide.isEnabled = trips.size < SessionManager.instance.maxActiveRides
        tripsAdapter?.setTrips(trips)
    }

    override fun onPermissionPermanentlyDenied(permission: String) {
        if (permission == PermissionType.GPS_PERMISSION.permission) {
            ActivityHelper.showPermissionDialog(
                this,
                R.string.label_go_to_setting
            ) { afterSettings { requestPermission(PermissionType.GPS_PERMISSION) } }
        }
    }

    override fun onLocationPermissionGranted(permission: String) {
        if (permission == PermissionType.GPS_PERMISSION.permission) {
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                handleEndRide()
            } else {
                ActivityHelper.showPermissionDialog(
                    this,
                    R.string.label_go_to_setting
                ) {
                    // The permission is requested again whatever the settings screen returns.
                    launchForResult(
                        Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        )
                    ) { requestPermission(PermissionType.GPS_PERMISSION) }
                }
            }
        }
    }

    override fun hideEndingTripToast() {
        endingTripToast.visibility = View.GONE
    }

    /**
     * Called when an error occurs during active ride operations.
     * Displays a relevant error message to the user.
     */
    override fun onError(errorResponse: ErrorResponse) {
        handleErrorCode(
            errorResponse.errorCode,
            errorResponse.data,
            null
        )
    }

    override fun showPermissionRationale(permission: String, callback: () -> Unit) {
        ActivityHelper.showPermissionDialog(
            this,
            R.string.label_got_it,
            callback
        )
    }

    override fun onEmptyTrips() {
    }

    /**
     * Confirming goes to helmet return. Declining sends the user to scan a parklet first, which
     * then rejoins helmet return.
     */
    override fun onHelmetConfirmed(confirm: Boolean) {
        if (confirm) {
            handleHelmetReturn()
        } else {
            scanToPark()
        }
    }

    /**
     * Callback triggered after trip successfully ends.
     * Starts sync worker and navigates to the appropriate next screen (payment, rating, or snap-to-end).
     */
    override fun onTripEnded(order: Order) {
        AnalyticsTracker2.instance.logEvent("result_end_trip_success")

        // Schedule tracking sync workers if none is running
        App.instance?.applicationContext?.also {
            if (!WorkerStatus.isRunning(
                    it,
                    "SyncUserTrackingWorker"
                ) && !WorkerStatus.isRunning(
                    it,
                    "SyncAllTrackEventWorker"
                )
            ) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
                val request = OneTimeWorkRequestBuilder<NewSyncUserTrackingWorker>()
                    .setInputData(workDataOf("syncAllEvent" to true))
                    .setConstraints(constraints)
                    .build()
                WorkManager.getInstance(it)
                    .beginUniqueWork(
                        "SyncAllTrackEventWorker",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
                    .enqueue()
            }

            if (!WorkerStatus.isRunning(
                    it,
                    "SyncUserTrackingWorker"
                ) && !WorkerStatus.isRunning(
                    it,
                    "SyncAllTrackEventWorker"
                )
            ) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
                val request = OneTimeWorkRequestBuilder<NewSyncGpsTrackingWorker>()
                    .setInputData(workDataOf("syncAllEvent" to true))
                    .setConstraints(constraints)
                    .build()
                WorkManager.getInstance(it)
                    .beginUniqueWork(
                        "SyncAllTrackEventWorker",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        request
                    )
                    .enqueue()
            }
        }

        when {
            // If the order has pending payment, go to payment screen
            order.isPending -> startActivity(TripDetailPaymentActivity.createIntent(this, order.id))

            // If the device isn't supported, go directly to rating
            !DeviceInfo.isSupportedDevice() -> {
                startActivity(TripRatingActivity.createIntent(this, listOf(order), 5))
                return
            }

            // Otherwise, navigate to snap-to-end flow
            else -> navigateToSnapToEnd(order)
        }

        // Refresh trip list after trip ends
        tripViewModel.getGroupPendingTrip()
    }

    override fun init() {
        super.init()

        // Disable "New Ride" button until trips are loaded
        btnNewRide.isEnabled = false

        // Setup RecyclerView and adapter
        tripsAdapter = TripsAdapter(this, tripItemListener)
        tripsRecyclerView.setHasFixedSize(true)
        tripsRecyclerView.layoutManager =
            LinearLayoutManager(this)
        observeViewModels()
        ElapsedTicker.instance.observe(this) {
            // Refreshes only on every 60th update value, such as 0, 60 and 120. Other values are
            // ignored.
            if (it % 60 == 0) {
                tripViewModel.getGroupPendingTrip(true)
            }
        }
    }

    // Determines whether the current location is within the drop area for the pending trip.
    override fun isInVehicleArea(): Boolean {
        val vehicleType = pendingTrip?.trip?.tripVehicleType
        // No last known location or no vehicle type yields false, which sends the flow down the
        // outside-area path.
        return (App.instance?.lastLocation()?.let { location ->
            val dropPoint =
                Point.fromLngLat(location.longitude, location.latitude)
            vehicleType?.let { DistanceCalculator.isInside(dropPoint, UserMapDataHelper.areaFor(it)) }
        }) ?: false
    }

    @OnClick(R.id.btn_new_ride)
    fun onNewRideClicked() {
        startActivity(ScanQRCodeActivity.createIntent(this, true, true))
    }

    override fun onResume() {
        super.onResume()
        // The adapter is attached on resume and detached in onStop, and each resume reloads trips
        // behind the loading indicator that refreshDone hides.
        tripsRecyclerView.adapter = tripsAdapter
        showLoading()
        tripViewModel.getGroupPendingTrip()
    }

    override fun onStop() {
        super.onStop()
        // Detaching lets the RecyclerView release its views while the screen is not visible.
        tripsRecyclerView.adapter = null
    }

    override fun showEndingTripToast() {
        endingTripToast.visibility = View.VISIBLE
    }

    override fun confirmEndTrip(tripId: Long?, parkletQrCode: String?) {
        // The first action ends the trip normally, and the second ends it with pickedUp set to
        // true.
        ActivityHelper.showEndTripDialog(
            this, false, tripId,
            { submitEndTrip(tripId, parkletQrCode) }) {
            submitEndTrip(tripId, parkletQrCode, true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_older_active_rides
    }

    override fun getScreenName(): String {
        return "active_rides_screen"
    }

    companion object {
        // Creates the Intent to launch this activity.
        fun createIntent(context: Context): Intent {
            return Intent(context, ActiveRidesActivity::class.java)
        }
    }
}
