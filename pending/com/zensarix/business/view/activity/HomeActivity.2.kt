package com.zensarix.business.view.activity

import android.content.Intent
import android.content.ServiceConnection
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.checkLocationPermission
import com.zensarix.business.extension.parcelableExtra
import com.zensarix.business.extension.serializableExtra
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.City
import com.zensarix.business.model.DirectionRouteRequest
import com.zensarix.business.model.Order
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Position
import com.zensarix.business.model.Station
import com.zensarix.business.model.Vehicle
import com.zensarix.business.ui.debug.DebugActivity
import com.zensarix.business.ui.notification.NotificationActivity
import com.zensarix.business.ui.shop.ShopListActivity
import com.zensarix.business.ui.trip.helmet.HelmetSelfieActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseActivity
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.HelpNavigator
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.fragment.CityNotificationDialog
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.viewmodels.HomeViewModel
import com.zensarix.business.viewmodels.InTripViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : BaseActivity(), NeuronActionBarListener, MapLeftControlListener,
    MapRightControlListener, ServiceConnection {
    private val homeViewModel: HomeViewModel by viewModels()
    private val inTripViewModel: InTripViewModel by viewModels()
    private val notifiedTripIds: HashSet<Long> = HashSet()
    private var orders: List<Order>? = null
    private lateinit var mapComponent: HomeMapComponent
    private var isLiveLocationShown = false

    private fun handleEndTripSuccess(orders: List<Order>) {
        LeanplumMgr.instance.forwardEvent(
            "result_end_trip_success"
        )
        getTripNotifier().clear()
        // These orders are read later by checkParkingPhotoAfterPayment.
        this.orders = orders
        updateTrip()
        mapComponent.clearRoute()
        mapComponent.reloadMapData()
        mapComponent.updateLocationTracking(false)
        binding.homeBottomView.show(true)
        userViewModel.refreshUser()
    }

    private fun updateTripMode(fromLicenseUpload: Boolean) {
        updateTrip()
        updateGeofenceBanner()
        // A return from licence upload refreshes the trip and banner but skips the ride-mode
        // setup.
        if (TripHelper.hasRunningTrip() && !fromLicenseUpload) {
            mapComponent.updateLocationTracking(true)
            startTrackingUserLocation()
            cacheTripVehicle()
            updateInsuranceVisibility()
            mapComponent.showRideMode()
            // Live location is shown at most once per activity instance, however often the trip
            // mode updates.
            if (!isLiveLocationShown) {
                isLiveLocationShown = true
                showLiveLocation()
            }
        }
    }

    private fun showCityNotification() {
        val user = sharedPreferenceMgr.getCurrentUser()
        val userLicenseInfo = user?.userLicenseInfo ?: return
        val cityNotification = CityConfigMgr.getInstance()
            .findNotification("Home Map Viewed") ?: return
        // The set holds notification ids, not trip ids. The id is recorded before the licence
        // checks below, so a notification skipped by those checks is not offered again while this
        // activity lives.
        if (notifiedTripIds.contains(cityNotification.id)) {
            return
        }
        notifiedTripIds.add(cityNotification.id)
        if (cityNotification.name == "Driving License") {
            if (!AppSettings.instance.isDrivingLicenseCheckEnabled()) {
                return
            }
            // The licence notification is shown only when a licence number exists and is not yet
            // verified.
            if (userLicenseInfo.licenceNumber.isNullOrEmpty() || userLicenseInfo.verified) {
                return
            }
        }
        CityNotificationDialog.newInstance(cityNotification)
            .show(supportFragmentManager, "CityNotificationDialog")
    }

    private fun handlePendingTrip(trip: PendingTrip) {
        // A null unlockHelmet is treated like false, so it takes the Bluetooth unlock path.
        if (trip.unlockHelmet == true) {
            resetTripState()
        } else {
            unlockHelmetByBluetooth(trip)
        }
    }

    private fun updateMapScaleView() {
        binding.mapScaleView.apply {
            visibility =
                if (sharedPreferenceMgr.isMapScaleEnabled()) View.VISIBLE else View.GONE
            setOnSafeClickListener {
                onResumeAction()
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        // PARAM_EXTRA takes precedence over PARAM_STATION_ID; unknown values fall through to
        // deep-link handling.
        if (intent.hasExtra("PARAM_EXTRA")) {
            val param = intent.getStringExtra("PARAM_EXTRA")
            when (param) {
                "notification" -> {
                    startActivity(NotificationActivity.newIntent(this))
                }

                "sidewalk_riding_detected" -> {
                    showSidewalkRiddingDialog()
                }

                "dangerous_riding_detected" -> {
                    showDangerousDrivingDialog()
                }

                "tandem_riding_detected" -> {
                    showTandemRiddingDialog()
                }

                else -> {
                    handleDeepLink(
                        intent.serializableExtra<NeuronDeepLink>("targetScreen"),
                        intent.getStringExtra("PARAM_URL")
                    )
                }
            }
        } else if (intent.hasExtra("PARAM_STATION_ID")) {
            val stationId = intent.getLongExtra("PARAM_STATION_ID", -1)
            // If no station matches the id, neither the route nor the station is shown.
            UserMapDataHelper.findStationById(stationId)?.let {
                mapComponent.showStationRoute(it)
                showStation(it, intent.parcelableExtra<Position>("PARAM_GEOSPATIAL_POSITION"), true)
            }
        } else {
            handleDeepLink(
                intent.serializableExtra<NeuronDeepLink>("targetScreen"),
                intent.getStringExtra("PARAM_URL"),
            )
        }
    }

    private fun refreshHomeAfterTrip() {
        refreshMapState()
        homeViewModel.resetState()
        binding.neuronActionBar.refreshView()
        mapComponent.reloadMapData()
        renderExploreView()
        renderPayPerRide()
        updateGeofenceBanner()
    }

    private fun openStatement() {
        startActivity(HelpNavigator.createIntent(this))
    }

    private fun launchLocationAccess(callback: () -> Unit) {
        lifecycleScope.launch {
            // If access is denied, the callback never runs. On a fresh grant the map's location
            // component is enabled first, so the callback can use it.
            if (checkLocationPermission()) {
                callback.invoke()
            } else {
                val location = requestLocationAccess()
                if (!location) {
                    return@launch
                }
                mapComponent.enableLocationComponent()
                callback.invoke()
            }
        }
    }

    private fun openDebugScreen() {
        // The debug screen opens only in debug builds; elsewhere the drawer stays as it is.
        if (!DeviceInfo.isDebugBuild()) {
            return
        }
        hideDrawer()
        startActivity(DebugActivity.newIntent(this))
    }

    private fun requestDirectionsToStation(
        station: Station,
        spatial: Position?,
        fullTicket: Boolean
    ) {
        homeViewModel.requestRoute(
            DirectionRouteRequest(
                from = spatial ?: mapComponent.getUserPosition(),
                to = station.position,
                isBikeMode = !fullTicket && TripHelper.hasRunningTrip(),
                station = station,
            )
        )
    }

    private fun syncCountryUpdate() {
        // Cached map and trip data are cleared before the reload, so the callback works on the new
        // country's data.
        UserMapDataHelper.clearData()
        TripHelper.reset()
        reloadAfterCountryChanged {
            inTripViewModel.refreshTrip()
            homeViewModel.reloadCityData()
            forwardSheetMessage(
                "country_change"
            )
        }
    }

    private fun openDrawer() {
        // The drawer is prepared before its animation starts.
        WindowCompat.getInsetsController(window, window.decorView).e(false)
        refreshDrawerTheme()
        fetchPaymentMethodIfNeed()

        // The dim background is applied only after the slide ends, so it does not slide in with
        // the panel.
        val animationLeftIn = AnimationUtils.loadAnimation(this, R.anim.anim_left_in)
        animationLeftIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.drawer.setBackgroundResource(R.color.transparent)
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.drawer.setBackgroundResource(R.color.black_30)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        binding.drawer.startAnimation(animationLeftIn)
        // The drawer is made visible after the animation starts, so it does not appear in its
        // final place before sliding.
        binding.drawer.visibility = View.VISIBLE
    }

    private fun requestDirectionsToVehicle(vehicle: Vehicle) {
        homeViewModel.requestRoute(
            DirectionRouteRequest(
                from = mapComponent.getUserPosition(),
                to = vehicle.position,
                isBikeMode = TripHelper.hasRunningTrip(),
                vehicle = vehicle,
            )
        )
    }

    private fun handleDeepLink(deepLink: NeuronDeepLink?, url: String?) {
        // A null or unlisted deep link does nothing.
        when (deepLink) {
            NeuronDeepLink.DEEP_LINK_HOME -> refreshTransactionHistory()
            NeuronDeepLink.DEEP_LINK_STATEMENT -> openStatement()
            NeuronDeepLink.DEEP_LINK_VIEW_TRIP -> openOnGoingTrip(deepLink)
            NeuronDeepLink.DEEP_LINK_SCOOTSAFE_ACADEMY -> openScootSafeAcademy()
            NeuronDeepLink.DEEP_LINK_RIDER_SAFETY -> openRiderSafety()
            NeuronDeepLink.DEEP_LINK_REWARDS -> openRewards()
            NeuronDeepLink.DEEP_LINK_CAFES -> {
                startActivity(
                    ShopListActivity.newIntent(this)
                )
                LeanplumMgr.instance.forwardEvent(
                    "click_local_business_banner",
                )
            }

            NeuronDeepLink.DEEP_LINK_TERMS_OF_SERVICE -> openTermsOfService()
            NeuronDeepLink.DEEP_LINK_HELMET_SELFIE -> {
                startActivity(HelmetSelfieActivity.newIntent(this))
            }

            NeuronDeepLink.DEEP_LINK_WEBSITE -> {
                // Without a URL the website link is ignored.
                url?.let {
                    startActivity(
                        WebViewActivity.newIntent(
                            this,
                            "",
                            it,
                            "home_screen"
                        )
                    )
                }
            }

            NeuronDeepLink.DEEP_LINK_VERIFY_EMAIL_SUCCESS -> {
                userViewModel.loadUserInfo()
                startActivity(
                    VerifyEmailSuccessActivity.newIntent(this)
                )
            }

            // Notification and promotion links both open the notification screen.
            NeuronDeepLink.DEEP_LINK_NOTIFICATION -> {
                openNotifications()
            }

            NeuronDeepLink.DEEP_LINK_PROMOTION -> {
                openNotifications()
            }

            NeuronDeepLink.DEEP_LINK_ATTRACTIONS -> {
                startActivity(AttractionsActivity.newIntent(this))
            }

            NeuronDeepLink.DEEP_LINK_RIDE_PASS_QR -> {
                handleQrCode(url)
            }

            NeuronDeepLink.DEEP_LINK_LICENCE_VERIFY -> {
                startActivity(DrivingLicenseActivity.newIntent(this, false))
            }

            NeuronDeepLink.DEEP_LINK_VERIFY_EMAIL -> {
                startActivity(
                    VerifyEmailActivity.createIntent(this)
                )
            }

            NeuronDeepLink.DEEP_LINK_REFER_FRIEND -> redeemInvitedReferCode()

            else -> {}
        }
    }

    private fun openExploreCafes() {
        hideDrawer()
        LeanplumMgr.instance.forwardEvent("click_explore_cafes_menu")
        startActivity(ShopListActivity.newIntent(this))
    }

    private fun setCityList(listCity: List<City>) {
        mapComponent.showServiceCities(listCity)
    }

    private fun checkParkingPhotoAfterPayment() {
        // A null or empty order list ends here without opening any screen.
        val orders = orders?.takeIf { it.isNotEmpty() } ?: return
        val returnedStation =
            orders.firstOrNull()?.trip?.returnedStation?.takeIf { it.id != 0L }
        // A trip returned in a station skips the parking photo only when the city config allows
        // it; the skip is tracked with the station id.
        if (returnedStation != null && CityConfigMgr.getInstance().isSkipParkingPhotoInStation) {
            AnalyticsTracker.trackEvent(
                "Trip EndTripInStation TakeParkingPhoto Skipped",
                listOf(
                    "station_id" to returnedStation.id
                )
            )
            openTripHistoryOrReceipt()
            return
        } else if (!TripHelper.requiresPhotoBeforeEndTrip() && DeviceInfo.hasCamera()) {
            launchIntentForResult(
                SnapToEndActivity.createIntent(
                    this@HomeActivity,
                    trips = orders.mapNotNull { it.trip },
                )
            ) {
                // Only RESULT_OK continues to onPassUpdated; any other result opens neither the
                // history nor the receipt.
                if (it.resultCode == RESULT_OK) {
                    onPassUpdated()
                }
            }
            return
        }
        openTripHistoryOrReceipt()
    }

    private fun openFaq() {
        hideDrawer()
        startActivity(
            FAQWebActivity.newIntent(
                this, getString(R.string.label_faq),
                "https://support.example/",
                "faq_screen"
            )
        )
    }
}
