package com.zensarix.business.view.activity

import android.app.ActivityManager
import android.content.ServiceConnection
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.crm.CrmTracker
import com.zensarix.business.extension.hasLocationPermission
import com.zensarix.business.extension.isNetworkAvailable
import com.zensarix.business.extension.launchDelayed
import com.zensarix.business.extension.observeEvent
import com.zensarix.business.model.AdDate
import com.zensarix.business.model.Country
import com.zensarix.business.model.GeoCountryResponse
import com.zensarix.business.model.Station
import com.zensarix.business.model.UserMessageResponse
import com.zensarix.business.model.Vehicle
import com.zensarix.business.ui.feedback.bad.parking.BadParkingActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeActivity : BaseHomeActivity(),
    NeuronActionBarListener, MapLeftControlListener,
    MapRightControlListener, ServiceConnection {

    private var isMapReady: Boolean = false
    private var isFirstLoad: Boolean = false
    private var mLastReversedStation: Station? = null
    private var job: Job? = null
    private lateinit var mapComponent: HomeMapComponent

    private val bottomSheetCallback = BottomSheetCallback()

    private fun hideScanPanel() {
        setScanPanelVisible(true)
        updateCarouselBanner()
        renderPayPerRide()
    }

    /**
     * If process info is unavailable, this returns false. Only IMPORTANCE_FOREGROUND counts as
     * foreground.
     */
    private fun isAppInForeground(): Boolean {
        val processInfo = CommonUtils.getAppProcessInfo(packageName, this)
        return processInfo != null && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // update neuronActionBar top margin
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val actionBar = binding.neuronActionBar
        val actionBarLayoutParams = actionBar.layoutParams as MarginLayoutParams
        // The top margin is the system-bar inset plus 8dp. For example, a 63px inset with 8dp at
        // 2.625 density (21px) gives 84px; toInt() truncates any fraction.
        actionBarLayoutParams.topMargin =
            insets.top + resources.getDimension(R.dimen.dp_8).toInt()
        actionBar.layoutParams = actionBarLayoutParams
        // update navigation placeholder bottom margin
        val navigationPlaceholder = binding.navigationPlaceholder
        val navigationPlaceholderLayoutParams =
            navigationPlaceholder.layoutParams as MarginLayoutParams
        navigationPlaceholderLayoutParams.bottomMargin = insets.bottom
        navigationPlaceholder.layoutParams = navigationPlaceholderLayoutParams
        // update vehicleRide panel padding
        binding.vehiclePanelContainer.setPadding(0, 0, 0, insets.bottom)
        binding.vehicleFilterContainer.setPadding(0, 0, 0, insets.bottom)

        // update station panel padding
        binding.stationPanelContainer.setPadding(0, 0, 0, insets.bottom)
        // update drawer item profile top margin
        val itemProfile = binding.itemProfile
        val itemProfileLayoutParams = itemProfile.layoutParams as MarginLayoutParams
        itemProfileLayoutParams.topMargin = insets.top
        itemProfile.layoutParams = itemProfileLayoutParams
        // update drawer footer bottom margin
        val drawerFooter = binding.drawerFooter
        val drawerFooterLayoutParams = drawerFooter.layoutParams as MarginLayoutParams
        drawerFooterLayoutParams.bottomMargin = insets.bottom
        drawerFooter.layoutParams = drawerFooterLayoutParams
        // Returning CONSUMED stops the insets from reaching child views, so every inset-aware view
        // must get its margin or padding in this method.
        return WindowInsetsCompat.CONSUMED
    }

    private fun onCityCodeChanged(cityCode: String?) {
        val user = getSharedPreferenceMgr().getUser()
        // With no stored user, any non-null cityCode counts as a change. If both are null, nothing
        // happens.
        if (user?.city != cityCode) {
            CityConfigMgr.getInstance().updateCity(cityCode)
            userViewModel.loadUserInfo()
            locationInfoViewModel.loadLocationInfo()
            // updateCity above also receives null. Only applyCityCode needs a non-null code.
            if (cityCode != null) {
                applyCityCode(cityCode)
            }
            setCrmEnabled(true)
            homeViewModel.fetchCarousels()
        }
    }

    private fun handleUserMessages(response: UserMessageResponse?) {
        // showDangerousDrivingDialog is called once per matching message, so two such messages
        // call it twice. Other message types are ignored.
        response?.messages?.forEach { message ->
            if (message.type == "DANGEROUS_DRIVING") {
                showDangerousDrivingDialog()
            }
        }
    }

    private fun onCountryCodeChanged(countryCode: String?, cityCode: String?) {
        // This is read before setCountryCode runs, so the comparison below sees the earlier stored
        // value. syncCountryUpdate only fires on a real change.
        val currentCountryCode = getSharedPreferenceMgr().getCountryCode()
        if (countryCode != null) {
            if (CountryMgr.getInstance().isSupported(countryCode)) {
                CountryMgr.getInstance().setCountryCode(countryCode)
                CityConfigMgr.getInstance().updateCity(cityCode)
                if (currentCountryCode != countryCode) {
                    syncCountryUpdate()
                }
            }
        }
    }

    private fun syncVehicleReservation() {
        val vehicleReservation = TripHelper.getGroupPendingTrip()?.vehicleReservation
        val reservation = getSharedPreferenceMgr().getVehicleReservation()
        showVehicleReservation(vehicleReservation)
        UserMapDataHelper.setReservation(vehicleReservation)
        showReservationOnMap()
        if (reservation != null && vehicleReservation == null) {
            // the stored reservation is no longer active, show its vehicle back in the station
            val vehicle = reservation.vehicle?.copy(status = "IN_STATION")
            mapComponent.onReservationCancelled(reservation.copy(vehicle = vehicle))
        }
    }

    private fun setCrmEnabled(enabled: Boolean) {
        CrmTracker.setEnabled(enabled)
    }

    private fun loadUserInfoDelayed() {
        // Cancelling the pending job means repeated calls collapse into one load, 2000 ms after
        // the last call.
        job?.cancel()
        job = launchDelayed(2000L) {
            userViewModel.loadUserInfo()
        }
    }

    private fun openBadParkingReport() {
        startActivity(BadParkingActivity.newIntent(this))
    }

    private fun updateCrmLocation(onComplete: () -> Unit = {}) {
        val app = App.getInstance()
        if (app != null) {
            val location = app.getLastLocation()
            if (location != null) {
                // onComplete is only invoked when both the app instance and a last location exist.
                // Otherwise it is never called.
                CrmTracker.updateLocation(location, onComplete)
            }
        }
    }

    private fun observeAdDate() {
        AdDate.liveData.observe(this) {
            renderBottomAd()
        }
    }

    private fun requestPermissions() {
        lifecycleScope.launch {
            requestStartupPermissions()
            if (!hasLocationPermission()) {
                requestLocationAccess()
            }
            // This runs after the permission requests finish, whether or not location access was
            // granted.
            mapComponent.activateLocation()
            startLocationUpdates()
        }
    }

    private fun reserveVehicle(vehicle: Vehicle) {
        lifecycleScope.launch {
            // A reservation needs canStartTrip to pass and a non-empty qrCode. Otherwise nothing
            // is sent and nothing is reported.
            if (TripHelper.canStartTrip(this@HomeActivity, getSharedPreferenceMgr())) {
                if (!vehicle.qrCode.isNullOrEmpty()) {
                    vehicleViewModel.reserveVehicle(vehicle.qrCode)
                }
            }
        }
    }

    private fun isAnySheetExpanded(): Boolean {
        // Any state other than STATE_HIDDEN counts, including collapsed.
        val isStationSheetExpanded = stationSheet.state != STATE_HIDDEN
        val isVehicleSheetExpanded = vehicleSheet.state != STATE_HIDDEN
        val isRidePanelExpanded = rideSheetBehavior.state != STATE_HIDDEN
        return isStationSheetExpanded || isVehicleSheetExpanded || isRidePanelExpanded
    }

    private fun updateCarouselBanner() {
        val carousels = homeViewModel.getCarousels().value
        val isInRental = TripHelper.isInTrip()
        // hide banner if trip is active or a bottom sheet is shown
        val enableCarousel = !isInRental && isNetworkAvailable && !isAnySheetExpanded() && carousels!!.isNotEmpty()
        // set visibility container of carousel banner
        binding.carouselBannerContainer.visibility = if (enableCarousel) View.VISIBLE else View.GONE
        // if not in rental, set data to carousel banner
        if (enableCarousel) {
            binding.carouselBanner.setData(carousels!!)
        }
    }

    private fun updateGeofenceBanner() {
        val enableGeofenceBanner = TripHelper.isInTrip() && hasLocationPermission()
        // show geofence banner if trip is active and location permission is granted, else hide
        binding.geofenceBannerContainer.visibility = if (enableGeofenceBanner) View.VISIBLE else View.GONE
        // During a trip, the branch below overrides the line above: the banner shows whenever a
        // position exists, regardless of location permission. Outside a trip it stays hidden.
        if (TripHelper.isInTrip()) {
            val neuronApp = App.getInstance()
            val position = neuronApp?.getPosition()
            if (position != null) {
                binding.geofenceBannerContainer.visibility = View.VISIBLE
                // hit test position with map component
                val vehicleHit = mapComponent.findStationAt(position)
                val geofenceHit = mapComponent.findGeofenceAt(position)
                // update geofence banner
                binding.geofenceBanner.setCurrentStation(vehicleHit)
                binding.geofenceBanner.setCurrentGeofence(geofenceHit)
            } else {
                binding.geofenceBannerContainer.visibility = View.GONE
            }
        }
    }

    private fun setScanPanelVisible(visible: Boolean) {
        if (visible) {
            // in rent mode, hide home panel
            binding.scanContainer.visibility = if (TripHelper.isInTrip()) View.GONE else View.VISIBLE
            binding.tripDashboard.show()
            binding.navigationPlaceholder.visibility = View.VISIBLE
            binding.homeRoot.apply {
                requestLayout()
                // The post is queued after requestLayout, so onHomeRootLaidOut runs once the
                // pending layout pass has finished.
                post { onHomeRootLaidOut(this) }
            }
        } else {
            binding.scanContainer.visibility = View.GONE
            binding.tripDashboard.visibility = View.GONE
            binding.navigationPlaceholder.visibility = View.GONE
        }
        binding.panelsContainer.requestLayout()
    }

    private fun hideEndingTripToast() {
        onHideLoading()
        // The dashboard is restored to its expanded state when the ending-trip toast is removed.
        binding.tripDashboard.setExpanded(true)
        binding.flEndingTripToast.visibility = View.GONE
    }

    private fun hideTripPanels() {
        setScanPanelVisible(false)
        updateCarouselBanner()
        binding.payPerRide.visibility = View.GONE
        binding.tripDashboard.visibility = View.GONE
        // This is a second layout request 100 ms later, after the immediate one made by
        // setScanPanelVisible(false).
        binding.panelsContainer.postDelayed({
            binding.panelsContainer.requestLayout()
        }, 100)
    }

    private fun observeCountryViewModel() {
        observeEvent(countryViewModel.geoCountryLiveData) { response: GeoCountryResponse? ->
            onCountryCodeChanged(response?.countryCode, response?.cityCode)
            // This runs after the country step and also when the country code is null or
            // unsupported. That means a city change is still handled on its own.
            onCityCodeChanged(response?.cityCode)
        }

        observeEvent(countryViewModel.countryLiveData) {
            onCountrySelected(it)
        }

        observeEvent(countryViewModel.countriesLiveData) { countries: List<Country>? ->
            if (!countries.isNullOrEmpty()) {
                val cities = CountryMgr.getInstance().getCities()
                if (cities != null) {
                    onCitiesLoaded(cities)
                }
            }
        }
    }
}
