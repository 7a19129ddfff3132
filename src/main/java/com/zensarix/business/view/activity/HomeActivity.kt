/*
 * Runs the home map screen: it shows vehicles, stations and geofences, the in-trip dashboard and
 * the side drawer, and it routes to the ride, park, pass and payment flows. init() creates the
 * HomeMapComponent with onMapClickListener, handles the launch intent, wires the views and
 * subscribes to the view models. Map callbacks then start loads in UserMapViewModel, and its
 * results are drawn through applyUserMapData and showVehicles. The vehicle panel, filter and
 * station bottom sheets are shown one at a time, and only the visible one carries
 * bottomSheetCallback. Trip state read from TripHelper switches the UI between trip and normal
 * mode, and end-trip results lead on to payment, parking photo and receipt screens.
 */
package com.zensarix.business.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Paint
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.hhyu.neuron.R
import databinding.ActivityHomeBinding
import com.zensarix.business.App
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.crm.CrmTracker
import com.zensarix.business.event.AutoEndTripEndedEvent
import com.zensarix.business.event.CityUpdateEvent
import com.zensarix.business.event.CountryUpdateEvent
import com.zensarix.business.event.DetectedEvent
import com.zensarix.business.event.DetectedType
import com.zensarix.business.event.GpsAccessEvent
import com.zensarix.business.event.RefreshPendingTripEvent
import com.zensarix.business.event.RefreshUserMapEvent
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.event.UserLogoutEvent
import com.zensarix.business.event.VerifyEmailEvent
import com.zensarix.business.extension.appVersionName
import com.zensarix.business.extension.appendDrawable
import com.zensarix.business.extension.canUseBluetooth
import com.zensarix.business.extension.checkLocationPermission
import com.zensarix.business.extension.click
import com.zensarix.business.extension.appVersionCode
import com.zensarix.business.extension.hasBluetoothPermission
import com.zensarix.business.extension.hasLocationPermission
import com.zensarix.business.extension.hasPermission
import com.zensarix.business.extension.isBluetoothEnabled
import com.zensarix.business.extension.isLocationEnabled
import com.zensarix.business.extension.isNetworkAvailable
import com.zensarix.business.extension.postDelayed
import com.zensarix.business.extension.launchFrom
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.observeEvent
import com.zensarix.business.extension.observeSingle
import com.zensarix.business.extension.openRate
import com.zensarix.business.extension.parcelableExtra
import com.zensarix.business.extension.serializableExtra
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.extension.startIfResolvable
import com.zensarix.business.model.AdDate
import com.zensarix.business.model.AgeVerificationResult
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.City
import com.zensarix.business.model.CityNotification
import com.zensarix.business.model.Country
import com.zensarix.business.model.DirectionRouteRequest
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.GeoCountryResponse
import com.zensarix.business.model.Geofence
import com.zensarix.business.model.GroupPendingTrip
import com.zensarix.business.model.MobileMe
import com.zensarix.business.model.MyPass
import com.zensarix.business.model.Order
import com.zensarix.business.model.PendingOrderPayment
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Position
import com.zensarix.business.model.Station
import com.zensarix.business.model.Trip
import com.zensarix.business.model.User
import com.zensarix.business.model.UserMessageResponse
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.model.VersionDetail
import com.zensarix.business.model.onBizError
import com.zensarix.business.network.NetStatus
import com.zensarix.business.service.LocationTrackingService
import com.zensarix.business.ui.account.profile.ProfileActivity
import com.zensarix.business.ui.debug.DebugActivity
import com.zensarix.business.ui.education.RiderSafetyActivity
import com.zensarix.business.ui.feedback.bad.parking.BadParkingActivity
import com.zensarix.business.ui.notification.NotificationActivity
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.ui.payment.OutstandingOrderPaymentActivity
import com.zensarix.business.ui.payment.OutstandingPaymentActivity
import com.zensarix.business.ui.payment.method.PaymentMethodActivity
import com.zensarix.business.ui.permission.PreAuthorizationActivity
import com.zensarix.business.ui.reward.ReferralActivity
import com.zensarix.business.ui.reward.RewardsActivity
import com.zensarix.business.ui.reward.RewardsViewModel
import com.zensarix.business.ui.shop.ShopListActivity
import com.zensarix.business.ui.trip.helmet.HelmetSelfieActivity
import com.zensarix.business.ui.trip.helmet.NoHelmetDetectedDialog
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.ui.trip.parking.ScanToParkActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity
import com.zensarix.business.ui.trip.rating.ShortTripFeedbackDialog
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.ui.trip.rider.ActiveRidesActivity
import com.zensarix.business.ui.trip.rider.ScanToRideActivity
import com.zensarix.business.ui.verification.age.AgeVerificationActivity
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseActivity
import com.zensarix.business.util.AccessibilityHelper
import com.zensarix.business.util.AdConfig
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.DistanceCalculator
import com.zensarix.business.util.ElapsedTicker
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.MapHelper
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.util.VehicleFilterType
import com.zensarix.business.util.toIntent
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.component.HomeMapListener
import com.zensarix.business.view.component.TripDashboardListener
import com.zensarix.business.view.fragment.CityNotificationDialog
import com.zensarix.business.view.fragment.DangerousDrivingDialog
import com.zensarix.business.view.fragment.EnableLiveLocationDialog
import com.zensarix.business.view.fragment.GroupRideDialog
import com.zensarix.business.view.fragment.NoStartingWarmDialog
import com.zensarix.business.view.fragment.ShareLiveLocationDialog
import com.zensarix.business.view.fragment.SidewalkRiddingDialog
import com.zensarix.business.view.fragment.TandemRiddingDialog
import com.zensarix.business.view.fragment.VehicleInfoListener
import com.zensarix.business.view.uikit.EndTripToastView
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.view.uikit.TweakableOutlineProvider
import com.zensarix.business.viewmodels.CountryViewModel
import com.zensarix.business.viewmodels.HomeViewModel
import com.zensarix.business.viewmodels.InTripViewModel
import com.zensarix.business.viewmodels.LocationInfoViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.UserMapViewModel
import com.zensarix.business.viewmodels.VehicleViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.net.UnknownHostException
import java.util.HashSet
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * HomeActivity: Main user-facing surface of the app.
 *
 * - Hosts the map and keeps it in sync with the user map, in-trip, location and home view models.
 * - Routes to scan-to-ride, group-ride, scan-to-park and payment screens.
 */
@AndroidEntryPoint(BaseEndTripActivity::class)
class HomeActivity : Hilt_HomeActivity(), NeuronActionBarListener, MapLeftControlListener,
    MapRightControlListener, ServiceConnection {
	/**
	 * Returned from getLayoutId().
	 */
	private val layoutId: Int = R.layout.activity_home

	/**
	 * Binds to the view tree already attached under R.id.root, so the first read must come after
	 * the content view is set. Setting lifecycleOwner lets LiveData expressions in the layout
	 * update while the activity is active.
	 */
	internal val binding by lazy { ActivityHomeBinding.bind(findViewById(R.id.root)).also { b -> b.lifecycleOwner = this } }

	// BottomSheetBehavior.from throws IllegalArgumentException if the view's layout params carry
	// no BottomSheetBehavior, so the layout must attach one to the three sheets.
	private val vehiclePanelBehavior: BottomSheetBehavior<LinearLayoutCompat>
			by lazy { BottomSheetBehavior.from(binding.vehiclePanelLayout) }

	private val vehicleFilterBehavior: BottomSheetBehavior<LinearLayoutCompat>
			by lazy { BottomSheetBehavior.from(binding.vehicleFilterLayout) }

	private val stationPanelBehavior: BottomSheetBehavior<LinearLayoutCompat>
			by lazy { BottomSheetBehavior.from(binding.stationLayout) }

	/**
	 * True from onServiceConnected until onServiceDisconnected or the unbind in onDestroy.
	 * toggleTrackingLivingLocation sends live-location actions only while it is true.
	 */
	private var isBound = false

	// True from a successful bindService call until unbindService, whether or not connected.
	private var isServiceBindingHeld = false

	/**
	 * Filled from the LocationBinder in onServiceConnected.
	 */
	private var locationService: LocationTrackingService? = null

	/**
	 * Kept so that showDangerousDrivingDialog does not open a second copy while one is still
	 * showing.
	 */
	private var dangerousDrivingDialog: DangerousDrivingDialog? = null
	private var sidewalkRiddingDialog: SidewalkRiddingDialog? = null

	/**
	 * Makes updateTripMode offer the enable-live-location dialog at most once for each activity
	 * instance.
	 */
	private var isLiveLocationShown = false
    // Set once the active reservation's vehicle has been put on the map
	private var hasPendingFlag = false

	/**
	 * Holds the pending delayed loadUserInfo call from loadUserInfoDelayed. It is cancelled before
	 * each new one is posted and in onDestroy.
	 */
	private var job: Job? = null

	/**
	 * Shared by all three sheets, but each show method adds it only to the sheet it opens and
	 * removes it from the others before hiding them. Hiding another sheet from code therefore does
	 * not run the restore steps below.
	 */
	private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
		override fun onStateChanged(bottomSheet: View, newState: Int) {
			when (newState) {
				// When a sheet opens, updateCarouselBanner sees isAnySheetExpanded as true and
				// hides the carousel.
				BottomSheetBehavior.STATE_EXPANDED -> updateCarouselBanner()
				// When the watched sheet closes, the scan panel comes back and the geofences,
				// stations and vehicles are redrawn.
				BottomSheetBehavior.STATE_HIDDEN -> {
					hideScanPanel()
					showUserMapData()
					showVehicles()
				}
			}
		}
		override fun onSlide(bottomSheet: View, slideOffset: Float) {}
	}

	private val vehicleViewModel: VehicleViewModel by viewModels()
	private val userMapViewModel: UserMapViewModel by viewModels()
	/**
	 * Internal so other classes in the module can reach the in-trip state through this activity.
	 */
	internal val inTripViewModel: InTripViewModel by viewModels()
	private val countryViewModel: CountryViewModel by viewModels()

	/**
	 * Used only by redeemInvitedReferCode.
	 */
	private val rewardsViewModel: RewardsViewModel by viewModels()
	internal val homeViewModel: HomeViewModel by viewModels()

	/**
	 * Assigned in init(). Any read before that, including from a callback or lifecycle method,
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var mapComponent: HomeMapComponent
    private val locationInfoViewModel: LocationInfoViewModel by viewModels()

    /**
     * Drives the once-a-second reservation refresh in refreshVehicleReservation. clearReservation
     * calls clear() on it to stop that loop.
     */
    private var helper = MapHelper()
    /**
     * Holds the delayed vehicle load posted by startLoadVehicleTask. cancelVehicleTask clears it.
     */
    private val panelHelper = MapHelper()

    /**
     * Ids of city notifications already shown, so showCityNotification shows each one once. It is
     * cleared in handleEndTripSuccess, so a notification can show again after a trip ends.
     */
    private var notifiedTripIds = java.util.HashSet<Long>()
    /**
     * Set by onDesignatedStationSelected and passed to ScanToParkActivity. It is reset to null
     * when scan-to-park returns anything other than RESULT_OK.
     */
    private var selectedStation: Station? = null

    /**
     * Set to true by the locationInfoViewModel geofence observer. While it is true,
     * showScooterPrompt does not fetch.
     */
    private var busy = false
	/**
	 * Orders from the last end-trip result. checkParkingPhotoAfterPayment and
	 * openTripHistoryOrReceipt decide from this list which screen comes next.
	 */
	private var orders: List<Order>? = null

    /**
     * Receives every map event from HomeMapComponent. Each callback turns an event into view-model
     * loads or UI updates on this activity.
     */
    private val onMapClickListener = object : HomeMapListener {

		// Each zoom step cancels the pending load and posts a new one, so only the zoom that
		// settles for a full second loads vehicles. Debug and internal builds also redraw the map
		// state on every step.
		override fun onZoomChanged(zoom: Double) {
            startLoadVehicleTask(zoom)
            if (DeviceInfo.isDebugMode() || DeviceInfo.isInternal()) {
                refreshMapState()
            }
        }

        // The zoom label changes only when the zoom ends, not on each step.
        override fun onZoomEnd(newZoom: Double) {
            updateZoomLabel(newZoom)
        }

		override fun onStationSelected(station: Station) {
            showStation(station)
        }

		override fun onMapAction(position: Position, action: String) {
            homeViewModel.recordPosition(position, action)
        }

		// Not part of HomeMapListener. It only stores the code in UserMapDataHelper as pending.
		fun onQrScanned(code: String) {
            UserMapDataHelper.setPendingQrCode(code)
        }

        // The station can be null, and ScanToParkActivity then receives no preselected station.
        override fun onDesignatedStationSelected(station: Station?) {
            AnalyticsTracker2.trackEvent("Trip Map ScanToPark Clicked")
            selectedStation = station
            // selectedStation is assigned before the launch so scanToPark sees it, and it may
            // be null. The coroutine is cancelled with the activity's lifecycle.
            this@HomeActivity.lifecycleScope.launch { scanToPark() }
        }

		override fun onVehicleSelected(vehicle: Vehicle) {
            showVehiclePanel(vehicle)
        }

		override fun onMapEmptyClick() {
            hideBottomSheets()
        }

		// Runs on the first GPS fix. The geo-country lookup, which can change the country and
		// city, runs only if preferences record that location is permitted. Campaigns and
		// carousels are fetched either way.
		override fun onInitialPosition(position: Position) {
            val activity = this@HomeActivity
            GpsFirstPositionedHandler(activity).invoke()
            recordMapOpenFromListener(position)
            val prefs = sharedPreferenceMgr
            if (prefs.isLocationPermitted) {
                countryViewModel.fetchGeoCountry(position.latitude, position.longitude)
            }
            locationInfoViewModel.fetchCampaigns()
            homeViewModel.loadCarousels()
        }

        // The geofence is written to CityConfigMgr, and the banner refreshed, only when it differs
        // by equals from the stored one. The map state and user map data are redrawn on every
        // update.
        override fun onLocationUpdated(location: Location, geofence: Geofence?, zoom: Double) {
            val config = CityConfigMgr.Companion.getInstance()
            val prev = config.getGeofence()
            if (prev != geofence) {
                config.setGeofence(geofence)
                updateGeofenceBanner()
            }
            refreshMapState()
            showUserMapData()
        }

		// The zoom label is updated before the load, so the debug label matches the zoom the load
		// used.
		override fun onMoveToMyLocation(position: Position, zoom: Double, mapAction: String?) {
            updateZoomLabel(zoom)
            val lat = position.latitude
            val lng = position.longitude
            // The user-map query covers the currently visible radius around the dragged position.
            // mapAction is passed through unchanged.
            val radius = mapComponent.visibleRadius
            userMapViewModel.loadUserMap(lat, lng, radius, mapAction)
            refreshMapState()
            updateCarouselBanner()
        }

		// Cancels the pending vehicle load, so a drag that is still moving does not load around
		// its old position.
		override fun onMoveStart() {
            hideBottomSheets()
            cancelVehicleTask()
        }

        override fun onServiceCityClick(code: String) {
            selectCity(code)
        }

        // Only debug builds show the label. For example, a zoom of 14.567 becomes 1456.7, rounds
        // to 1457, and shows as zoom:14.57.
        @SuppressLint("SetTextI18n")
        private fun updateZoomLabel(zoom: Double) {
            if (DeviceInfo.isDebugMode()) {
                val rounded = (zoom * 100).roundToInt() / 100.0
                binding.zoomLabel.text = "zoom:$rounded"
            }
        }
	}

	/**
	 * Clears the reservation shown on the vehicle view and clears helper, which stops the refresh
	 * loop in refreshVehicleReservation. refreshMapState, onStop and the reservation error path
	 * all go through here.
	 */
	internal fun clearReservation() {
		binding.vehicleInfoView.reservation = null
		helper.clear()
	}

	/**
	 * Each new reservation is drawn on the vehicle view, refreshes the home cards and is marked on
	 * the map. A reservation error is first handled by handleApiError, and the lambda passed to it
	 * clears the reservation display.
	 */
	private fun observeVehicleViewModel() {
		observe(vehicleViewModel.reservationLiveData) { reservation: VehicleReservation ->
			refreshVehicleReservation(reservation)
			refreshHomeCards()
			mapComponent.onVehicleReserved(reservation)
		}
		observe(vehicleViewModel.errorLiveData) { error: ApiError ->
			handleApiError(error) { clearReservation() }
		}
	}

	/**
	 * Pressing next in the dialog turns live location on through inTripViewModel. The outcome
	 * reaches the tracking service later through the groupPendingRefresh observer.
	 */
	private fun showEnableLiveLocationDialog() {
		val dialog = EnableLiveLocationDialog.newInstance()
		dialog.nextCallback = { inTripViewModel.toggleLiveLocation(true) }
		dialog.show(supportFragmentManager, "EnableLiveLocationDialog")
	}

	/**
	 * After confirmation, the stored reservation, its vehicle and that vehicle's qrCode must all
	 * be non-null. If any is missing, nothing is sent.
	 */
	private fun cancelVehicleReservation() {
		HomeDialogManager.showCancelVehicleReservation(this) {
			val reservation = sharedPreferenceMgr.getVehicleReservation()
			reservation?.let {
				val vehicle = it.vehicle
				vehicle?.let {
					val qrCode = it.qrCode
					qrCode?.let {
						vehicleViewModel.cancelReservedScooter(it)
					}
				}
			}
		}
	}

	/**
	 * Maps a reservation error code to a dialog, a screen or a toast. Codes that are not listed
	 * fall through to the toast branch.
	 */
	internal fun onReserveVehicleError(errorResp: ErrorResponse) {
		val errorCode = errorResp.errorCode

		when (errorCode) {
			"PENDING_ORDER" -> {
				// The Boolean the dialog passes is ignored. With a null or empty id list nothing
				// opens. With ids [7, 9] the trip history opens, and with [7] the receipt for
				// order 7 opens.
				HomeDialogManager.showReserveWithPendingOrderDialog(this) { _: Boolean ->
					val idList = sharedPreferenceMgr.getPendingOrdersIdList()
					if (idList.isNullOrEmpty()) return@showReserveWithPendingOrderDialog
					if (idList.size > 1) {
						startActivity(TripHistoryActivity.createIntent(this))
					} else {
						val firstId = idList.firstOrNull()
						if (firstId != null) {
							startActivity(TripReceiptActivity.createIntent(this, firstId))
						}
					}
				}
			}
			"AGE_LIMITED" -> {
				HomeDialogManager.showNeedVerifyAge(this) {
					startActivity(AgeVerificationActivity.createIntent(this))
				}
			}
			"DEVICE_OUT_OF_RESERVATION" -> {
				HomeDialogManager.showOutOfReserveDialog(this)
			}
			"OUT_OF_CITY_SERVICE_HOURS" -> {
				// A null detailed text is shown as an empty message.
				val detail = errorResp.detailed
				HomeDialogManager.showNotServiceDialog(this, detail.orEmpty())
			}
			"INSUFFICIENT_BALANCE" -> {
				// Choosing pay now passes the absolute wallet cash as the amount. A cash balance
				// of -3.5 opens the payment screen for 3.5, and a missing user or wallet gives
				// 0.0.
				HomeDialogManager.showReserveFailedDialog(this) { payNow: Boolean ->
					if (payNow) {
						startActivity(
							OutstandingPaymentActivity.createIntent(
								this, Math.abs(walletCash)
							)
						)
					}
				}
			}
			else -> {
				// A non-empty detailed message is shown as it is, otherwise the generic
				// reserve-failed string is used.
				val msg = errorResp.detailed ?: ""
				if (msg.length != 0) showToast(msg) else {
					showToast(getString(R.string.label_reserve_failed))
				}
			}
		}
	}

	/**
	 * Updates only the geofences, while applyUserMapData also redraws stations and vehicles.
	 */
	private fun updateUserMapData() {
		val validFences = UserMapDataHelper.getValidGeofences()
		mapComponent.updateGeofences(validFences)
	}

	/**
	 * The prompt needs fine-location permission, no stored age-verified flag and a verification
	 * result other than NEED_DOB. The flag is stored before the dialog opens, so later calls skip
	 * the prompt whatever the user does with this one.
	 */
	private fun checkAgeVerification() {
		val hasLocationPermission = hasPermission("android.permission.ACCESS_FINE_LOCATION")
        val prefs = sharedPreferenceMgr
        val user = prefs.getUser()
		val verificationResult = user?.ageVerificationResult

		if (hasLocationPermission
			&& !prefs.isAgeVerified()
			&& verificationResult != null
			&& verificationResult != AgeVerificationResult.NEED_DOB) {
			prefs.markAgeVerified()

			HomeDialogManager.showNeedVerifyAge(this) {
				startAgeVerification()
			}
		}
	}

    /**
     * The order matters. The orders are stored before updateTripUi and the later payment or
     * receipt steps read them. The map drops the route and live tracking, the scan panel comes
     * back, and user info is reloaded.
     */
    private fun handleEndTripSuccess(orders: List<Order>) {
        LeanplumMgr.instance.forwardEvent(
            "result_end_trip_success"
        )
        notifiedTripIds.clear()
        this.orders = orders
        updateTripUi()
        mapComponent.clearRoute()
        applyUserMapData()
        mapComponent.updateLocationTracking(false)
        setScanPanelVisible(true)
        getUserViewModel().loadUserInfo()
    }

    /**
     * groupPendingRefresh passes its value as fromLicenseUpload. When it is true, or when there is
     * no pending trip, only the trip UI and geofence banner refresh, and tracking, ride mode and
     * the live-location offer are skipped.
     */
    private fun updateTripMode(fromLicenseUpload: Boolean) {
        updateTripUi()
        updateGeofenceBanner()
        if (TripHelper.hasPendingTrips() && !fromLicenseUpload) {
            mapComponent.updateLocationTracking(true)
            startTrackingUserLocation()
            syncTripVehicle()
            updateInsuranceVisibility()
            mapComponent.showRideMode()
            if (!isLiveLocationShown) {
                isLiveLocationShown = true
                showEnableLiveLocationDialog()
            }
        }
    }

    /**
     * Shows the city notification for Home Map Viewed once. It returns early when the user has no
     * licence info or there is no such notification. The id is recorded before the driving-license
     * checks, so a notification skipped by them is not tried again until the set is cleared.
     */
    private fun showCityNotification() {
        val user = sharedPreferenceMgr.getUser()
        val userLicenseInfo = user?.userLicenseInfo ?: return
        val cityNotification = CityConfigMgr.getInstance()
            .findNotification("Home Map Viewed") ?: return
        if (notifiedTripIds.contains(cityNotification.id)) {
            return
        }
        notifiedTripIds.add(cityNotification.id)
        // The driving-license notification is shown only when the city check is enabled and the
        // user has a licence number that is not yet verified.
        if (cityNotification.name == "Driving License") {
            if (!AppSettings.instance.isDrivingLicenseCheckEnabled()) {
                return
            }
            if (userLicenseInfo.licenceNumber.isNullOrEmpty() || userLicenseInfo.verified) {
                return
            }
        }
        CityNotificationDialog.newInstance(cityNotification)
            .show(supportFragmentManager, "CityNotificationDialog")
    }

    /**
     * When the unlocked trip already reports unlockHelmet as true, only the dashboard is reset.
     * Otherwise the helmet is unlocked over Bluetooth first.
     */
    private fun handlePendingTrip(trip: PendingTrip) {
        if (trip.unlockHelmet == true) {
            resetTripState()
        } else {
            unlockHelmetByBluetooth(trip)
        }
    }

    /**
     * Runs on every resume, so a preference change made on another screen shows up on return.
     * Tapping the scale view redraws the map state.
     */
    private fun updateMapScaleView() {
        binding.mapScaleView.apply {
            visibility =
                if (sharedPreferenceMgr.shouldShowMapScaleView()) View.VISIBLE else View.GONE
            setOnSafeClickListener {
                refreshMapState()
            }
        }
    }

    /**
     * The extras are checked in a fixed order: PARAM_EXTRA first, then PARAM_STATION_ID, then the
     * deep-link extras. An intent with both PARAM_EXTRA and a station id therefore never opens the
     * station.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.hasExtra("PARAM_EXTRA")) {
            val param = intent.getStringExtra("PARAM_EXTRA")
            when (param) {
                "notification" -> {
                    startActivity(NotificationActivity.createIntent(this))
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
                    // An unknown PARAM_EXTRA value is handled as a deep link read from the same
                    // intent.
                    handleDeepLink(
                        intent.serializableExtra<NeuronDeepLink>("targetScreen"),
                        intent.getStringExtra("PARAM_URL")
                    )
                }
            }
        } else if (intent.hasExtra("PARAM_STATION_ID")) {
            // A missing id reads as -1. An id with no station in UserMapDataHelper does nothing.
            val stationId = intent.getLongExtra("PARAM_STATION_ID", -1)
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

    /**
     * Brings the home map back to its after-trip state. The vehicle type is reset, and the action
     * bar, user map data, explore entry, pay-per-ride sticker and geofence banner are refreshed.
     */
    private fun refreshHomeAfterTrip() {
        refreshMapState()
        homeViewModel.resetVehicleType()
        binding.neuronActionBar.refreshView()
        applyUserMapData()
        renderExploreView()
        renderPayPerRideView()
        updateGeofenceBanner()
    }

    private fun openStatement() {
        startActivity(com.zensarix.business.ui.feedback.FeedbackActivity.createIntent(this))
    }

    /**
     * With permission already granted, the callback runs at once. Otherwise the permission is
     * requested first. A denial ends the coroutine without running the callback, and a grant
     * enables the map's location component before the callback runs.
     */
    private fun launchLocationAccess(callback: () -> Unit) {
        lifecycleScope.launch {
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

    /**
     * Reached by tapping the app version text in the drawer. Outside debug mode the tap does
     * nothing.
     */
    private fun openDebugScreen() {
        if (!DeviceInfo.isDebugMode()) {
            return
        }
        hideDrawer()
        startActivity(DebugActivity.createIntent(this))
    }

    /**
     * The route starts at spatial when one is given, otherwise at the user's map position.
     * isRiding is false whenever fullTicket is true. showStation passes its animate flag here as
     * fullTicket, so a station opened with animate true gets a non-riding route even during a
     * trip.
     */
    private fun requestDirectionsToStation(
        station: Station,
        spatial: Position?,
        fullTicket: Boolean
    ) {
        homeViewModel.requestRoute(
            DirectionRouteRequest(
                start = spatial ?: mapComponent.getUserPosition(),
                end = station.position,
                isRiding = !fullTicket && TripHelper.hasPendingTrips(),
                station = station,
            )
        )
    }

    /**
     * Clears the cached map and trip data, then waits for mobile-me to reload before fetching
     * pending trips and carousels and reloading the map around its centre.
     */
    private fun syncCountryUpdate() {
        UserMapDataHelper.reset()
        TripHelper.reset()
        reloadAfterCountryChanged {
            inTripViewModel.getGroupPendingTrip()
            homeViewModel.loadCarousels()
            reportMapLocation(
                "country_change"
            )
        }
    }

    /**
     * Switches the status-bar icons to light for the dark drawer and refreshes the explore entry
     * and wallet. The backdrop stays transparent while the drawer slides in and changes to the
     * dimmed colour when the animation ends.
     */
    private fun openDrawer() {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        renderExploreView()
        getUserViewModel().getUserWalletInfo()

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
        binding.drawer.visibility = View.VISIBLE
    }

    /**
     * isRiding follows the pending-trip state.
     */
    private fun requestDirectionsToVehicle(vehicle: Vehicle) {
        homeViewModel.requestRoute(
            DirectionRouteRequest(
                start = mapComponent.getUserPosition(),
                end = vehicle.position,
                isRiding = TripHelper.hasPendingTrips(),
                vehicle = vehicle,
            )
        )
    }

    /**
     * Routes each known link to its screen or action. A null link, or a link not listed, does
     * nothing.
     */
    internal fun handleDeepLink(deepLink: NeuronDeepLink?, url: String?) {
        when (deepLink) {
            NeuronDeepLink.HOME -> refreshMapState()
            NeuronDeepLink.DEEP_LINK_STATEMENT -> openStatement()
            NeuronDeepLink.DEEP_LINK_VIEW_TRIP -> openOnGoingTrip()
            NeuronDeepLink.EDUCATION -> openScootSafeAcademy()
            NeuronDeepLink.SAFE_CENTER -> openRiderSafety()
            NeuronDeepLink.DEEP_LINK_REWARDS -> openRewards()
            NeuronDeepLink.CAFE -> {
                startActivity(
                    ShopListActivity.createIntent(this)
                )
                LeanplumMgr.instance.forwardEvent(
                    "click_local_business_banner",
                )
            }

            NeuronDeepLink.DEEP_LINK_TERMS_OF_SERVICE -> openTermsOfService()
            NeuronDeepLink.HELMET_SEFIE -> {
                startActivity(HelmetSelfieActivity.newIntent(this))
            }

            NeuronDeepLink.WEBVIEW -> {
                // Without a url this link does nothing. The web view opens with an empty title.
                url?.let {
                    startActivity(
                        WebViewActivity.buildIntent(
                            this,
                            "",
                            it,
                            "home_screen"
                        )
                    )
                }
            }

            // User info is reloaded before the success screen opens, so the home screen shows the
            // verified state when the user returns.
            NeuronDeepLink.EMAIL_VERIFY -> {
                getUserViewModel().loadUserInfo()
                startActivity(
                    VerifyEmailSuccessActivity.createIntent(this)
                )
            }

            NeuronDeepLink.NOTIFICATION -> {
                openNotifications()
            }

            NeuronDeepLink.DEEP_LINK_PROMOTION -> {
                openNotifications()
            }

            NeuronDeepLink.ATTRACTIONS -> {
                startActivity(AttractionsActivity.createIntent(this))
            }

            // The url carries the QR code as a query parameter, which handleQrCode reads.
            NeuronDeepLink.DEEP_LINK_RIDE_PASS_QR -> {
                handleQrCode(url)
            }

            NeuronDeepLink.DRIVING_LICENSE -> {
                startActivity(DrivingLicenseActivity.createIntent(this, false))
            }

            NeuronDeepLink.EMAIL_VERIFICATION -> {
                startActivity(
                    VerifyEmailActivity.createIntent(this)
                )
            }

            NeuronDeepLink.REFERRAL -> redeemInvitedReferCode()

            // Links with a screen of their own open it.
            NeuronDeepLink.PASS,
            NeuronDeepLink.CARD,
            NeuronDeepLink.WALLET,
            NeuronDeepLink.AGE_VERIFICATION,
            NeuronDeepLink.FEEDBACK -> handleDeepLink(deepLink)

            else -> {}
        }
    }

    /**
     * Closes the drawer and records the tap before opening the shop list.
     */
    private fun openExploreCafes() {
        hideDrawer()
        LeanplumMgr.instance.forwardEvent("click_explore_cafes_menu")
        startActivity(ShopListActivity.createIntent(this))
    }

    private fun setCityList(listCity: List<City>) {
        mapComponent.showServiceCities(listCity)
    }

    /**
     * Decides what follows payment. It returns at once when there are no orders. If the first
     * order's trip returned to a station with a non-zero id and the city skips parking photos in
     * stations, the receipt flow opens directly. Otherwise, when no photo is needed before ending
     * and a camera exists, SnapToEnd runs first. In every other case the history or receipt opens
     * directly.
     */
    private fun checkParkingPhotoAfterPayment() {
        val orders = orders?.takeIf { it.isNotEmpty() } ?: return
        val returnedStation =
            orders.firstOrNull()?.trip?.returnedStation?.takeIf { it.id != 0L }
        if (returnedStation != null && CityConfigMgr.getInstance().isSkipParkingPhotoInStation()) {
            AnalyticsTracker2.trackEvent(
                "Trip EndTripInStation TakeParkingPhoto Skipped",
                listOf(
                    "station_id" to returnedStation.id
                )
            )
            openTripHistoryOrReceipt()
            return
        } else if (!TripHelper.requiresPhotoBeforeEndTrip() && DeviceInfo.isCameraAvailable()) {
            launchIntentForResult(
                SnapToEndActivity.createIntent(
                    this@HomeActivity,
                    tripList = orders.mapNotNull { it.trip },
                )
            ) {
                // Only RESULT_OK continues to openTripHistoryOrReceipt; any other result opens neither the
                // history nor the receipt.
                if (it.resultCode == RESULT_OK) {
                    openTripHistoryOrReceipt()
                }
            }
            return
        }
        openTripHistoryOrReceipt()
    }

    /**
     * Closes the drawer before opening the FAQ web page.
     */
    private fun openFaq() {
        hideDrawer()
        startActivity(
            FAQWebActivity.createIntent(
                this, getString(R.string.label_faq),
                "https://support.example/",
                "faq_screen"
            )
        )
    }

    /**
     * These three behaviours are the ones that showStation, showVehiclePanel, showVehicleFilter
     * and hideBottomSheets drive, and isAnySheetExpanded reads their states.
     */
    private val vehiclePanelSheet: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        BottomSheetBehavior.from(binding.vehiclePanelLayout)
    }

    private val vehicleFilterSheet: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        BottomSheetBehavior.from(binding.vehicleFilterLayout)
    }

    private val stationSheet: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        BottomSheetBehavior.from(binding.stationLayout)
    }

    /**
     * Share sends the live-location link. Stop asks for confirmation before turning live location
     * off.
     */
    private fun showShareLiveLocationDialog() {
        val dialog = ShareLiveLocationDialog.newInstance()
        dialog.shareListener = { shareLiveLocationLink() }
        dialog.stopListener = {
            HomeDialogManager.showStopLiveLocationDialog(this) { inTripViewModel.toggleLiveLocation(false) }
        }
        dialog.show(supportFragmentManager, "LivingLocationBottomDialog")
    }

    /**
     * Builds the drawer header text: the display name, then a VIP icon only when vip is true, then
     * an arrow icon, each icon preceded by a space. A non-VIP user gets the name, a space and the
     * arrow.
     */
    private fun buildUserNameText(user: User): SpannedString {
        val sb = SpannableStringBuilder()
        sb.append(user.displayName)
        if (user.vip == true) {
            sb.append(" ")
            sb.appendDrawable(baseContext, com.hhyu.neuron.R.drawable.ic_vip, 2)
        }
        sb.append(" ")
        sb.appendDrawable(baseContext, com.hhyu.neuron.R.drawable.arrow_right, 2)
        return SpannedString(sb)
    }

    /**
     * With a trip in progress the active-rides screen opens.
     */
    private fun openOnGoingTrip() {
        // Without a trip in progress the link does nothing.
        if (TripHelper.hasPendingTrips()) {
            startActivity(ActiveRidesActivity.createIntent(this))
        }
    }

    private fun openRewards() {
        hideDrawer()
        startActivity(RewardsActivity.newIntent(this))
    }

    /**
     * Delegates to onShowLoading.
     */
    override fun showLoading() {
        onShowLoading()
    }

    private fun openFeedback() {
        hideDrawer()
        startActivity(com.zensarix.business.ui.feedback.FeedbackActivity.createIntent(this))
    }

    /**
     * Kept so that showSidewalkRiddingDialog does not open a second copy.
     */
    private var sidewalkDialog: SidewalkRiddingDialog? = null

    private fun showSidewalkRiddingDialog() {
        // A new dialog replaces the old reference unless the old one is both showing and added.
        if (sidewalkDialog != null && sidewalkDialog!!.isShowing && sidewalkDialog!!.isAdded) {
            return  // already showing
        }

        sidewalkDialog = SidewalkRiddingDialog.newInstance()
        sidewalkDialog?.show(supportFragmentManager, "SidewalkRiddingDialog")
    }

    /**
     * Nothing opens when the city setting has no insurance URL or an empty one.
     */
    private fun openInsurancePage() {
        val url = CityConfigMgr.getInstance().getCitySetting().rideInsurance?.takeIf { it.isNotEmpty() }
        if (url != null) {
            val title = getString(com.hhyu.neuron.R.string.label_insurance)
            startActivity(
                WebViewActivity.buildIntent(
                    this,
                    title,
                    url,
                    "state_insurance_introduce_webview_screen"
                )
            )
        }
    }

    /**
     * Opens the station sheet. Trip panels are hidden first, and the other two sheets lose the
     * shared callback before being hidden, so their closing does not restore the scan panel. The
     * station sheet gets the callback and expands, and a route to the station is requested.
     */
    fun showStation(station: Station, rawPosition: Position? = null, animate: Boolean = false) {
        hideTripPanels()
        vehiclePanelSheet.removeBottomSheetCallback(bottomSheetCallback)
        vehiclePanelSheet.state = BottomSheetBehavior.STATE_HIDDEN
        vehicleFilterSheet.removeBottomSheetCallback(bottomSheetCallback)
        vehicleFilterSheet.state = BottomSheetBehavior.STATE_HIDDEN
        stationSheet.addBottomSheetCallback(bottomSheetCallback)
        stationSheet.state = BottomSheetBehavior.STATE_EXPANDED
        binding.stationView.station = station
        requestDirectionsToStation(station, rawPosition, animate)
    }

    /**
     * Clears the unread count before opening notifications, so the badge is cleared by the time
     * the user returns.
     */
    private fun openNotifications() {
        hideDrawer()
        getUserViewModel().clearUnreadNotifications()
        startActivity(NotificationActivity.createIntent(this))
    }

    /**
     * Records the sticker tap and opens the pay-per-ride screen.
     */
    private fun openPayPerRide() {
        AnalyticsTracker2.instance.track("Ride Map CampaignSticker Clicked")
        val url = PayPerRideActivity.createIntent(this)
        startActivity(url)
    }

    /**
     * Delegates to applyUserMapData.
     */
    private fun showUserMapData() {
        applyUserMapData()
    }

    /**
     * The wallet is reloaded only when the payment screen returns RESULT_OK.
     */
    private fun openPaymentPage() {
        hideDrawer()
        launchIntentForResult(com.zensarix.business.ui.payment.PaymentActivity.createIntent(this)) { result ->
            if (result.resultCode == RESULT_OK) {
                logger.d("card list updated")
                getUserViewModel().getUserWalletInfo()
            }
        }
    }

    /**
     * Turns the link into an intent with toIntent and launches it. A null link, or a null intent,
     * does nothing.
     */
    private fun handleDeepLink(link: NeuronDeepLink?) {
        val intent = link?.toIntent(this)
        intent?.let { it.launchFrom(this) }
    }

    /**
     * The title and URL come from resources and HelpLinkProvider.
     */
    private fun openPrivacyPolicy() {
        hideDrawer()
        val title = getString(com.hhyu.neuron.R.string.label_privacy_policy)
        val url = HelpLinkProvider.instance.getPrivacyPolicyUrl()
        startActivity(
            WebViewActivity.buildIntent(
                this, title, url, "neuron_privacy_policy"
            )
        )
    }

    private fun showTandemRiddingDialog() {
        val dialog = TandemRiddingDialog.newInstance()
        dialog.show(supportFragmentManager, "TandemRiddingDialog")
    }

    /**
     * Closes the drawer before opening the profile.
     */
    private fun openProfile() {
        hideDrawer()
        startActivity(ProfileActivity.createIntent(this))
    }

    /**
     * With several orders the trip history opens. With one order, a short trip gets the feedback
     * dialog for its trip id, or 0 when the trip is missing, and any other trip opens the receipt.
     * For a single-order list, last() and firstOrNull() are the same order.
     */
    private fun openTripHistoryOrReceipt() {
        val orderList = orders?.takeIf { !it.isNullOrEmpty() } ?: return
        if (orderList.size > 1) {
            TripHistoryActivity.createIntent(this).launchFrom(this)
        } else {
            val order = orderList.firstOrNull() ?: return
            if (order.shortTrip) {
                val dialog =
                    ShortTripFeedbackDialog.newInstance(order.trip?.id ?: 0L)
                dialog.show(supportFragmentManager, "ShortTripFeedbackDialog")
            } else {
                TripReceiptActivity.createIntent(
                    this,
                    orderList.last().id,
                    true
                ).launchFrom(this)
            }
        }
    }

    private fun showScooterPrompt() {
        if (!busy && !TripHelper.hasPendingTrips()) {
            locationInfoViewModel.fetchNoStartingGeofence("SCOOTER")
        }
    }

    private fun openReferral() {
        hideDrawer()
        startActivity(ReferralActivity.createIntent(this))
    }

    /**
     * Clears any shown reservation and stops its refresh loop, then redraws the map data and
     * vehicles. showVehicles puts the reserved vehicle back when a reservation is still active.
     */
    private fun refreshMapState() {
        clearReservation()
        showUserMapData()
        showVehicles()
    }

    /**
     * Start the in-app age verification Activity for result.
     * On success the user state is refreshed and [callback] is run.
     */
    private fun startAgeVerification(forceReVerify: Boolean = false, callback: () -> Unit = {}) {
        launchIntentForResult(AgeVerificationActivity.createIntent(this, forceReVerify)) { result ->
            if (result.resultCode == RESULT_OK) {
                getUserViewModel().loadUserInfo()
                callback()
            }
        }
    }

    /**
     * An empty name shows the unknown label and leaves the avatar unloaded. A non-null id is sent
     * as text to both trackers. Each update also re-runs the age-verification prompt check.
     */
    private fun updateUserInfo(user: User) {
        val name = user.displayName
        if (name.isNullOrEmpty()) {
            binding.userName.setText(com.hhyu.neuron.R.string.label_info_unknown)
        } else {
            binding.userName.setText(buildUserNameText(user))
            binding.userAvatar.loadImage(user.avatar)
        }

        val userId = user.id
        if (userId != null) {
            val userIdStr = userId.toString()
            CrmTracker.instance.setUserId(userIdStr)
            AnalyticsTracker2.instance.setUserId(userIdStr)
        }

        checkAgeVerification()
    }

    private fun openRiderSafety() {
        hideDrawer()
        startActivity(RiderSafetyActivity.createIntent(this))
    }

    /**
     * Shows the vehicle sheet for one vehicle. The event is tracked, the other sheets are hidden
     * without the callback, and the vehicle sheet gets the callback and expands. A route is then
     * requested, and the stored reservation is passed to refreshVehicleReservation, which shows it
     * only while it is active.
     */
    private fun showVehiclePanel(vehicle: Vehicle) {
        trackVehicleEvent("Trip Map VehiclePanel Viewed", vehicle)
        hideTripPanels()
        vehicleFilterSheet.removeBottomSheetCallback(bottomSheetCallback)
        vehicleFilterSheet.state = BottomSheetBehavior.STATE_HIDDEN
        stationSheet.removeBottomSheetCallback(bottomSheetCallback)
        stationSheet.state = BottomSheetBehavior.STATE_HIDDEN
        binding.vehicleInfoView.vehicle = vehicle
        vehiclePanelSheet.addBottomSheetCallback(bottomSheetCallback)
        vehiclePanelSheet.state = BottomSheetBehavior.STATE_EXPANDED
        requestDirectionsToVehicle(vehicle)
        val reservation = sharedPreferenceMgr.getVehicleReservation()
        refreshVehicleReservation(reservation)
    }

    /**
     * Read on each access from the stored user. It is 0.0 when there is no user, wallet or cash.
     */
    private val walletCash: Double
        get() {
            val user = sharedPreferenceMgr.getUser()
            return user?.wallet?.cash ?: 0.0
        }

    private fun handleRideAction() {
        hideDrawer()
        openScootSafeAcademy()
    }

    /**
     * The source string is passed to PassActivity as its event source.
     */
    private fun openPass(source: String?) {
        hideDrawer()
        startActivity(PassActivity.createIntent(this, eventSource = source))
    }

    /**
     * Closes the drawer and opens the terms of service in a web view.
     */
    private fun openTermsOfService() {
        hideDrawer()
        val title = getString(com.hhyu.neuron.R.string.terms_of_service)
        val url = HelpLinkProvider.instance.getTermsOfServiceUrl()
        startActivity(
            WebViewActivity.buildIntent(
                this, title, url, "terms_condition_screen"
            )
        )
    }

    /**
     * Vehicles are always redrawn. With no active reservation, the view annotations are removed.
     * Otherwise the camera flies to the reserved vehicle once, until onStop clears the flag. The
     * flag is set before the null check on the vehicle, so a reservation without a vehicle also
     * uses up that one flight.
     */
    internal fun showVehicles() {
        mapComponent.updateVehicles(UserMapDataHelper.getFilteredVehicles())
        val reservation = sharedPreferenceMgr.getVehicleReservation().takeIf { it?.isActive == true }
        if (reservation == null) {
            mapComponent.removeViewAnnotations()
            return
        }
        if (hasPendingFlag) {
            return
        }
        hasPendingFlag = true
        val vehicle = reservation.vehicle ?: return

        // The vehicle is selected only after the fly animation finishes.
        mapComponent.flyToVehicle(vehicle) {
            mapComponent.selectVehicle(vehicle)
        }
    }

    // when set, map drags are not reported
    private var skipMapDragReport = false

    /**
     * Sequentially run the multiple tasks of needed permission
     * */
    private suspend fun preAuthorization() {
        if (!sharedPreferenceMgr.isPreAuthorization()) {
            sharedPreferenceMgr.setPreAuthorization()
            requestActivityResult(PreAuthorizationActivity.createIntent(this))
        }

        if (!hasLocationPermission()) {
            // handle location permissions
            requestPermissionAccess(Manifest.permission.ACCESS_FINE_LOCATION)
            AnalyticsTracker2.track(
                "Permission GPSAccess Changed",
                mapOf(
                    "granted" to hasLocationPermission(),
                    "enabled" to isLocationEnabled(this),
                )
            )
        }

        // Runs whether or not location was granted.
        mapComponent.enableLocationComponent()

        if (!hasBluetoothPermission(this)) {
            // handle bluetooth permission
            requestBluetoothAccess()

            AnalyticsTracker2.track(
                "Permission BTAccess Changed",
                mapOf(
                    "granted" to hasBluetoothPermission(this),
                    "enabled" to isBluetoothEnabled(this),
                )
            )
        }

        if (DeviceInfo.needsNotificationPermission()) {
            requestPermissions(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * @see HelmetSelfieActivity
     * */
    private fun openHelmetSelfie() {
        // Records the tap in both trackers before opening the selfie screen.
        LeanplumMgr.getLazyInstance().track("click_helmet_selfie_button")
        AnalyticsTracker2.track("Trip Map HelmetSelfie Clicked")
        val intent = HelmetSelfieActivity.newIntent(this)
        startActivity(intent)
    }

    /**
     * Without a stored inviter code nothing happens. The success observer opens rewards and clears
     * the code. The error observer leaves the code stored, so a later referral link tries again.
     * Both observers are registered before the request is sent, so neither result is missed.
     */
    private fun redeemInvitedReferCode() {
        val inviterCode = sharedPreferenceMgr.getBeInvitedReferCode() ?: return

        observeSingle(this, rewardsViewModel.redeemRecordLiveData) { redeemCoupon ->
            startActivity(RewardsActivity.newIntent(this@HomeActivity))
            sharedPreferenceMgr.setBeInvitedReferCode(null)
        }

        observeSingle(this, rewardsViewModel.errors) { apiError ->
            handleApiError(apiError)
            apiError.onBizError(RedeemErrorHandler(this))
        }

        rewardsViewModel.redeemPromoCode(inviterCode)
    }

    /**
     * Only outside a trip. Any pending task is cancelled and a new one is posted after 1000 ms; it
     * ends in reportMapDragLocation through the companion's loadVehicles. Zoom events at 0, 300
     * and 700 ms give one load at about 1700 ms.
     */
    private fun startLoadVehicleTask(zoom: Double? = null) {
        if (!TripHelper.hasPendingTrips()) {
            // remove existing task
            cancelVehicleTask()
            val runnable = HomeActivityStartLoadVehicleTask1(zoom, this)
            panelHelper.postDelayed(1000, runnable)
        }
    }

    /**
     * Each order becomes a payment entry made of its id and credit amount. When the payment screen
     * returns, with any result code, checkParkingPhotoAfterPayment runs on the stored orders.
     */
    private fun gotoPaymentMethodPage(orders: List<Order>) {
        // With an empty list no page opens, and checkParkingPhotoAfterPayment is not called.
        if (orders.isEmpty()) return
        val pendingOrders = orders.map { order ->
            PendingOrderPayment(order.id, order.detail.creditAmount)
        }
        val intent = OutstandingOrderPaymentActivity.buildPaymentsIntent(this, pendingOrders)
        launchIntentForResult(intent) {
            checkParkingPhotoAfterPayment()
        }
    }

    /**
     * The container is shown only during a trip when both the city has a beginner speed and the
     * user is in beginner mode. The speed text is set even when the container is hidden.
     */
    private fun updateBeginnerMode() {
        val user = sharedPreferenceMgr.getUser()
        val beginnerMode = user?.beginnerMode ?: false

        val cityConfig = CityConfigMgr.getInstance()
        val isBeginner = cityConfig.hasBeginnerSpeed() && beginnerMode

        binding.beginnerModeContainer.visibility =
            if (TripHelper.hasPendingTrips() && isBeginner) View.VISIBLE else View.GONE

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
        mapComponent.updateLocationTracking(hasLiveLocation)
        binding.mapLeftControl.refreshView(TripHelper.hasPendingTrips(), hasLiveLocation)
    }

    /**
     * Update helmet selfie and the rest of the home UI for the trip state
     * */
    private fun updateTripUi() {
        binding.helmetSelfie.visibility =
            if (TripHelper.hasPendingTrips()) View.VISIBLE else View.GONE

        // Keep scan visible when no bottom sheet is open (even during a trip)
        setScanPanelVisible(!isAnySheetExpanded())

        updateCarouselBanner()

        if (TripHelper.hasPendingTrips()) {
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

    /**
     * Waits until the activity is resumed, so the service is never started from the background.
     * Even then it starts only if the process has foreground importance. If the activity is
     * destroyed first, the coroutine is cancelled and nothing starts.
     */
    private fun startTrackingUserLocation() {
        lifecycleScope.launch {
            logger.info("start tracking location, foreground: " + lifecycle.currentState)
            lifecycle.withResumed {
                if (isAppInForeground()) {
                    // start the tracking service in the foreground
                    val trackingService =
                        LocationTrackingService.newIntent(this@HomeActivity, "ACTION_START_TRACKING")
                    ContextCompat.startForegroundService(this@HomeActivity, trackingService)
                }
            }
        }
    }

    /**
     * Sets dark status-bar icons again. The slide-out runs only when the drawer is visible, and
     * the drawer becomes GONE when the animation ends.
     */
    private fun hideDrawer() {
        val window = window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true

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
        if (skipMapDragReport) return
        val position = mapComponent.getMapCenter()
        userMapViewModel.loadVehiclesByLocation(
            position.latitude(),
            position.longitude(),
            mapComponent.visibleRadius,
            "map_drag"
        )
    }

    /**
     * Clearing panelHelper drops the delayed vehicle load before it runs.
     */
    private fun cancelVehicleTask() {
        panelHelper.clear()
    }

    /**
     * Only sheets that still carry bottomSheetCallback react to being hidden, by restoring the
     * scan panel and redrawing the map data.
     */
    internal fun hideBottomSheets() {
        stationSheet.state = BottomSheetBehavior.STATE_HIDDEN
        vehicleFilterSheet.state = BottomSheetBehavior.STATE_HIDDEN
        vehiclePanelSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Loads the full user map around the map centre and the visible radius. The agent string is
     * passed on as the load's action label.
     */
    private fun reportMapLocation(agent: String) {
        val position = mapComponent.getMapCenter()
        userMapViewModel.loadUserMap(
            position.latitude(),
            position.longitude(),
            mapComponent.visibleRadius,
            agent
        )
    }

    /**
     * Waits until the activity is resumed before stopping the tracking service.
     */
    private fun stopTrackingUserLocation() {
        lifecycleScope.launch {
            logger.info("stop tracking location, foreground: " + lifecycle.currentState)
            lifecycle.withResumed {
                stopService(LocationTrackingService.newIntent(this@HomeActivity))
            }
        }
    }

    // The close entry of the menu is only shown when accessibility support is on
    private fun renderMenuCloseView() {
        // The close entry shows only while accessibility support is on.
        binding.txMenuClose.isVisible = AccessibilityHelper.isAccessibilityEnabled()
    }

    /**
     * While the reservation is active, it stays on the vehicle view and the method calls itself
     * again one second later with the same object. The loop ends when the reservation is inactive,
     * which clears the view, or when helper is cleared.
     */
    private fun refreshVehicleReservation(reservation: VehicleReservation?) {
        if (reservation != null && reservation.isActive) {
            binding.vehicleInfoView.reservation = reservation
            helper.postDelayed(1000L) { refreshVehicleReservation(reservation) }
        } else {
            clearReservation()
        }
    }

    /**
     * The live-location state is read before waiting for resume. Nothing is sent unless the
     * service is bound by then.
     */
    private fun toggleTrackingLivingLocation() {
        lifecycleScope.launch {
            val shareLiveLocation = TripHelper.hasLiveLocation()
            logger.info(
                "share live location: " + shareLiveLocation + ", foreground: " + lifecycle.currentState,
            )
            lifecycle.withResumed {
                if (isBound) {
                    val action =
                        if (shareLiveLocation) "ACTION_START_LIVE_LOCATION" else "ACTION_STOP_LIVE_LOCATION"
                    ContextCompat.startForegroundService(
                        this@HomeActivity,
                        LocationTrackingService.newIntent(this@HomeActivity, action),
                    )
                }
            }
        }
    }

    /**
     * The home banner's links carry no url, and the carousel's links can carry one, for example
     * for WEBVIEW.
     */
    private fun initHomeBannerView() {
        binding.homeBannerView.deepLinkListener = { deepLink -> handleDeepLink(deepLink) }
        binding.carouselBanner.deepLinkListener = { deepLink, url -> handleDeepLink(deepLink, url) }
    }

    /**
     * Refreshes the pay-per-ride sticker, the trip map controls and the dashboard.
     */
    private fun refreshHomeCards() {
        renderPayPerRideView()

        updateTripMapView()

        binding.tripDashboard.refresh()
    }

    /**
     * The campaign id is added to the event only when the city has a campaign for the vehicle type
     * currently selected.
     */
    private fun trackHomeMapViewed() {
        val customProps = mutableMapOf<String, Any?>("viewed_in_trip" to TripHelper.hasPendingTrips())

        // provide the current vehicle type selected by the user to campaign
        var campaign =
            CityConfigMgr
                .getInstance()
                .findCampaign(UserMapDataHelper.getVehicleTypeName())
        campaign?.let {
            customProps["campaign_id"] = it.id.toString()
        }

        AnalyticsTracker2.track("Home Map Viewed", customProps.toList())
    }

    /**
     * Wires the in-trip dashboard. On every whole minute after zero (60, 120 and so on), the
     * pending trips are refreshed instead of the duration being updated. At 59 or 61 seconds the
     * duration text updates, and at 0 it also updates.
     */
    private fun initInTripDashBoardView() {
        observe(
            ElapsedTicker.getInstance(),
        ) { seconds ->
            if (seconds > 0 && seconds % 60 == 0) {
                inTripViewModel.getGroupPendingTrip(true)
            } else {
                binding.tripDashboard.updateDuration()
            }
        }
        binding.tripDashboard.setInTripDashBoardListener(
            object : TripDashboardListener {
                override fun onEndTrip() {
                    endTrip()
                }

                // Does nothing unless family unlock is enabled. With several trips the
                // active-rides list opens. If the group-ride notice was already shown, scanning
                // starts directly. Otherwise the notice is shown first.
                override fun onRidesClick() {
                    if (!CityConfigMgr
                            .getInstance()
                            .isFamilyUnlockEnabled()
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
                            ScanToRideActivity.createIntent(this@HomeActivity),
                        )
                        return
                    }
                    // show dialog
                    val dialog = GroupRideDialog.newInstance()
                    // Agreeing closes the notice and starts the scan.
                    dialog.onAgreeListener = {
                        dialog.dismiss()
                        this@HomeActivity.startActivity(
                            ScanToRideActivity.createIntent(this@HomeActivity),
                        )
                    }
                    dialog.show(supportFragmentManager, "GroupTripDialog")
                }

                override fun onUnlockHelmet() {
                    // Only the first pending trip's helmet is unlocked. A null or empty list does nothing.
                    TripHelper.pendingTrips?.firstOrNull()?.let {
                        inTripViewModel.unlockHelmet(it)
                    }
                }
            },
        )
    }

    /**
     * The action runs only inside the loadMobileMe completion, after user info and wallet reloads
     * have been requested.
     */
    private fun reloadAfterCountryChanged(action: () -> Unit) {
        getUserViewModel().loadMobileMe {
            getUserViewModel().loadUserInfo()
            getUserViewModel().getUserWalletInfo()

            action.invoke()
        }
    }

    /**
     * Logs the in-trip or out-of-trip home event. A true argument skips logging, and initAll
     * passes false.
     */
    private fun logHomeScreenState(countCallback: Boolean) {
        if (countCallback) return
        if (TripHelper
                .hasPendingTrips()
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

    /**
     * Registers every observer the screen relies on. It runs once from init().
     */
    private fun initViews() {
        observeUserControllerViewModel()
        observeUserMapViewModel()
        observeVehicleViewModel()
        observeInTripViewModel()
        observeCountryViewModel()
        observeHomeViewModel()
        observeAdDate()
        observeLocationInfoViewModel()
    }

    /**
     * The version text is also set as its content description, so screen readers read a spoken
     * label for it.
     */
    private fun renderAppVersion() {
        binding.txAppVersion.text = getString(R.string.format_app_version, appVersionName())
        binding.txAppVersion.contentDescription =
            getString(R.string.label_app_version_talk, appVersionName())
        ViewCompat.setAccessibilityDelegate(
            binding.txAppVersion,
            object : AccessibilityDelegateCompat() {},
        )
    }

    /**
     * Marks the current trip's vehicle as selected in UserMapDataHelper. Nothing changes without a
     * current trip or vehicle.
     */
    private fun syncTripVehicle() {
        TripHelper.currentTrip?.vehicle?.let {
            UserMapDataHelper.setSelectedVehicle(it)
        }
    }

    /**
     * Starts the first loads: countries, mobile-me, user info and wallet.
     */
    private fun reloadData() {
        countryViewModel.loadCountries()
        getUserViewModel().loadMobileMe()
        getUserViewModel().loadUserInfo()
        getUserViewModel().getUserWalletInfo()
    }

    /**
     * Runs on every AdDate change. While the bottom ad is visible, the map controls are hidden.
     */
    private fun renderBottomAd() {
        if (AdConfig.isBottomAdEnabled()) {
            binding.bottomAdView.visibility = View.VISIBLE
            binding.bottomAdView.showData()
            binding.bottomAdView.onClose = { onBottomAdClosed() }
        } else {
            binding.bottomAdView.visibility = View.GONE
        }
        updateMapControlsVisibility(!isBottomAdShowing())
    }

    private fun isBottomAdShowing(): Boolean = binding.bottomAdView.isVisible

    /**
     * Hides the ad, brings the map controls back, and re-checks the pay-per-ride sticker, which
     * needs the ad hidden.
     */
    private fun onBottomAdClosed() {
        binding.bottomAdView.visibility = View.GONE
        updateMapControlsVisibility(true)
        renderPayPerRideView()
    }

    private fun updateMapControlsVisibility(visible: Boolean) {
        binding.mapLeftControl.isVisible = visible
        binding.mapRightControl.isVisible = visible
    }

    /**
     * A filter type other than scooter or ebike is reported as all.
     */
    internal fun trackVehicleFilterClicked() {
        val selectedVehicleType =
            when (binding.vehicleFilterView.vehicleFilterType) {
                VehicleFilterType.SCOOTER -> "scooter"
                VehicleFilterType.EBIKE -> "ebike"
                else -> "all"
            }
        AnalyticsTracker2.track(
            "Home VehicleTypeFilter FilterButton Clicked",
            listOf(
                "in_trip" to TripHelper.hasPendingTrips(),
                "selected_vehicle_type" to selectedVehicleType,
            ),
        )
    }

    /**
     * The outline radius is half the avatar size, which makes it round. The frame sits at a higher
     * elevation than the avatar.
     */
    private fun setupAvatarView() {
        binding.userAvatar.outlineProvider =
            TweakableOutlineProvider(
                resources.getDimensionPixelSize(R.dimen.home_avatar_size).toFloat() / 2,
                1f,
                1f,
                4,
                4,
            )
        binding.userAvatar.elevation = 16f
        binding.avatarFrame.elevation = 20f
    }

    /**
     * Shown only for an active campaign with DECREASE modification, outside a trip, and while the
     * bottom ad is hidden.
     */
    private fun renderPayPerRideView() {
        val campaign = CityConfigMgr.getInstance().findActiveCampaign()
        val showPayPerRide =
            campaign != null &&
                campaign.modification == "DECREASE" &&
                !TripHelper.hasPendingTrips() &&
                !isBottomAdShowing()
        binding.payPerRide.isVisible = showPayPerRide
    }

    /**
     * Distance is null when the map has no last location. The arguments go in the order latitude,
     * latitude, longitude, longitude, as written.
     */
    private fun trackVehicleEvent(eventName: String, vehicle: Vehicle) {
        val location = mapComponent.getLastLocation()
        val distance =
            location?.let {
                DistanceCalculator.distance(it.latitude, vehicle.latitude, it.longitude, vehicle.longitude)
            }
        val hasPaymentMethod = sharedPreferenceMgr.getPrimaryCard() != null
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

    /**
     * Wires the panels. Reserve cancels when the vehicle's qrCode matches the stored
     * reservation's, and reserves otherwise. Let's-ride and trip-fare close the sheets before
     * leaving. The filter reports clicks, and station close hides all sheets. The sheets start
     * hidden.
     */
    private fun initVehiclePanels() {
        binding.vehicleInfoView.vehicleInfoListener =
            object : VehicleInfoListener {
                override fun onReserveClicked(vehicle: Vehicle) {
                    val reservation = sharedPreferenceMgr.getVehicleReservation()
                    val isReserved = reservation?.vehicle?.qrCode == vehicle.qrCode
                    if (isReserved) {
                        cancelVehicleReservation()
                    } else {
                        reserveVehicle(vehicle)
                    }
                }

                // Not part of VehicleInfoListener. A null vehicle does nothing.
                fun onInfoClicked(vehicle: Vehicle?) {
                    vehicle?.let { showVehiclePanel(it) }
                }

                override fun onLetsRideClicked(vehicle: Vehicle) {
                    hideBottomSheets()
                    scanToRide()
                }

                override fun onTripFareClicked() {
                    hideBottomSheets()
                    openPass(PassEventSourceType.VEHICLE_INFO_ACTIVE_PASS.type)
                }

                override fun onRingClicked(vehicle: Vehicle) {
                    onVehicleBeepClicked(vehicle)
                }
            }
        binding.vehicleFilterView.filterTypeListener = { trackVehicleFilterClicked() }
        binding.stationView.close = { hideBottomSheets() }
        hideBottomSheets()
    }

    /**
     * Nothing changes unless the current city has a name. The entry's visibility comes from the
     * city setting, and its label includes the city name.
     */
    private fun renderExploreView() {
        val showExploreCity = CityConfigMgr.getInstance().getCitySetting().showExploreCity
        CityConfigMgr.getInstance().city?.name?.let { name ->
            binding.menuExplore.apply {
                isVisible = showExploreCity
                label = getString(R.string.label_explore_cafes, name)
            }
        }
    }

    /**
     * Reads the qrcode query parameter, stores it as pending and fits the camera to the vehicles.
     * Uri.getQueryParameter throws UnsupportedOperationException on a non-hierarchical URI, and
     * that case is dropped silently, as is a null or missing parameter.
     */
    private fun handleQrCode(uriStr: String?) {
        try {
            val qrCode = uriStr
                ?.let {
                    Uri.parse(it)
                }
                ?.getQueryParameter("qrcode")
            if (qrCode != null) {
                UserMapDataHelper.setPendingQrCode(qrCode)
                mapComponent.fitCameraToVehicles()
            }
        } catch (e: UnsupportedOperationException) {
        }
    }

    /**
     * Sets up the views and listeners once from init(), then logs the home state.
     */
    private fun initAll() {
        setupAvatarView()
        initLinkStyles()
        initDrawerListeners()
        initHomeBannerView()
        initVehiclePanels()
        initInTripDashBoardView()
        logHomeScreenState(false)
    }

    /**
     * The link is underlined and shown only when the city setting has an insurance URL.
     */
    private fun updateInsuranceVisibility() {
        val isNoInsurance = CityConfigMgr.getInstance().getCitySetting().rideInsurance.isNullOrEmpty()
        binding.tvInsurance.apply {
            if (!isNoInsurance) {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        }
        binding.tvInsurance.isVisible = !isNoInsurance
    }

    /**
     * Without usable Bluetooth, the loading is hidden and the dashboard controls come back. On
     * success the dashboard resets and, when the trip id is non-null, the unlock is reported for
     * it.
     */
    private fun unlockHelmetByBluetooth(pendingTrip: PendingTrip) {
        if (!canUseBluetooth()) {
            onHideLoading()
            binding.tripDashboard.enableControls()
            return
        }

        LeanplumMgr.getInstance().trackEvent("unlock_helmet_bt_flow")
        val vehicle = pendingTrip.trip?.vehicle ?: return
        lifecycleScope.launch {
            val result = bluetoothMgr.sendCommand(vehicle, BleCommand.UNLOCK_HELMET)
            if (result.success) {
                resetTripState()
                pendingTrip.tripId?.let { inTripViewModel.unlockHelmetByBT(it.toLong()) }
            } else {
                showToast(R.string.msg_operation_failed)
                LeanplumMgr.getInstance().trackEvent("unlock_helmet_bt_failed")
                // Only the failure path resets the unlock view; onHideLoading below runs on both
                // outcomes.
                binding.tripDashboard.enableControls()
            }

            onHideLoading()
        }
    }

    /**
     * Underlines the two legal links. The group-ride button shows only when family unlock is
     * enabled.
     */
    private fun initLinkStyles() {
        renderAppVersion()
        binding.tvTermsOfServices.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }

        binding.tvPrivacyPolicy.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }

        binding.scanGroupToRide.isVisible = CityConfigMgr.getInstance().isFamilyUnlockEnabled()
    }

    /**
     * Follows the city setting.
     */
    private fun updateMisparkingVisibility() {
        binding.misparking.isVisible = CityConfigMgr.getInstance().getCitySetting().showReportMisparkedView
    }

    /**
     * Marks the helmet as unlocked and re-enables the dashboard controls.
     */
    private fun resetTripState() {
        inTripViewModel.updateHelmetState(true)
        binding.tripDashboard.enableControls()
    }

    /**
     * The activity is the listener for the action bar and both map controls. The drawer backdrop
     * and the close entry both close the drawer.
     */
    private fun initDrawerListeners() {
        binding.neuronActionBar.listener = this
        binding.mapLeftControl.setControlListener(this)
        binding.mapRightControl.setMapRightControlListener(this)

        binding.drawer.click {
            hideDrawer()
        }

        binding.txMenuClose.click {
            hideDrawer()
        }

        binding.menuSubscription.click {
            AnalyticsTracker2.track("Menu Ride Pass Clicked")
            openPass(PassEventSourceType.MENU.type)
        }

        binding.itemProfile.click { openProfile() }
        binding.menuScootsafeAcademy.click { openScootSafeAcademy() }
        binding.menuFeedback.click { openFeedback() }
        binding.menuNotification.click {
            AnalyticsTracker2.track("Home LeftMenu Notification Clicked")
            openNotifications()
        }
        binding.menuPayment.click { openPaymentPage() }
        binding.updateVersion.click { openRate() }
        binding.tvTermsOfServices.click { openTermsOfService() }
        binding.tvPrivacyPolicy.click { openPrivacyPolicy() }
        binding.tvInsurance.click { openInsurancePage() }

        binding.menuRewards.click {
            openRewards()
        }

        binding.menuReferral.click { openReferral() }
        binding.menuFaq.click { openFaq() }
        binding.txAppVersion.click { openDebugScreen() }
        binding.menuExplore.click { openExploreCafes() }
        binding.menuRiderSafety.click {
            openRiderSafety()
        }
        binding.helmetSelfie.click { openHelmetSelfie() }
        binding.misparking.click { openBadParkingReport() }
        binding.scanToRide.click {
            AnalyticsTracker2.track("Trip ScanToRide Clicked")
            scanToRide()
        }

        binding.scanGroupToRide.click { scanToGroupRide() }

        binding.payPerRide.click {
            openPayPerRide()
        }
    }

    private var isMapReady: Boolean = false
    private var isFirstLoad: Boolean = false
    private var mLastReversedStation: Station? = null

    private fun hideScanPanel() {
        setScanPanelVisible(true)
        updateCarouselBanner()
        renderPayPerRideView()
    }

    /**
     * Finds this app's process by package name. A null process list, or a process without
     * foreground importance, gives false.
     */
    private fun isAppInForeground(): Boolean {
        val processInfo = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses?.firstOrNull { it.processName == packageName }
        return processInfo != null && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // update neuronActionBar top margin
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val actionBar = binding.neuronActionBar
        val actionBarLayoutParams = actionBar.layoutParams as MarginLayoutParams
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
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Runs only when the code differs from the user's stored city, and a null code is compared the
     * same way. It then reloads user info, campaigns and carousels, and turns CRM back on.
     */
    private fun onCityCodeChanged(cityCode: String?) {
        val user = sharedPreferenceMgr.getUser()
        if (user?.city != cityCode) {
            CityConfigMgr.getInstance().setCityCode(cityCode)
            getUserViewModel().loadUserInfo()
            locationInfoViewModel.fetchCampaigns()
            // setCityCode above also receives null. Only applyCityCode needs a non-null code.
            if (cityCode != null) {
                selectCity(cityCode)
            }
            setCrmEnabled(true)
            homeViewModel.loadCarousels()
        }
    }

    /**
     * Each DANGEROUS_DRIVING message calls the dialog, whose own check keeps more than one from
     * stacking.
     */
    private fun handleUserMessages(response: UserMessageResponse?) {
        response?.messages?.forEach { message ->
            if (message.type == "DANGEROUS_DRIVING") {
                showDangerousDrivingDialog()
            }
        }
    }

    /**
     * A null or unsupported country is ignored. A supported one is saved along with the city code,
     * but the full sync runs only when it differs from the stored country. A stored SG with a
     * detected SG saves without syncing.
     */
    private fun onCountryCodeChanged(countryCode: String?, cityCode: String?) {
        val currentCountryCode = sharedPreferenceMgr.getCountryCode()
        if (countryCode != null) {
            if (CountryMgr.getInstance().isCountrySupported(countryCode)) {
                sharedPreferenceMgr.setCountryCode(countryCode)
                CountryMgr.getInstance().setCurrentCountry(countryCode)
                CityConfigMgr.getInstance().setCityCode(cityCode)
                if (currentCountryCode != countryCode) {
                    syncCountryUpdate()
                }
            }
        }
    }

    /**
     * The stored reservation is read before UserMapDataHelper takes the one from the group trip.
     * When a stored reservation exists but the server no longer reports one, its vehicle is put
     * back on the map as a copy with IN_STATION status.
     */
    private fun syncVehicleReservation() {
        val vehicleReservation = TripHelper.groupTrip?.vehicleReservation
        val reservation = sharedPreferenceMgr.getVehicleReservation()
        refreshVehicleReservation(vehicleReservation)
        UserMapDataHelper.updateReservation(vehicleReservation)
        showVehicles()
        if (reservation != null && vehicleReservation == null) {
            // the stored reservation is no longer active, show its vehicle back in the station
            val vehicle = reservation.vehicle?.copy(status = "IN_STATION")
            mapComponent.onVehicleReserved(reservation.copy(vehicle = vehicle))
        }
    }

    /**
     * onStart turns CRM off, and city changes turn it back on.
     */
    private fun setCrmEnabled(enabled: Boolean) {
        CrmTracker.setEnabled(enabled)
    }

    /**
     * Debounces the reload. Events at 0 s and 1.5 s give a single load at 3.5 s.
     */
    private fun loadUserInfoDelayed() {
        job?.cancel()
        job = postDelayed(2000L) {
            getUserViewModel().loadUserInfo()
        }
    }

    private fun openBadParkingReport() {
        startActivity(BadParkingActivity.createIntent(this))
    }

    /**
     * Nothing is sent, and onComplete is not called, when the app instance or its last location is
     * missing.
     */
    private fun updateCrmLocation(onComplete: () -> Unit = {}) {
        val app = App.getInstance()
        if (app != null) {
            val location = app.getLastLocation()
            if (location != null) {
                CrmTracker.updateLocation(location, onComplete)
            }
        }
    }

    /**
     * The observer follows this activity's lifecycle.
     */
    private fun observeAdDate() {
        AdDate.liveData.observe(this) {
            renderBottomAd()
        }
    }

    /**
     * Runs the whole pre-authorization sequence first, then asks for location again if it is still
     * missing. The location component is enabled and the CRM location is sent whatever the answer.
     */
    private fun requestPermissions() {
        lifecycleScope.launch {
            preAuthorization()
            if (!hasLocationPermission()) {
                requestLocationAccess()
            }
            mapComponent.enableLocationComponent()
            updateCrmLocation()
        }
    }

    private fun reserveVehicle(vehicle: Vehicle) {
        lifecycleScope.launch {
            // A reservation needs checkForReserving to pass and a non-empty qrCode. Otherwise nothing
            // is sent and nothing is reported.
            if (TripHelper.checkForReserving(this@HomeActivity, sharedPreferenceMgr)) {
                if (!vehicle.qrCode.isNullOrEmpty()) {
                    vehicleViewModel.reserveVehicle(vehicle.qrCode)
                }
            }
        }
    }

    /**
     * Any state other than hidden counts, so a collapsed or dragging sheet also blocks the
     * carousel and scan panel.
     */
    private fun isAnySheetExpanded(): Boolean {
        val isStationSheetExpanded = stationSheet.state != STATE_HIDDEN
        val isVehicleSheetExpanded = vehicleFilterSheet.state != STATE_HIDDEN
        val isRidePanelExpanded = vehiclePanelSheet.state != STATE_HIDDEN
        return isStationSheetExpanded || isVehicleSheetExpanded || isRidePanelExpanded
    }

    /**
     * The carousel shows only outside a rental, with a network, with no sheet open, and with
     * carousels to show. The data is submitted only when it shows.
     */
    internal fun updateCarouselBanner() {
        val carousels = homeViewModel.carouselState.value
        val isInRental = TripHelper.hasPendingTrips()
        // hide banner if trip is active or a bottom sheet is shown
        val enableCarousel = !isInRental && isNetworkAvailable() && !isAnySheetExpanded() && carousels!!.isNotEmpty()
        // set visibility container of carousel banner
        binding.carouselBannerContainer.visibility = if (enableCarousel) View.VISIBLE else View.GONE
        // if not in rental, set data to carousel banner
        if (enableCarousel) {
            binding.carouselBanner.submitCarousels(carousels!!)
        }
    }

    /**
     * Outside a trip the container ends up hidden. During a trip, the branch below sets it visible
     * when the app knows a user position and hidden otherwise. The banner then shows the station
     * and geofence found at that position.
     */
    private fun updateGeofenceBanner() {
        val enableGeofenceBanner = TripHelper.hasPendingTrips() && hasLocationPermission()
        // show geofence banner if trip is active and location permission is granted, else hide
        binding.geofenceBannerContainer.visibility = if (enableGeofenceBanner) View.VISIBLE else View.GONE
        if (TripHelper.hasPendingTrips()) {
            val neuronApp = App.getInstance()
            val position = neuronApp?.userPosition
            if (position != null) {
                binding.geofenceBannerContainer.visibility = View.VISIBLE
                // hit test position with map component
                val stationHit = mapComponent.findStationAt(position)
                val geofenceHit = mapComponent.findGeofenceAt(position)
                // update geofence banner
                binding.geofenceBanner.currentStation = stationHit
                binding.geofenceBanner.currentGeofence = geofenceHit
            } else {
                binding.geofenceBannerContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Showing the panel keeps the scan buttons hidden during a trip. The layout request comes
     * first, and the alert bar is aligned in a posted call after that layout pass.
     */
    private fun setScanPanelVisible(visible: Boolean) {
        if (visible) {
            // in rent mode, hide home panel
            binding.scanContainer.visibility = if (TripHelper.hasPendingTrips()) View.GONE else View.VISIBLE
            binding.tripDashboard.refresh()
            binding.navigationPlaceholder.visibility = View.VISIBLE
            binding.homeRoot.apply {
                requestLayout()
                post { alignTranslation(binding.alertBar) }
            }
        } else {
            binding.scanContainer.visibility = View.GONE
            binding.tripDashboard.visibility = View.GONE
            binding.navigationPlaceholder.visibility = View.GONE
        }
        binding.panelsContainer.requestLayout()
    }

    /**
     * Undoes the ending-trip state: loading off, the end-trip button enabled again, and the toast
     * hidden.
     */
    private fun hideEndingTripToast() {
        onHideLoading()
        binding.tripDashboard.setEndTripEnabled(true)
        binding.flEndingTripToast.visibility = View.GONE
    }

    /**
     * Frees the bottom area for a sheet. A second layout pass 100 ms later picks up the sizes
     * after the visibility changes.
     */
    private fun hideTripPanels() {
        setScanPanelVisible(false)
        updateCarouselBanner()
        binding.payPerRide.visibility = View.GONE
        binding.tripDashboard.visibility = View.GONE
        binding.panelsContainer.postDelayed({
            binding.panelsContainer.requestLayout()
        }, 100)
    }

    /**
     * The country is handled before the city, so onCityCodeChanged sees the city code set for the
     * new country. A true status runs the full country sync. The service-city list is drawn only
     * when countries and cities are both present.
     */
    private fun observeCountryViewModel() {
        observeEvent(countryViewModel.geoCountryLiveData) { response: GeoCountryResponse? ->
            onCountryCodeChanged(response?.countryCode, response?.cityCode)
            onCityCodeChanged(response?.cityCode)
        }

        observeEvent(countryViewModel.statusLiveData) {
            if (it == true) syncCountryUpdate()
        }

        observeEvent(countryViewModel.countriesLiveData) { countries: List<Country>? ->
            if (!countries.isNullOrEmpty()) {
                val cities = CountryMgr.getInstance().cities
                if (cities != null) {
                    setCityList(cities)
                }
            }
        }
    }

    /**
     * The argument is ignored. Latitude and longitude come from the map's last location and are
     * null when none is known.
     */
    private fun recordMapOpenFromListener(o: Any) {
        val value = getUserViewModel()
        val latitude = mapComponent.getLastLocation()?.latitude
        val longitude = mapComponent.getLastLocation()?.longitude
        value.recordMapOpen(latitude, longitude)
    }

    /**
     * Clears TripHelper and refreshes the dashboard. Both end-trip callbacks run it before
     * handleEndTripSuccess.
     */
    private fun resetTripHelper() {
        TripHelper.reset()
        binding.tripDashboard.refresh()
    }

    /**
     * Places the alert bar just above the bottom container. With a top of 1800 px and a bar height
     * of 120 px, translationY becomes 1680.
     */
    private fun alignTranslation(view: View) {
        view.translationY = (binding.bottomContainer.top - binding.alertBar.height).toFloat()
    }

    /**
     * The state is collected again each time the activity starts. lastError lives outside that
     * loop, so an error already shown is not toasted again after a restart. UnknownHostException
     * is never toasted, and loading is shown for a starting ride only if it is not already shown.
     */
    private fun observeHomeViewModel() {
        var lastError: Throwable? = null
        observe(this, homeViewModel.routeResponse) { route ->
            mapComponent.showRoute(route)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.state.collect { state ->
                    // Handle start ride state
                    if (state.isStartingRide) {
                        if (!isLoadingShown()) {
                            onShowLoading()
                        }
                    }

                    if (lastError != state.lastErrorMessage) {
                        if (state.lastErrorMessage != null
                            && state.lastErrorMessage !is UnknownHostException) {
                            showToast(state.lastErrorMessage.message.orEmpty())
                        }
                        lastError = state.lastErrorMessage
                    }
                }
            }
        }
    }

    /**
     * Stops if the group-riding checks fail or location is denied. A granted location enables the
     * map's location component. After a RESULT_OK scan, the route is cleared and the map data
     * redrawn.
     */
    private fun scanToGroupRide() {
        AnalyticsTracker2.trackEvent("Trip GroupRide Clicked")

        lifecycleScope.launch {
            if (!TripHelper.checkForHomeGroupRiding(
                    homeActivity = this@HomeActivity,
                    sharedPreferenceMgr = sharedPreferenceMgr
                )) {
                return@launch
            }

            if (!hasLocationPermission()) {
                if (!requestLocationAccess()) {
                    return@launch
                }

                mapComponent.enableLocationComponent()
            }

            val intent = ScanToRideActivity.createIntent(this@HomeActivity)

            val result = requestActivityResult(intent)

            if (result.resultCode == RESULT_OK) {
                mapComponent.clearRoute()

                applyUserMapData()
            }
        }
    }

    /**
     * Redraws geofences, stations by type, and filtered vehicles from the cached user map data.
     */
    private fun applyUserMapData() {
        val userMapDataHelper = UserMapDataHelper

        mapComponent.setGeofences(userMapDataHelper.getValidGeofences())
        mapComponent.setStations(userMapDataHelper.getStationsByType())
        mapComponent.updateVehicles(userMapDataHelper.getFilteredVehicles())
    }

    /**
     * A pending-trip refresh syncs the reservation, tells the service about live location and
     * switches the trip mode. An unlocked helmet goes to handlePendingTrip. A station check clears
     * the route, reloads the map and restores the after-trip home.
     */
    private fun observeInTripViewModel() {
        observe(this, inTripViewModel.groupPendingRefresh) { autoRefresh ->
            syncVehicleReservation()
            toggleTrackingLivingLocation()
            updateTripMode(autoRefresh)
        }

        observe(this, inTripViewModel.unlockedTrip) { trip ->
            handlePendingTrip(trip)
        }

        observe(this, inTripViewModel.groupRideDialog) {
            HomeDialogManager.showWaiveSecondTripDialog(this)
        }

        observe(this, inTripViewModel.stationCheck) {
            mapComponent.clearRoute()
            reportMapLocation("station_check")
            refreshHomeAfterTrip()
        }
    }

    /**
     * On RESULT_OK, the scanned station QR code is handed to tripCenterViewModel before
     * baseScanToPark runs. Any other result clears both the selected station and the stored code.
     */
    internal fun scanToPark() {
        LeanplumMgr.instance.forwardEvent("click_scan_to_park")

        val scanToParkIntent = ScanToParkActivity.createIntent(
            context = this, station = selectedStation
        )

        launchIntentForResult(scanToParkIntent) { result ->
            if (result.resultCode == RESULT_OK) {
                val stationQRCode = result.data?.getStringExtra("stationQRCode")
                tripCenterViewModel.setStationQrCode(stationQRCode)
                baseScanToPark()
            } else {
                selectedStation = null
                tripCenterViewModel.setStationQrCode(null)
            }
        }
    }

    /**
     * Same flow as scanToGroupRide, but gated by the single-ride checks.
     */
    private fun scanToRide() {
        lifecycleScope.launch {
            if (!TripHelper.checkForRiding(
                    homeActivity = this@HomeActivity,
                    sharedPreferenceMgr = sharedPreferenceMgr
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

            val result = requestActivityResult(intent)

            if (result.resultCode == RESULT_OK) {
                mapComponent.clearRoute()

                applyUserMapData()
            }
        }
    }

    private fun addPaymentCard() {
        val intent = PaymentMethodActivity.createIntent(this)
        launchIntentForResult(intent) {
            if (it.resultCode == RESULT_OK) {
                getUserViewModel().getUserWalletInfo()
            }
        }
    }

    /**
     * New campaigns are stored in CityConfigMgr before the sticker is re-checked. A no-starting
     * geofence sets busy and opens the warning dialog.
     */
    private fun observeLocationInfoViewModel() {
        observe(this, locationInfoViewModel.campaigns) {
            CityConfigMgr.getInstance().setCampaigns(it)
            renderPayPerRideView()
        }

        observe(this, locationInfoViewModel.geofence) { geofence ->
            busy = true
            val noStartingWarmDialog = NoStartingWarmDialog.newInstance(geofence)
            noStartingWarmDialog.show(supportFragmentManager, "NoStartingWarmDialog")
        }
    }

    private fun selectCity(cityCode: String) {
        // A city change passes the code, a tapped service city its name; an unknown one loads nothing.
        CountryMgr.getInstance().cities?.firstOrNull { it.code == cityCode || it.name == cityCode }?.let { city ->
            userMapViewModel.loadUserMap(
                city.latitude,
                city.longitude,
                mapComponent.visibleRadius,
                "click_city"
            )
        }
    }

    /**
     * viewModels() uses the class name as its default key, so this resolves to the same
     * UserMapViewModel instance as userMapViewModel. Its observers therefore see loads started
     * through either property.
     */
    private val mapViewModel: UserMapViewModel by viewModels()

    /**
     * Nothing is sent for a null vehicle or id.
     */
    private fun onVehicleBeepClicked(vehicle: Vehicle?) {
        AnalyticsTracker2.trackEvent("Map Vehicle Beep Clicked")
        vehicle?.id?.let { vehicleId ->
            vehicleViewModel.locateVehicle(vehicleId)
        }
    }

    /**
     * A user from userLiveData or from mobile-me gets the same updates. Mobile-me also drives the
     * update-version entry, including when it has no user.
     */
    private fun observeUserControllerViewModel() {
        observe(getUserViewModel().userLiveData) { user: User? ->
            user?.let {
                updateUserInfo(it)
                updateUnreadNotification()
                showCityNotification()
            }
        }

        observe(getUserViewModel().userMessagesLiveData) { resp: UserMessageResponse? ->
            handleUserMessages(resp)
        }

        observe(getUserViewModel().mobileMeLiveData) { resp: MobileMe? ->
            resp?.user?.let {
                updateUserInfo(it)
                updateUnreadNotification()
                showCityNotification()
            }
            updateVersionVisibility(resp?.version)
        }

        observe(getUserViewModel().unreadNotificationLiveData) { count: Int ->
            binding.menuNotification.count = count
            binding.neuronActionBar.toggleUnreadNotification(count > 0)
        }

        observe(getUserViewModel().cityNotificationsLiveData) { _: List<CityNotification>? ->
            updateUnreadNotification()
        }
    }

    /**
     * A null count counts as zero and clears the badge.
     */
    private fun updateUnreadNotification() {
        val count = getUserViewModel().unreadNotificationLiveData.value ?: 0
        binding.menuNotification.count = count
        binding.neuronActionBar.toggleUnreadNotification(count > 0)
    }

    /**
     * The loading flag suppresses drag reports while a load runs. A successful user-map load
     * redraws everything, and a vehicles-only load redraws vehicles.
     */
    private fun observeUserMapViewModel() {
        observe(mapViewModel.loading) { suppressed: Boolean ->
            skipMapDragReport = suppressed
        }
        observe(mapViewModel.errors) { error: ApiError ->
            handleApiError(error)
        }

        observe(mapViewModel.userMapLoaded) { loadSuccess: Boolean ->
            if (loadSuccess) {
                applyUserMapData()
                binding.mapRightControl.refreshView()
            }
        }
        observe(mapViewModel.vehiclesLoaded) { loadSuccess: Boolean ->
            if (loadSuccess) { showVehicles() }
        }
    }

    /**
     * Nothing happens without a group trip that has a live-location link. The share chooser starts
     * only if something can resolve it.
     */
    internal fun shareLiveLocationLink() {
        val groupPendingTrip: GroupPendingTrip? = TripHelper.groupTrip
        groupPendingTrip?.liveLocation?.let { liveLocation ->
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.label_share_location_prefix, liveLocation))
            }
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.dialog_share_location_title))
            shareIntent.startIfResolvable(this)
        }
    }

    /**
     * Opens a new dialog unless the one already held is showing.
     */
    private fun showDangerousDrivingDialog() {
        if (dangerousDrivingDialog?.isShowing != true) {
            dangerousDrivingDialog = DangerousDrivingDialog.newInstance()
            dangerousDrivingDialog?.show(supportFragmentManager, "DangerousDrivingDialog")
        }
    }

    /**
     * After the vehicle-upright dialog, ending the trip is triggered again.
     */
    override fun showScooterToppled() {
        HomeDialogManager.showVehicleUpright(this) {
            triggerEndingTrip()
        }
    }

    private fun onDrawerStateChanged(isExpanded: Boolean) {
        if (!isExpanded) {
            binding.tripDashboard.setEndTripEnabled(true)
        }
    }

    /**
     * The end-trip button stays disabled until hideEndingTripToast enables it again on an error.
     */
    override fun triggerEndingTrip(endingTrip: Boolean) {
        LeanplumMgr.instance.forwardEvent("f_trigger_ending_trip")

        updateUserMapData()
        showUserMapData()
        binding.tripDashboard.setEndTripEnabled(false)
        endTrip(TripHelper.getCurrentTripId(), endingTrip)
    }

    // ----[ Self->UI ]
    override val viewModels: List<NeuronViewModel> get() = listOf(homeViewModel, countryViewModel, vehicleViewModel)

    override fun getLayoutId(): Int = layoutId

    override fun getScreenName(): String = SCREEN_NAME

    /**
     * While the drawer is visible, back closes it. Otherwise back finishes the activity.
     */
    override fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback {
            // While the drawer is visible, back is routed to hideDrawer instead of closing
            // the screen.
            if (binding.drawer.visibility == View.VISIBLE) {
                hideDrawer()
            } else {
                finish()
            }
        }
    }

    /**
     * Returns an empty list when TripHelper has no trips.
     */
    override val trips: List<Trip>
        get() = TripHelper.getTrips().orEmpty()

    /**
     * Draws behind the system bars. The listener pads the drawer's bottom by the navigation bar
     * height and returns the insets unconsumed, so child views still receive them.
     */
    override fun initWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        initLightStatusBar(R.color.transparent)
        setNavigationBarStyle(false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.homeRoot) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.drawer.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    /**
     * Clears the ending-trip state before the error is handled.
     */
    override fun showEndTripError(errorResponse: ErrorResponse) {
        hideEndingTripToast()
        handleErrorCode(errorResponse.errorCode, errorResponse.data) {
            EndTripForbiddenHandler(errorResponse, this).invoke()
        }
    }

    /**
     * mapComponent must exist before handleIntent, whose station branch uses it, and before the
     * observers that draw on the map. Permissions are requested last.
     */
    override fun init() {
        super.init()
        mapComponent = HomeMapComponent(
            applicationContext,
            binding.mapView,
            onMapClickListener
        )
        handleIntent(intent)
        initAll()
        reloadData()
        initViews()
        getUserViewModel().loadUserInfo()
        // The push token that onNewToken stored is sent once a session exists
        if (sharedPreferenceMgr.getGetuiClientId().isNotEmpty()) {
            getUserViewModel().updateGeTuiID()
        }
        initLastItemAccessibility()
        renderMenuCloseView()
        requestPermissions()
    }

    /**
     * Gives screen readers a custom label for the click action of the last active item.
     */
    private fun initLastItemAccessibility() {
        ViewCompat.setAccessibilityDelegate(
            binding.lastActiveItem,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    val clickActionLabel = getString(R.string.label_active_last_item_talk)

                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            clickActionLabel
                        )
                    )
                }
            }
        )
    }

    /**
     * Shown only when the server's version code is higher than the app's. A server version of 120
     * against an installed 118 shows it.
     */
    private fun updateVersionVisibility(detail: VersionDetail?) {
        binding.updateVersion.visibility =
            if (detail != null && detail.versionCode > appVersionCode()) View.VISIBLE else View.GONE
    }

    /**
     * Orders that are still pending go to payment, and when the payment screen returns, the
     * parking-photo check runs. With three orders of which one is pending, payment opens for that
     * one order only. With none pending, the photo check runs at once.
     */
    override fun onOrdersReceived(orders: List<Order>) {
        resetTripHelper()
        handleEndTripSuccess(orders)

        val pendingOrders = orders.filter { it.isPending }
        if (pendingOrders.isNotEmpty()) {
            gotoPaymentMethodPage(pendingOrders)
        } else {
            checkParkingPhotoAfterPayment()
        }
    }

    /**
     * The single-order form of onOrdersReceived.
     */
    override fun onOrderReceived(order: Order) {
        resetTripHelper()
        handleEndTripSuccess(listOf(order))

        // Same rule as onOrdersReceived, applied to a single order.
        if (order.isPending) {
            gotoPaymentMethodPage(listOf(order))
        } else {
            checkParkingPhotoAfterPayment()
        }
    }

    /**
     * Moves to the user only once location access is in place. A denial does nothing.
     */
    override fun locateToMe() {
        launchLocationAccess {
            mapComponent.moveToMyLocation("load_after_located")
        }
    }

    override val endTripToastView: EndTripToastView get() = binding.flEndingTripToast

    /**
     * Toggles the drawer.
     */
    override fun onActionBarMenuClicked() {
        AnalyticsTracker2.trackEvent("Home Map MenuIcon Clicked")

        if (binding.drawer.visibility == View.VISIBLE) {
            hideDrawer()
        } else {
            openDrawer()
        }
    }

    override fun onActionBarPassClicked() {
        AnalyticsTracker2.trackEvent("Home Map PassIcon Clicked")
        openPass(PassEventSourceType.MAP.type)
    }

    // ----[ Self<->Lifecycle ]
    override fun onCreate(savedInstanceState: Bundle?) {
        // The service is bound as soon as the activity is created. The return value records
        // whether a binding is held, which decides the unbind in onDestroy.
        super.onCreate(savedInstanceState)
        val serviceIntent = Intent(this, LocationTrackingService::class.java)
        isServiceBindingHeld = bindService(serviceIntent, this, Context.BIND_IMPORTANT)
    }

    /**
     * super.onDestroy runs first, so by the time the Bluetooth disconnect launches, lifecycleScope
     * is already cancelled. Passing NonCancellable as the context lets the disconnect run anyway.
     */
    override fun onDestroy() {
        super.onDestroy()

        job?.cancel()
        mapComponent.onDestroy()

        lifecycleScope.launch(NonCancellable) {
            bluetoothMgr.disconnectAll()
        }

        // Unbinds only while the binding is held. Unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (isServiceBindingHeld) {
            unbindService(this)
            isServiceBindingHeld = false
            isBound = false
        }
    }

    /**
     * Re-enables the location component when GPS access changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGpsAccessUpdate(event: GpsAccessEvent) {
        mapComponent.enableLocationComponent()
    }

    /**
     * Goes through the 2 s debounce.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReloadUserInfoEvent) {
        loadUserInfoDelayed()
    }

    /**
     * getIntent() is not replaced here, so later reads of intent still return the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(intent)
        }
    }

    /**
     * Leaving the screen closes any open sheet.
     */
    override fun onPause() {
        super.onPause()
        hideBottomSheets()
    }

    override fun onResume() {
        super.onResume()
        updateMapScaleView()
        LeanplumMgr.instance.forwardEvent("home_screen_resume")
        getUserViewModel().loadUserInfo()
    }

    /**
     * A trip already in progress when the service connects starts foreground tracking.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        locationService = (service as LocationTrackingService.LocationBinder).getService()
        isBound = true
        if (TripHelper.hasPendingTrips()) {
            startTrackingUserLocation()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        isBound = false
    }

    /**
     * Each start redraws the map data, refreshes pending trips and campaigns, turns CRM off and
     * logs the view.
     */
    override fun onStart() {
        super.onStart()

        updateUserMapData()
        showUserMapData()
        inTripViewModel.getGroupPendingTrip()
        locationInfoViewModel.fetchCampaigns()
        setCrmEnabled(false)

        trackHomeMapViewed()
    }

    /**
     * Stops the reservation and vehicle timers and clears hasPendingFlag, so the next start flies
     * to the reservation again.
     */
    override fun onStop() {
        super.onStop()

        clearReservation()
        cancelVehicleTask()
        hasPendingFlag = false
    }

    override fun openHelp() {
        openFeedback()
    }

    /**
     * With live location on, the share dialog opens. Otherwise the enable dialog opens. Both wait
     * for location access.
     */
    override fun shareLiveLocation() {
        AnalyticsTracker2.trackEvent("Trip Map ShareLocation Clicked")
        LeanplumMgr.getInstance().trackAction("click_share_location_button")
        launchLocationAccess {
            if (TripHelper.hasLiveLocation()) {
                showShareLiveLocationDialog()
            } else {
                showEnableLiveLocationDialog()
            }
        }
    }

    /**
     * Refreshes the filter views before the sheet expands, so it opens with the current selection.
     */
    override fun showVehicleFilter() {
        AnalyticsTracker2.trackEvent(
            "Home VehicleTypeFilter Clicked",
            mapOf("in_trip" to TripHelper.hasPendingTrips())
        )
        hideTripPanels()

        stationSheet.apply {
            removeBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        vehiclePanelSheet.apply {
            removeBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.vehicleFilterView.refreshFilterViews()
        vehicleFilterSheet.apply {
            addBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onLeftControlClicked() {
        showLoading()
    }

    /**
     * The type is SCOOTER when any trip is a scooter trip with helmetWore true, and EBIKE
     * otherwise. The second argument is true when there is more than one trip. The user's answer
     * is stored, and then the trip end is triggered.
     */
    override fun showHelmetUnlocked() {
        val tripTypeInDetected =
            if (trips.any { trip -> trip.isScooterTrip() && trip.helmetWore == true }) {
                "SCOOTER"
            } else {
                "EBIKE"
            }
        val dialog = NoHelmetDetectedDialog.newInstance(
            tripTypeInDetected,
            trips.size > 1
        )
        dialog.listener = {
            tripCenterViewModel.setHelmetWorn(it)
            triggerEndingTrip()
        }
        dialog.show(supportFragmentManager, "NoHelmetDetectedDialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myPass: MyPass) {
        // A pass update refreshes the dashboard.
        binding.tripDashboard.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLogoutEvent) {
        // Logging out stops location tracking.
        stopTrackingUserLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshUserMapEvent) {
        // Reloads the user map around the map centre after a trip ends.
        reportMapLocation("load_after_end_trip")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NetStatus) {
        // Only a change to CONNECTED refreshes the pending trips.
        if (event == NetStatus.CONNECTED) {
            inTripViewModel.getGroupPendingTrip()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AutoEndTripEndedEvent) {
        // Reloads pending trips after a trip is ended automatically.
        inTripViewModel.getGroupPendingTrip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DetectedEvent) {
        // Each detected riding type has its own dialog. The dangerous and sidewalk dialogs keep
        // more than one from stacking.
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
        // Passes true, the same value the minute tick uses, which updateTripMode treats as
        // fromLicenseUpload.
        inTripViewModel.getGroupPendingTrip(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryUpdateEvent) {
        // Runs the full country reload.
        syncCountryUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CityUpdateEvent) {
        // A city change turns CRM back on and reloads the carousels.
        setCrmEnabled(true)
        homeViewModel.loadCarousels()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VerifyEmailEvent) {
        // Refreshes the dashboard after email verification.
        binding.tripDashboard.refresh()
    }

    /**
     * The extra keys these builders use must match the ones handleIntent reads.
     */
    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, HomeActivity::class.java)

        /** Called by [HomeActivityStartLoadVehicleTask1] once the delay has passed. */
        fun loadVehicles(activity: HomeActivity) = activity.reportMapDragLocation()

        /** Called by [HomeActivityStartTrackingUserLocation] and [HomeActivityToggleTrackingLivingLocation] once resumed. */
        fun canProceed(activity: HomeActivity) = activity.isAppInForeground()

        /**
         * handleIntent reaches the station branch only when PARAM_EXTRA is absent.
         */
        fun newStationIntent(context: Context, stationId: Long, geospatialPosition: Position?): Intent =
            Intent(context, HomeActivity::class.java).apply {
                putExtra("PARAM_STATION_ID", stationId)
                putExtra("PARAM_GEOSPATIAL_POSITION", geospatialPosition)
            }

        /**
         * notification and the three detected-riding values are handled directly. Any other value
         * falls back to the deep-link extras.
         */
        fun newExtraIntent(context: Context, intentType: String): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                putExtra("PARAM_EXTRA", intentType)
            }
        }

        /**
         * Read by the deep-link branch of handleIntent. The url is used by WEBVIEW and the
         * ride-pass QR link.
         */
        fun newDeepLinkIntent(
            context: Context,
            deepLink: NeuronDeepLink,
            url: String? = null
        ): Intent =
            Intent(context, HomeActivity::class.java).apply {
                putExtra("targetScreen", deepLink)
                putExtra("PARAM_URL", url)
            }

        /**
         * Returned from getScreenName().
         */
        private const val SCREEN_NAME = "home_screen"
    }
}
