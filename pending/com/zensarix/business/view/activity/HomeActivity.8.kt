package com.zensarix.business.view.activity

import android.content.ServiceConnection
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zensarix.business.analytics.AnalyticsTracker
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.hasLocationPermission
import com.zensarix.business.extension.observe
import com.zensarix.business.model.Station
import com.zensarix.business.ui.payment.method.PaymentMethodActivity
import com.zensarix.business.ui.trip.parking.ScanToParkActivity
import com.zensarix.business.ui.trip.rider.ScanToRideActivity
import com.zensarix.business.ui.trip.rider.ScanToRideIntentFactory
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CityListMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.fragment.NoStartingWarmDialog
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.viewmodels.UserMapViewModel
import java.net.UnknownHostException
import kotlinx.coroutines.launch

/**
 * HomeActivity: Main user-facing surface of the app.
 *
 * - Hosts the map and keeps it in sync with the user map, in-trip, location and home view models.
 * - Routes to scan-to-ride, group-ride, scan-to-park and payment screens.
 */
class HomeActivity : BaseActivity(), NeuronActionBarListener, MapLeftControlListener,
    MapRightControlListener, ServiceConnection {

    private val binding: HomeBinding by viewBinding(HomeBinding::bind)
    private val userMapViewModel: UserMapViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()

    private lateinit var mapComponent: HomeMapComponent

    private var selectedStation: Station? = null
    private var hasPendingFlag = false
    private var hasPendingFlag2 = false

    private fun recordMapOpenFromListener(o: Any) {
        val value = getUserViewModel()
        // With no known location both values are null and the map open is still recorded.
        val latitude = mapComponent.getLastLocation()?.latitude
        val longitude = mapComponent.getLastLocation()?.longitude
        value.recordMapOpen(latitude, longitude)
    }

    private fun resetTripHelper() {
        TripHelper.reset()
        binding.bottomPanel.reset()
    }

    private fun alignTranslation(view: ConstraintLayout) {
        // Example: bottom container top 1200 and alert bar height 80 give a translation of 1120.
        view.translationY = (binding.bottomContainer.top - binding.alertBar.height).toFloat()
    }

    private fun observeHomeViewModel() {
        // Local so it survives each restart of the collection below; the same error object is then
        // not shown twice when the screen comes back to STARTED.
        var lastError: Throwable? = null
        observe(this, homeViewModel.p()) { route ->
            mapComponent.showRoute(route)
        }

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return,
            // replaying the current state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.state.collect { state ->
                    // Handle start ride state
                    if (state.isStartingRide) {
                        // State is re-emitted often while a ride is starting; this keeps the
                        // booking status from being shown again over progress already on screen.
                        if (!binding.bottomPanel.isProgressShown) {
                            binding.bottomPanel.showBookingStatus()
                        }
                    }

                    // Compared by reference, so only a newly emitted error triggers a snackbar. A
                    // null error is still recorded, letting a later error show again.
                    if (lastError != state.lastErrorMessage) {
                        if (state.lastErrorMessage != null
                            && state.lastErrorMessage !is UnknownHostException) {
                            showSnackbar(state.lastErrorMessage.message.orEmpty())
                        }
                        lastError = state.lastErrorMessage
                    }
                }
            }
        }
    }

    private fun scanToGroupRide() {
        AnalyticsTracker.trackEvent("Trip GroupRide Clicked")

        lifecycleScope.launch {
            // Stops here when the group ride check fails; nothing further is requested.
            if (!TripHelper.checkForBookGroupRidingAsync(
                    activity = this@HomeActivity,
                    sharedPref = sharedPreferenceMgr
                )) {
                return@launch
            }

            // Location is only requested when missing; a refusal ends the flow before the scan
            // screen opens.
            if (!hasLocationPermission()) {
                if (!requestLocationAccess()) {
                    return@launch
                }

                // Runs only after permission was newly granted, so the map starts tracking without
                // reopening the screen.
                mapComponent.enableLocationComponent()
            }

            val intent = ScanToRideIntentFactory.create(this@HomeActivity)

            val result = startActivityForResultAsync(intent)

            // Any other result leaves the current route and map untouched.
            if (result.resultCode == RESULT_OK) {
                mapComponent.clearRoute()

                mapComponent.reloadMap()
            }
        }
    }

    private fun applyUserMapData() {
        val userMapDataHelper = UserMapDataHelper

        mapComponent.setGeofences(userMapDataHelper.getValidGeofences())
        mapComponent.setStations(userMapDataHelper.getStationsByType())
        mapComponent.updateVehicles(userMapDataHelper.getFilteredVehicles())
    }

    private fun observeInTripViewModel() {
        observe(this, getInTripViewModel().r()) { autoRefresh ->
            controllRentalDialogs()
            updateActionbarInTrip(autoRefresh)
            updateContainersInTrip(autoRefresh)
        }

        observe(this, getInTripViewModel().u()) { trip ->
            onPendingTrip(trip)
        }

        observe(this, getInTripViewModel().t()) {
            HomeDialogManager.showWaiveSecondTripDialog(this)
        }

        observe(this, getInTripViewModel().s()) {
            onMapReloaded()
            onRefreshRequested()
            refreshHomeState()
        }
    }

    private fun scanToPark() {
        LeanplumMgr.instance.forwardEvent("click_scan_to_park")

        val scanToParkIntent = ScanToParkActivity.createIntent(
            context = this, preselectedStation = selectedStation
        )

        launchIntentForResult(scanToParkIntent) { result ->
            if (result.resultCode == RESULT_OK) {
                // The extra may be absent even on success, in which case null is passed on.
                val stationQRCode = result.data?.getStringExtra("stationQRCode")
                getParkingHandler().setStationQrCode(stationQRCode)
                onStationScanned()
            } else {
                // A cancelled or failed scan clears both the station and its QR code, so neither
                // stays set for a later park attempt.
                setSelectedStation(null)
                getParkingHandler().setStationQrCode(null)
            }
        }
    }

    private fun scanToRide() {
        lifecycleScope.launch {
            if (!TripHelper.checkForRiding(
                    activity = this@HomeActivity,
                    sharedPref = sharedPreferenceMgr
                )
            ) {
                return@launch
            }

            if (!hasLocationPermission()) {
                if (!requestLocationAccess()) {
                    return@launch
                }

                mapComponent.enableLocationComponent()
            }

            val intent = ScanToRideActivity.createIntent(this@HomeActivity)

            val result = startActivityForResultAsync(intent)

            if (result.resultCode == RESULT_OK) {
                mapComponent.clearRoute()

                mapComponent.reloadMap()
            }
        }
    }

    private fun addPaymentCard() {
        val intent = PaymentMethodActivity.createIntent(this)
        launchIntentForResult(intent) {
            if (it.resultCode == RESULT_OK) {
                getUserViewModel().refreshPaymentMethods()
            }
        }
    }

    private fun observeLocationInfoViewModel() {
        observe(this, getLocationInfoViewModel().j()) {
            CityConfigMgr.instance.setCampaigns(it)
            forwardMapUpdate()
        }

        observe(this, getLocationInfoViewModel().m()) { geofence ->
            setBusy(true)
            val noStartingWarmDialog = NoStartingWarmDialog.newInstance(geofence)
            noStartingWarmDialog.show(supportFragmentManager, "NoStartingWarmDialog")
        }
    }

    private fun selectCity(cityCode: String) {
        // An unknown city code loads nothing.
        CityListMgr.instance.findCity(cityCode)?.let { city ->
            userMapViewModel.loadUserMap(
                city.latitude,
                city.longitude,
                mapComponent.getVisibleRadius(),
                "click_city"
            )
        }
    }
}
