package com.zensarix.business.view.activity

import android.Manifest
import android.content.ServiceConnection
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.hasBluetoothPermission
import com.zensarix.business.extension.hasLocationPermission
import com.zensarix.business.extension.isBluetoothEnabled
import com.zensarix.business.extension.isLocationEnabled
import com.zensarix.business.extension.observeSingle
import com.zensarix.business.model.Order
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.model.Station
import com.zensarix.business.model.onBizError
import com.zensarix.business.service.LocationTrackingService
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.ui.permission.PreAuthorizationActivity
import com.zensarix.business.ui.reward.RewardsActivity
import com.zensarix.business.ui.trip.helmet.HelmetSelfieActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.MapHelper
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.viewmodels.VehicleViewModel
import kotlinx.coroutines.launch

class HomeActivity : HomeBaseActivity(), NeuronActionBarListener,
    MapLeftControlListener, MapRightControlListener, ServiceConnection {

    private val panelHelper = MapHelper()
    private var selectedStation: Station? = null
    private lateinit var mapComponent: HomeMapComponent
    private var orders: List<Order>? = null

    // when set, map drags are not reported
    private var skipMapDragReport = false

    private val vehicleViewModel: VehicleViewModel by viewModels()

    /**
     * Sequentially run the multiple tasks of needed permission
     * */
    private suspend fun preAuthorization() {
        if (!sharedPreferenceMgr.isPreAuthorized()) {
            sharedPreferenceMgr.markPreAuthorizationShown()
            // The result is awaited so the permission prompts below come after this screen closes
            // instead of over it. The shown flag is written before the screen opens.
            startActivityForResultAsync(PreAuthorizationActivity.newIntent(this))
        }

        if (!hasLocationPermission(this)) {
            // handle location permissions
            requestPermissionAccess(Manifest.permission.ACCESS_FINE_LOCATION)
            // Both values are read after the request call, so they record the state the user left.
            AnalyticsTracker.track(
                "Permission GPSAccess Changed",
                mapOf(
                    "granted" to hasLocationPermission(this),
                    "enabled" to isLocationEnabled(this),
                )
            )
        }

        // Runs whether or not location permission was granted.
        mapComponent.enableLocationComponent()

        if (!hasBluetoothPermission(this)) {
            // handle bluetooth permission
            requestBluetoothAccess()

            AnalyticsTracker.track(
                "Permission BTAccess Changed",
                mapOf(
                    "granted" to hasBluetoothPermission(this),
                    "enabled" to isBluetoothEnabled(this),
                )
            )
        }

        if (DeviceInfo.needsNotificationPermission()) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    /**
     * @see HelmetSelfieActivity
     * */
    private fun openHelmetSelfie() {
        LeanplumMgr.getLazyInstance().track("click_helmet_selfie_button")
        AnalyticsTracker.track("Trip Map HelmetSelfie Clicked")
        val intent = HelmetSelfieActivity.newIntent(this)
        startActivity(intent)
    }


    private fun redeemInvitedReferCode() {
        // Without a stored code, no observers are added and nothing is redeemed.
        val inviterCode = sharedPreferenceMgr.getInvitedReferCode() ?: return

        // The stored code is cleared only on success. After an error it stays, and the next call
        // tries to redeem it again.
        observeSingle(this, rewardsViewModel.redeemedLiveData) { redeemCoupon ->
            startActivity(RewardsActivity.newIntent(this@HomeActivity))
            sharedPreferenceMgr.setInvitedReferCode(null)
        }

        observeSingle(this, rewardsViewModel.errorLiveData) { apiError ->
            handleApiError(apiError)
            apiError.onBizError(redeemInvitedReferCodeHandler(this))
        }

        rewardsViewModel.redeemCoupon(inviterCode)
    }

    private fun startLoadVehicleTask(zoom: Double? = null) {
        // During a trip nothing is scheduled, and an already pending load is left in place.
        if (!TripHelper.isInTrip()) {
            // remove existing task
            cancelVehicleTask()
            val runnable = startLoadVehicleTaskRunnable(zoom, this)
            // Any pending load is cancelled first, so rapid calls collapse into one load. For
            // example, calls at 0, 300 and 600 ms give a single load near 1600 ms.
            panelHelper.postDelayed(1000, runnable)
        }
    }

    private fun gotoPaymentMethodPage(orders: List<Order>) {
        // With an empty list no page opens, and onPaymentPageClosed is not called.
        if (orders.isEmpty()) return
        val pendingOrders = orders.map { order ->
            PendingOrderPayment(order.id, order.detail.creditAmount)
        }
        val intent = OutstandingOrderPaymentActivity.newIntent(this, pendingOrders)
        launchIntentForResult(intent) {
            onPaymentPageClosed()
        }
    }

    private fun updateBeginnerMode() {
        val user = sharedPreferenceMgr.getUser()
        // A missing user counts as not in beginner mode.
        val beginnerMode = user?.beginnerMode ?: false

        val cityConfig = CityConfigMgr.getInstance()
        val isBeginner = cityConfig.hasBeginnerSpeed() && beginnerMode

        // Shown only during a trip where the city has a beginner speed and the user has beginner
        // mode on.
        binding.beginnerModeContainer.visibility =
            if (TripHelper.isInTrip() && isBeginner) View.VISIBLE else View.GONE

        // The text is set even when the container is hidden.
        binding.beginnerSpeedText.text =
            getString(R.string.label_beginner_speed, cityConfig.getBeginnerSpeed())
    }

    /**
     * Opens the ScootSafe academy page
     */
    private fun openScootSafeAcademy() {
        val safeTitle = getString(R.string.label_scootsafe_academy)
        val intent = WebViewActivity.IntentFactory.buildIntent(
            this,
            safeTitle,
            DeviceInfo.getScootSafeUrl(),
            ""
        )
        startActivity(intent)
    }

    /**
     * Update the status of the trip view
     * */
    private fun updateTripMapView() {
        val hasLiveLocation = TripHelper.hasLiveLocation()
        // One hasLiveLocation read drives both the map and the trip view, so they cannot disagree.
        mapComponent.updateLocationTracking(hasLiveLocation)
        binding.tripView.refreshView(TripHelper.isInTrip(), hasLiveLocation)
    }

    /**
     * Update helmet selfie and the rest of the home UI for the trip state
     * */
    private fun updateTripUi() {
        binding.helmetSelfie.visibility =
            if (TripHelper.isInTrip()) View.VISIBLE else View.GONE

        // Keep scan visible when no bottom sheet is open (even during a trip)
        setScanPanelVisible(!isAnySheetExpanded())

        updateCarouselBanner()

        if (TripHelper.isInTrip()) {
            updateBeginnerMode()
        } else {
            binding.geofenceBannerContainer.visibility = View.GONE
            // Go back to normal mode when not in trip mode
            stopTrackingUserLocation()
            updateGeofenceBanner()
            mapComponent.showNormalMode()
        }
        refreshHomeCards()
        updateMisparkingVisibility()
    }

    private fun startTrackingUserLocation() {
        lifecycleScope.launch {
            logger.info("start tracking location, foreground: " + lifecycle.currentState)
            // The block waits until the activity is at least resumed, so the foreground service
            // starts only while the screen is in front. If the scope is destroyed first, the
            // coroutine is cancelled and the service never starts.
            lifecycle.withResumed {
                if (canProceed()) {
                    // start the tracking service in the foreground
                    val trackingService =
                        LocationTrackingService.newIntent(this@HomeActivity, "ACTION_START_TRACKING")
                    ContextCompat.startForegroundService(this@HomeActivity, trackingService)
                }
            }
        }
    }

    private fun hideDrawer() {
        val window = window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.e(true)

        // If the drawer is not visible, only the insets controller call runs.
        if (binding.drawer.visibility == View.VISIBLE) {
            val leftOutAnim =
                AnimationUtils.loadAnimation(this@HomeActivity, R.anim.anim_left_out)
            leftOutAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(param: Animation) {
                }

                override fun onAnimationStart(param: Animation) {
                    binding.drawer.setBackgroundResource(R.color.transparent)
                }

                override fun onAnimationEnd(param: Animation) {
                    // Hidden only when the animation ends, so the slide-out stays visible. The
                    // background is cleared when it starts.
                    binding.drawer.visibility = View.GONE
                }
            })
            binding.drawer.startAnimation(leftOutAnim)
        }
    }

    /**
     * Reports the map center after the user drags the map
     * */
    private fun reportMapDragLocation() {
        // While the flag is set, drag loads are dropped entirely rather than deferred.
        if (skipMapDragReport) return
        val position = mapComponent.getMapCenter()
        userMapViewModel.loadVehiclesByLocation(
            position.latitude(),
            position.longitude(),
            mapComponent.getVisibleRadius(),
            "map_drag"
        )
    }


    private fun cancelVehicleTask() {
        panelHelper.cancel()
    }

    private fun hideBottomSheets() {
        stationSheet.n0(5)
        vehicleSheet.n0(5)
        rideSheetBehavior.n0(5)
    }

    /**
     * Not gated by skipMapDragReport; the caller's agent tags the request.
     */
    private fun reportMapLocation(agent: String) {
        val position = mapComponent.getMapCenter()
        userMapViewModel.loadUserMap(
            position.latitude(),
            position.longitude(),
            mapComponent.getVisibleRadius(),
            agent
        )
    }

}
