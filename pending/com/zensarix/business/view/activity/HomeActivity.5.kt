package com.zensarix.business.view.activity

import android.content.ServiceConnection
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.appVersionName
import com.zensarix.business.extension.observe
import com.zensarix.business.model.Order
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.service.LocationTrackingService
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.ui.trip.rider.ActiveRidesActivity
import com.zensarix.business.ui.trip.rider.ScanToRideIntentFactory
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.AdConfig
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DistanceCalculator
import com.zensarix.business.util.ElapsedTicker
import com.zensarix.business.util.MapHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.util.VehicleFilterType
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.component.TripDashboardListener
import com.zensarix.business.view.fragment.GroupRideDialog
import com.zensarix.business.view.fragment.SidewalkRiddingDialog
import com.zensarix.business.view.fragment.VehicleInfoListener
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.view.uikit.TweakableOutlineProvider
import com.zensarix.business.viewmodels.CountryViewModel
import com.zensarix.business.viewmodels.InTripViewModel
import com.zensarix.business.viewmodels.UserMapViewModel
import com.zensarix.business.viewmodels.VehicleViewModel
import kotlinx.coroutines.launch

class HomeActivity() :
    BaseActivity6(),
    NeuronActionBarListener,
    MapLeftControlListener,
    MapRightControlListener,
    ServiceConnection {
    /**
     * Inflated on first access, so it must not be read before the activity has a layout inflater.
     */
    private val binding by lazy {
        HomeBinding
            .inflate(layoutInflater)
    }

    private val vehicleViewModel by lazy {
        ViewModelProvider(this@HomeActivity).get(VehicleViewModel::class.java)
    }

    private val countryViewModel by lazy {
        ViewModelProvider(
            this@HomeActivity,
        ).get(CountryViewModel::class.java)
    }

    private val userMapViewModel by lazy {
        ViewModelProvider(this@HomeActivity).get(UserMapViewModel::class.java)
    }

    private val inTripViewModel by lazy {
        ViewModelProvider(this@HomeActivity).get(InTripViewModel::class.java)
    }

    private var isBound = false

    private var helper = MapHelper(this@HomeActivity)

    private lateinit var mapComponent: HomeMapComponent

    private var hasPendingFlag = false

    private var sidewalkRiddingDialog: SidewalkRiddingDialog? = null

    private var orders: List<Order>? = null

    private val bottomSheetCallback = BottomSheetCallback()

    private fun stopTrackingUserLocation() {
        lifecycleScope.launch {
            logger.info("stop tracking location, foreground: " + lifecycle.currentState)
            // withResumed suspends until the activity is resumed, so the service is stopped from
            // the foreground and not in the background. If the scope is cancelled first, the stop
            // never runs.
            lifecycle.withResumed {
                stopService(LocationTrackingService.createIntent(this@HomeActivity))
            }
        }
    }

    // The close entry of the menu is only shown when accessibility support is on
    private fun renderMenuCloseView() {
        binding.txMenuClose.isVisible = AccessibilityHelper.isAccessibilityEnabled()
    }

    private fun refreshVehicleReservation(reservation: VehicleReservation?) {
        if (reservation != null && reservation.isActive()) {
            binding.vehicleInfoView.setReservation(reservation)
            // The same reservation is checked again every 1000 ms while it stays active. The loop
            // ends on its own once isActive() turns false, and the view is then cleared.
            helper.postDelayed(1000L) { refreshVehicleReservation(reservation) }
        } else {
            clearVehicleReservation()
        }
    }

    private fun toggleTrackingLivingLocation() {
        lifecycleScope.launch {
            val shareLiveLocation = TripHelper.isLiveLocationShared()
            logger.info(
                "share live location: " + shareLiveLocation + ", foreground: " + lifecycle.currentState,
            )
            // The start or stop action is sent only once the activity is resumed. Android
            // restricts starting foreground services from the background.
            lifecycle.withResumed {
                // The action is sent only while the service connection is bound. When unbound, the
                // share setting is read and logged but nothing is sent.
                if (isBound) {
                    val action =
                        if (shareLiveLocation) "ACTION_START_LIVE_LOCATION" else "ACTION_STOP_LIVE_LOCATION"
                    ContextCompat.startForegroundService(
                        this@HomeActivity,
                        LocationTrackingService.createActionIntent(this@HomeActivity, action),
                    )
                }
            }
        }
    }

    private fun initHomeBannerView() {
        binding.homeBannerView.setDeepLinkListener { deepLink -> handleDeepLink(deepLink) }
    }

    private fun refreshHomeCards() {
        renderPayPerRideView()

        updateTripMapView()

        binding.homeCardView.refreshView()
    }

    private fun trackHomeMapViewed() {
        val customProps = mutableMapOf<String, Any?>("viewed_in_trip" to TripHelper.isInTrip())

        // provide the current vehicle type selected by the user to campaign
        var campaign =
            CityConfigMgr
                .getInstance()
                .findCampaign(UserMapDataHelper.getVehicleTypeName())
        // campaign_id is added only when a campaign matches the selected vehicle type. Otherwise
        // the event carries just viewed_in_trip.
        campaign?.let {
            customProps["campaign_id"] = it.id.toString()
        }

        AnalyticsTracker2.track("Home Map Viewed", customProps.toList())
    }

    private fun initInTripDashBoardView() {
        observe(
            ElapsedTicker.getInstance(),
        ) { seconds ->
            if (seconds > 0 && seconds % 60 == 0) {
                inTripViewModel.refreshTrip(true)
            } else {
                binding.inTripDashBoardView.updateDuration()
            }
        }
        binding.inTripDashBoardView.setInTripDashBoardListener(
            object : TripDashboardListener {
                override fun endTrip() {
                    requestEndTrip {
                        inTripViewModel.endTrip()
                    }
                }

                override fun addRide() {
                    // The order matters. With family unlock off, nothing happens. With several
                    // trips, the list opens. Once the group ride flag is set, scanning starts
                    // without the dialog. Otherwise the dialog asks first.
                    if (!CityConfigMgr
                            .getInstance()
                            .isFamilyUnlockEnabled
                    ) {
                        return
                    }
                    // multiple rider - show active trips
                    if (TripHelper.hasMultipleTrips()) {
                        this@HomeActivity.startActivity(ActiveRidesActivity.createIntent(this@HomeActivity))
                        return
                    }
                    // start scan to ride directly
                    if (SharedPreferenceMgr
                            .getInstance()
                            .hasShowGroupRide()
                    ) {
                        this@HomeActivity.startActivity(
                            ScanToRideIntentFactory.createIntent(this@HomeActivity),
                        )
                        return
                    }
                    // show dialog
                    val dialog = GroupRideDialog.newInstance()
                    // The dialog is dismissed before the scan screen opens, so it does not stay
                    // under the new activity.
                    dialog.setOnAgreeListener {
                        dialog.dismiss()
                        this@HomeActivity.startActivity(
                            ScanToRideIntentFactory.createIntent(this@HomeActivity),
                        )
                    }
                    dialog.show(supportFragmentManager, "GroupTripDialog")
                }

                override fun onPendingClicked() {
                    // Only the first pending trip is resumed. A null or empty list does nothing.
                    TripHelper.getPendingTrips()?.firstOrNull()?.let {
                        inTripViewModel.resumePendingTrip(it)
                    }
                }
            },
        )
    }

    private fun reloadAfterCountryChanged(action: () -> Unit) {
        userViewModel.loadMobileMe {
            userViewModel.refreshUserData()
            userViewModel.refreshLoyaltyData()

            // The caller's action runs only after the user profile has reloaded, inside the
            // loadMobileMe callback.
            action.invoke()
        }
    }

    private fun logHomeScreenState(countCallback: Boolean) {
        // Nothing is logged when countCallback is true.
        if (countCallback) return
        if (TripHelper
                .isInTrip()
        ) {
            LeanplumMgr
                .getInstance()
                .track("home_screen_in_trip")
        } else {
            LeanplumMgr
                .getInstance()
                .track("home_screen_out_trip")
        }
    }

    private fun initViews() {
        observeUserViewModel()
        observeUserMapViewModel()
        observeVehicleViewModel()
        observeInTripViewModel()
        observeCountryViewModel()
        observeTripHelper()
        observeReservation()
        observeCityConfig()
    }

    private fun renderAppVersion() {
        binding.appVersionText.text = getString(R.string.format_app_version, appVersionName())
        // Screen readers speak this talk string in place of the visible version text.
        binding.appVersionText.contentDescription =
            getString(R.string.label_app_version_talk, appVersionName())
        ViewCompat.setAccessibilityDelegate(
            binding.appVersionText,
            object : AccessibilityDelegateCompat() {},
        )
    }

    private fun syncTripVehicle() {
        TripHelper.getCurrentTrip()?.vehicle?.let {
            UserMapDataHelper.setTripVehicle(it)
        }
    }

    private fun reloadData() {
        countryViewModel.loadCountries()
        userViewModel.refreshMobileMe()
        userViewModel.refreshUserData()
        userViewModel.refreshLoyaltyData()
    }

    private fun renderBottomAd() {
        if (AdConfig.isBottomAdEnabled()) {
            binding.bottomAdView.visibility = View.VISIBLE
            binding.bottomAdView.showData()
            binding.bottomAdView.setOnClose { onBottomAdClosed() }
        } else {
            binding.bottomAdView.visibility = View.GONE
        }
        // Map controls are hidden while the bottom ad is showing. This reads the visibility set
        // just above, so it has to come after it.
        updateMapControlsVisibility(!isBottomAdShowing())
    }

    private fun trackVehicleFilterClicked() {
        val selectedVehicleType =
            when (binding.vehicleFilterView.vehicleFilterType) {
                VehicleFilterType.SCOOTER -> "scooter"
                VehicleFilterType.EBIKE -> "ebike"
                else -> "all"
            }
        AnalyticsTracker2.track(
            "Home VehicleTypeFilter FilterButton Clicked",
            listOf(
                "in_trip" to TripHelper.isInTrip(),
                "selected_vehicle_type" to selectedVehicleType,
            ),
        )
    }

    private fun setupAvatarView() {
        binding.avatarView.outlineProvider =
            TweakableOutlineProvider(
                resources.getDimensionPixelSize(R.dimen.home_avatar_size).toFloat() / 2,
                1f,
                1f,
                4,
                4,
            )
        binding.avatarView.elevation = 16f
        binding.avatarFrame.elevation = 20f
    }

    private fun renderPayPerRideView() {
        val campaign = CityConfigMgr.getInstance().getCurrentCampaign()
        // Pay-per-ride shows only for a "DECREASE" campaign, outside a trip, and while no bottom
        // ad is shown. It reads the ad state, so ad visibility must be set before this runs.
        val showPayPerRide =
            campaign != null &&
                campaign.modification == "DECREASE" &&
                !TripHelper.isInTrip() &&
                !isBottomAdShowing()
        binding.payPerRide.isVisible = showPayPerRide
    }

    private fun trackVehicleEvent(eventName: String, vehicle: Vehicle) {
        val location = mapComponent.getCurrentLocation()
        val distance =
            location?.let {
                // distance stays null when the current location is unknown and is tracked as null.
                // Arguments go in the order lat, lat, lon, lon.
                DistanceCalculator.distance(it.latitude, vehicle.latitude, it.longitude, vehicle.longitude)
            }
        val hasPaymentMethod = userSession.paymentMethod != null
        AnalyticsTracker2.track(
            eventName,
            listOf(
                "distance" to distance,
                "battery_percentage" to vehicle.remainingBattery,
                "payment_method_available" to hasPaymentMethod,
                "battery_remaining_range" to vehicle.remainingRange,
                "generation" to vehicle.generation,
            ),
        )
    }

    private fun initVehiclePanels() {
        binding.vehicleInfoView.setVehicleInfoListener(
            object : VehicleInfoListener {
                override fun onReserveClicked(vehicle: Vehicle) {
                    val reservation = userSession.vehicleReservation
                    // Tapping reserve on the vehicle that is already reserved (same qrCode)
                    // cancels the reservation. Any other vehicle, or no current reservation, makes
                    // a new one.
                    val iSReserved = reservation?.vehicle?.qrCode == vehicle.qrCode
                    if (iSReserved) {
                        cancelReservation()
                    } else {
                        reserveVehicle(vehicle)
                    }
                }

                override fun onInfoClicked(vehicle: Vehicle?) {
                    showVehicleInfo(vehicle)
                }

                override fun onRideClicked(vehicle: Vehicle) {
                    hideVehicleInfo()
                    startScanToRide()
                }

                override fun onPassClicked() {
                    hideVehicleInfo()
                    openPass(PassEventSourceType.VEHICLE_INFO_ACTIVE_PASS.type)
                }
            },
        )
        binding.vehicleFilterView.setFilterTypeListener { trackVehicleFilterClicked() }
        binding.vehiclePanel.setClose { hideBottomSheets() }
        // The panels start hidden until a vehicle is selected.
        hideBottomSheets()
    }

    private fun renderExploreView() {
        val showExploreCity = CityConfigMgr.getInstance().getCityConfig().showExploreCity
        // The explore item is updated only when the current city has a name. If not, its
        // visibility and label stay as they were.
        CityConfigMgr.getInstance().getCurrentCity()?.name?.let { name ->
            binding.exploreMenuItem.apply {
                isVisible = showExploreCity
                setLabel(getString(R.string.label_explore_cafes, name))
            }
        }
    }
}
