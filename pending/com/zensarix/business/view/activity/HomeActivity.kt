package com.zensarix.business.view.activity

import android.annotation.SuppressLint
import android.content.ServiceConnection
import android.location.Location
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.hasPermission
import com.zensarix.business.model.AgeVerificationResult
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.Geofence
import com.zensarix.business.model.Order
import com.zensarix.business.model.Position
import com.zensarix.business.model.Station
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.service.LocationTrackingService
import com.zensarix.business.ui.payment.OutstandingPaymentActivity
import com.zensarix.business.ui.reward.RewardsViewModel
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.ui.verification.age.AgeVerificationActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.MapHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.component.HomeMapListener
import com.zensarix.business.view.fragment.DangerousDrivingDialog
import com.zensarix.business.view.fragment.EnableLiveLocationDialog
import com.zensarix.business.view.fragment.SidewalkRiddingDialog
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.viewmodels.CountryViewModel
import com.zensarix.business.viewmodels.HomeViewModel
import com.zensarix.business.viewmodels.InTripViewModel
import com.zensarix.business.viewmodels.LocationInfoViewModel
import com.zensarix.business.viewmodels.UserMapViewModel
import com.zensarix.business.viewmodels.VehicleViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zensarix.business.view.activity.HomeBinding

class HomeActivity : BaseActivity6(),
	NeuronActionBarListener,
	MapLeftControlListener,
	MapRightControlListener,
	ServiceConnection
{
	private val layoutId: Int = R.layout.activity_home

	// Binding is resolved from R.id.root on first access, so nothing may touch it before the
	// content view is set. Setting the lifecycle owner lets bound LiveData follow this activity's
	// lifecycle.
	private val binding by lazy { HomeBinding.bind(findViewById(R.id.root)).also { b -> b.lifecycleOwner = this } }

	// BottomSheetBehavior.from throws IllegalArgumentException if the view's layout params carry
	// no BottomSheetBehavior, so the layout must attach one to header, filterScroll and carousel.
	private val vehiclePanelBehavior: BottomSheetBehavior<LinearLayoutCompat>
			by lazy { BottomSheetBehavior.from(binding.header) }

	private val vehicleFilterBehavior: BottomSheetBehavior<LinearLayoutCompat>
			by lazy { BottomSheetBehavior.from(binding.filterScroll) }

	private val stationPanelBehavior: BottomSheetBehavior<LinearLayoutCompat>
			by lazy { BottomSheetBehavior.from(binding.carousel) }

	private var isBound = false

	private var locationService: LocationTrackingService? = null

	private var dangerousDrivingDialog: DangerousDrivingDialog? = null
	private var sidewalkRiddingDialog: SidewalkRiddingDialog? = null

	private var isLiveLocationShown = false
	private var hasPendingFlag = false

	private var job: Job? = null

	// Only the expanded and hidden states trigger work. Dragging, settling and collapsing are
	// ignored.
	private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
		override fun onStateChanged(bottomSheet: View, newState: Int) {
			when (newState) {
				BottomSheetBehavior.STATE_EXPANDED -> forwardMapData()
				BottomSheetBehavior.STATE_HIDDEN -> forwardLocationUpdate()
			}
		}
		override fun onSlide(bottomSheet: View, slideOffset: Float) {}
	}

	private val vehicleViewModel: VehicleViewModel by viewModels()
	private val userMapViewModel: UserMapViewModel by viewModels()
	private val inTripViewModel: InTripViewModel by viewModels()
	private val countryViewModel: CountryViewModel by viewModels()

	private val rewardsViewModel: RewardsViewModel by viewModels()
	private val homeViewModel: HomeViewModel by viewModels()

	private lateinit var mapComponent: HomeMapComponent
    private val locationInfoViewModel: LocationInfoViewModel by viewModels()

    private var helper = MapHelper()
    private val panelHelper = MapHelper()

    private var notifiedTripIds = java.util.HashSet<Long>()
    private var hasPendingFlag2 = false
    private var selectedStation: Station? = null

    private var busy = false
	private var orders: List<Order>? = null

    private val onMapClickListener = object : HomeMapListener {

		override fun onZoomChanged(zoom: Double) {
            onZoomLevelChanged(zoom)
            // Extra map-state refresh runs only in debug or internal builds.
            if (DeviceInfo.isDebug() || DeviceInfo.isInternal()) {
                refreshMapState()
            }
        }

        override fun onCameraZoomed(newZoom: Double) {
            updateZoomLabel(newZoom)
        }

		override fun onStationTapped(station: Station) {
            selectStation(station)
        }

		override fun onPositionAction(position: Position, action: String) {
            homeViewModel.recordPosition(position, action)
        }

		override fun onQrScanned(code: String) {
            scanQrCode(code)
        }

        override fun scanToPark(station: Station?) {
            AnalyticsTracker2.trackEvent("Trip Map ScanToPark Clicked")
            selectedStation = station
            // selectedStation is assigned before the launch so startScanToPark sees it, and it may
            // be null. The coroutine is cancelled with the activity's lifecycle.
            this@HomeActivity.lifecycleScope.launch { startScanToPark() }
        }

		override fun onVehicleTapped(vehicle: Vehicle) {
            onVehicleSelected(vehicle)
        }

		override fun onMapDismissed() {
            onMapInteraction()
        }

		override fun onGpsFirstPositioned(position: Position) {
            val activity = this@HomeActivity
            activity.runWhenReady { activity.gpsFirstPositionCallback() }
            onTripStateRefreshed()
            val prefs = sharedPreferenceMgr
            // The country lookup needs the stored location permission. Campaigns and carousels
            // load regardless.
            if (prefs.isLocationPermitted) {
                countryViewModel.fetchGeoCountry(position.latitude, position.longitude)
            }
            locationInfoViewModel.fetchCampaigns()
            homeViewModel.loadCarousels()
        }

        override fun onGeofenceChanged(location: Location, geofence: Geofence?, zoom: Double) {
            val config = CityConfigMgr.Companion.getInstance()
            val prev = config.getGeofence()
            // Geofence equality decides whether onGeofenceUpdated runs, so an unchanged fence,
            // null to null included, fires nothing. The map refreshes on every call.
            if (prev != geofence) {
                config.setGeofence(geofence)
                onGeofenceUpdated()
            }
            refreshMapState()
            refreshMap()
        }

		override fun onMapDragged(position: Position, zoom: Double, str: String?) {
            updateZoomLabel(zoom)
            val uvm = userMapViewModel
            val lat = position.latitude
            val lng = position.longitude
            // The user-map query covers the currently visible radius around the dragged position.
            // str is passed through unchanged.
            val radius = mapComponent.getVisibleRadius()
            uvm.loadUserMap(lat, lng, radius, str)
            refreshMapState()
            onCarouselUpdated()
        }

		override fun onMapIdle() {
            onMapInteraction()
            onDeferredAction()
        }

        @SuppressLint("SetTextI18n")
        private fun updateZoomLabel(zoom: Double) {
            if (DeviceInfo.isDebug()) {
                // Two decimals for the debug label, e.g. 15.4567 * 100 = 1545.67, which rounds to
                // 1546 and then becomes 15.46. roundToInt throws on NaN.
                val rounded = (zoom * 100).roundToInt() / 100.0
                binding.zoomLabel.text = "zoom:$rounded"
            }
        }
	}

	private fun clearReservation() {
		binding.reservationPanel.setReservation(null)
		helper.clear()
	}

	private fun observeVehicleViewModel() {
		// Panels refresh after the reservation is forwarded and before the map draws it.
		observe(vehicleViewModel.reservationLiveData) { reservation: VehicleReservation ->
			forwardReservation(reservation)
			refreshPanels()
			mapComponent.updateReservation(reservation)
		}
		observe(vehicleViewModel.errorLiveData) { error: ApiError ->
			handleApiError(error) { clearReservation() }
		}
	}

	private fun showEnableLiveLocationDialog() {
		val dialog = EnableLiveLocationDialog.newInstance()
		// Live location is enabled only through the dialog's next callback.
		dialog.setNextCallback { inTripViewModel.setLiveLocationEnabled(true) }
		dialog.show(supportFragmentManager, "EnableLiveLocationDialog")
	}

	private fun cancelVehicleReservation() {
		// If there is no current reservation, vehicle or QR code, confirming does nothing.
		HomeDialogManager.showCancelVehicleReservationDialog(this) {
			val reservation = sharedPreferenceMgr.getCurrentReservation()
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

	private fun onReserveVehicleError(errorResp: ErrorResponse) {
		val errorCode = errorResp.errorCode

		// Codes match exactly, case included. Any other code falls through to the toast branch.
		when (errorCode) {
			"PENDING_ORDER" -> {
				HomeDialogManager.showReserveWithPendingOrderDialog(this) { _: Boolean ->
					val idList = sharedPreferenceMgr.getTripIds()
					// A null or empty id list closes the dialog without navigating. Several ids
					// open the history, and exactly one opens its receipt. The Boolean answer is
					// ignored.
					if (idList.isNullOrEmpty()) return@showReserveWithPendingOrderDialog
					if (idList.size > 1) {
						startActivity(TripHistoryActivity.newIntent(this))
					} else {
						val firstId = idList.firstOrNull()
						if (firstId != null) {
							startActivity(TripReceiptActivity.createIntent(this, firstId))
						}
					}
				}
			}
			"AGE_LIMITED" -> {
				HomeDialogManager.showNeedVerifyAgeDialog(this) {
					startActivity(AgeVerificationActivity.createIntent(this))
				}
			}
			"DEVICE_OUT_OF_RESERVATION" -> {
				HomeDialogManager.showOutOfReserveDialog(this)
			}
			"OUT_OF_CITY_SERVICE_HOURS" -> {
				val detail = errorResp.detailed
				// A missing detail becomes an empty message rather than null.
				HomeDialogManager.showNotServiceDialog(this, detail.orEmpty())
			}
			"INSUFFICIENT_BALANCE" -> {
				HomeDialogManager.showReserveFailedDialog(this) { payNow: Boolean ->
					if (payNow) {
						startActivity(
							OutstandingPaymentActivity.createIntent(
								this, Math.abs(getDistanceTraveled())
							)
						)
					}
				}
			}
			else -> {
				val msgOrder = errorResp.detailed
				val msg = msgOrder ?: ""
				// A null or empty detail falls back to the generic reserve-failed text.
				if (msg.length != 0) showToast(msg) else {
					val id2 = R.string.label_reserve_failed
					showToast(getString(id2))
				}
			}
		}
	}

	private fun updateUserMapData() {
		// Only geofences that UserMapDataHelper reports as valid reach the map.
		val validFences = UserMapDataHelper.getValidGeofences()
		mapComponent.updateGeofences(validFences)
	}

	private fun checkAgeVerification() {
		val hasLocationPermission = hasPermission("android.permission.ACCESS_FINE_LOCATION")
        val prefs = sharedPreferenceMgr
        val user = prefs.getUser()
		val verificationResult = user?.ageVerificationResult

		// The dialog appears only when fine location is granted, the check is not yet done and the
		// result is known but not NEED_DOB. A null user or result skips it.
		if (hasLocationPermission
			&& !prefs.isAgeCheckDone
			&& verificationResult != null
			&& verificationResult != AgeVerificationResult.NEED_DOB) {
			// Recorded before the dialog opens, whatever the user then answers.
			prefs.markAgeCheckShown()

			HomeDialogManager.showNeedVerifyAgeDialog(this) {
				continueAgeVerification()
			}
		}
	}

}
