package com.zensarix.business.view.activity

import android.content.ServiceConnection
import android.graphics.Paint
import android.net.Uri
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.extension.canUseBluetooth
import com.zensarix.business.extension.click
import com.zensarix.business.extension.openRate
import com.zensarix.business.model.Order
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.MapHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity6(),
    ServiceConnection,
    NeuronActionBarListener,
    MapLeftControlListener,
    MapRightControlListener {

    companion object

    /**
     * Inflated on first access through layoutInflater, which needs the activity's context, so the
     * binding cannot be read before the activity is attached.
     */
    private val binding by lazy {
        HomeBinding.inflate(layoutInflater)
    }

    private var job: Job? = null
    private lateinit var mapComponent: HomeMapComponent
    private var helper: MapHelper? = null
    private val bottomSheetCallback = BottomSheetCallback()
    private var orders: MutableList<Order?>? = null
    private val vehicleViewModel by lazy {
        viewModels<VehicleViewModel>()
    }
    private val inTripViewModel by lazy {
        viewModels<InTripViewModel>()
    }
    private val rewardsViewModel by lazy { viewModels<RewardsViewModel>() }
    private val homeViewModel by lazy {
        viewModels<HomeViewModel>()
    }
    private val locationInfoViewModel by lazy {
        viewModels<LocationInfoViewModel>()
    }
    private var notifiedTripIds = hashSetOf<Long>()

    private val onMapClickListener = object : OnMapClickListener1() {
        override fun onMapClicked(location: Location1) {
            handleMapClick()
        }
    }

    private fun handleQrCode(uriStr: String?) {
        // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
        // "mailto:x"; those are ignored the same way as a null string or a link with no "qrcode"
        // parameter, leaving the pending code and camera untouched.
        try {
            val qrCode = uriStr
                ?.let {
                    Uri.parse(it)
                }
                ?.getQueryParameter("qrcode")
            if (qrCode != null) {
                UserMapDataHelper.pendingQrCode = qrCode
                mapComponent.fitCameraToVehicles()
            }
        } catch (e: UnsupportedOperationException) {
        }
    }

    private fun initAll() {
        setupAvatarView()
        initLinkStyles()
        initDrawerListeners()
        initHomeBannerView()
        initVehiclePanels()
        initInTripDashBoardView()
        getPageHelper().initialize()
    }

    private fun updateInsuranceVisibility() {
        // A null or empty rideInsurance hides the link; the underline is only applied when the
        // link will be shown.
        val isNoInsurance = CityConfigMgr.getInstance().getCityConfig().rideInsurance.isNullOrEmpty()
        binding.tvInsurance.apply {
            if (!isNoInsurance) {
                // Assigning flags replaces every paint flag, anti-aliasing included, so
                // isAntiAlias has to be set after this line, not before.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        }
        binding.tvInsurance.isVisible = !isNoInsurance
    }

    private fun unlockHelmetByBluetooth(pendingTrip: PendingTrip) {
        // Without Bluetooth, clear the progress indicator and reset the unlock view before
        // returning, so no command is sent.
        if (!canUseBluetooth()) {
            hideProgress()
            binding.helmetUnlockView.reset()
            return
        }

        LeanplumMgr.getInstance().trackEvent("unlock_helmet_bt_flow")
        // A trip with no vehicle returns here after the flow event is already tracked, and leaves
        // the loading state and unlock view as they are.
        val vehicle = pendingTrip.trip?.vehicle ?: return
        // Runs in lifecycleScope, so the command is cancelled if the activity is destroyed before
        // it completes.
        lifecycleScope.launch {
            val result = getBluetoothMgr().sendCommand(vehicle, BleCommand.UNLOCK_HELMET)
            if (result.success) {
                onLayoutRefresh()
                // A null tripId skips the view-model update; the layout is still refreshed.
                pendingTrip.tripId?.let { getInTripViewModel().onHelmetUnlocked(it.toLong()) }
            } else {
                showMessage(R.string.msg_operation_failed)
                LeanplumMgr.getInstance().trackEvent("unlock_helmet_bt_failed")
                // Only the failure path resets the unlock view; hideLoading below runs on both
                // outcomes.
                binding.helmetUnlockView.reset()
            }

            hideLoading()
        }
    }

    private fun initLinkStyles() {
        initMenuViews()
        binding.tvTermsOfServices.apply {
            // Same order as above: the flags assignment clears anti-aliasing, which is then turned
            // back on.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }

        binding.tvPrivacyPolicy.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }

        binding.scanGroupToRide.isVisible = CityConfigMgr.getInstance().isGroupRideEnabled()
    }

    private fun updateMisparkingVisibility() {
        binding.misparking.isVisible = CityConfigMgr.getInstance().getCityConfig().showReportMisparkedView
    }

    private fun resetTripState() {
        getInTripViewModel().updateHelmetState(true)
        binding.helmetUnlockView.reset()
    }

    private fun initDrawerListeners() {
        binding.actionBarView.setListener(this)
        binding.mapLeftControl.setControlListener(this)
        binding.mapRightControl.setMapRightControlListener(this)

        // The drawer and its close button share the same handler.
        binding.drawer.click {
            onTripStateChanged()
        }

        binding.txMenuClose.click {
            onTripStateChanged()
        }

        binding.menuSubscription.click {
            AnalyticsTracker2.track("Menu Ride Pass Clicked")
            startPassList(PassEventSourceType.MENU.type)
        }

        binding.itemProfile.click { reloadUserInfo() }
        binding.menuScootsafeAcademy.click { startRideHistory() }
        binding.menuFeedback.click { openFeedback() }
        binding.menuNotification.click {
            AnalyticsTracker2.track("Home LeftMenu Notification Clicked")
            startMessageList()
        }
        binding.menuPayment.click { startPaymentsActivity() }
        binding.updateVersion.click { openRate() }
        binding.tvTermsOfServices.click { openPublicScooterLicense() }
        binding.tvPrivacyPolicy.click { openPrivacyPolicy() }
        binding.tvInsurance.click { openInsurancePage() }

        binding.menuRewards.click {
            openRewards()
        }

        binding.menuReferral.click { startReferral() }
        binding.menuFaq.click { onRefreshScreen() }
        binding.txAppVersion.click { startSupport() }
        binding.menuExplore.click { openExploreCafes() }
        binding.menuRiderSafety.click {
            openRiderSafety()
        }
        binding.helmetSelfie.click { openHelmetSelfie() }
        binding.misparking.click { reportMisparking() }
        binding.scanToRide.click {
            AnalyticsTracker2.track("Trip ScanToRide Clicked")
            startScanQrCodeActivity()
        }

        binding.scanGroupToRide.click { startGroupScanToRideActivity() }

        binding.payPerRide.click {
            startPayPerRideActivity()
        }
    }
}
