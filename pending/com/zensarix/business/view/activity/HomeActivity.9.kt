package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.hhyu.neuron.databinding.ActivityHomeBinding
import com.zensarix.business.analytics.AnalyticsTracker
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.GpsAccessEvent
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.extension.getVersionCode
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.startIfResolvable
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.CityNotification
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.GroupPendingTrip
import com.zensarix.business.model.MobileMe
import com.zensarix.business.model.Order
import com.zensarix.business.model.Trip
import com.zensarix.business.model.User
import com.zensarix.business.model.UserMessageResponse
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.VersionDetail
import com.zensarix.business.service.LocationTrackingService
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.component.HomeMapListener
import com.zensarix.business.view.fragment.DangerousDrivingDialog
import com.zensarix.business.view.uikit.EndTripToastView
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.viewmodels.CountryViewModel
import com.zensarix.business.viewmodels.HomeViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.UserMapViewModel
import com.zensarix.business.viewmodels.VehicleViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashSet

class HomeActivity : BaseHomeActivity(), NeuronActionBarListener, MapLeftControlListener, MapRightControlListener,
    ServiceConnection {

    private var locationService: LocationTrackingService? = null
    private var isBound = false
    private var dangerousDrivingDialog: DangerousDrivingDialog? = null
    private var orders: List<Order>? = null
    private var job: Job? = null
    private lateinit var mapComponent: HomeMapComponent
    private val layoutId = R.layout.activity_home
    /**
     * The first read of binding calls setContentView, so whichever member touches binding first
     * installs the layout. getLayoutId returns the same layoutId.
     */
    private val binding: ActivityHomeBinding by lazy {
        DataBindingUtil.setContentView<ActivityHomeBinding>(this, layoutId)
    }
    private val homeViewModel: HomeViewModel by viewModels()
    private val countryViewModel: CountryViewModel by viewModels()
    private val mapViewModel: UserMapViewModel by viewModels()
    private val vehicleViewModel: VehicleViewModel by viewModels()
    private var notifiedTripIds = HashSet<Long>()
    private val onMapClickListener = object : HomeMapListener {
    }

    private fun onVehicleBeepClicked(vehicle: Vehicle?) {
        AnalyticsTracker.trackEvent("Map Vehicle Beep Clicked")
        // The analytics event is tracked even when vehicle or its id is null. Only the beep
        // request is skipped.
        vehicle?.id?.let { vehicleId ->
            vehicleViewModel.beepVehicle(vehicleId)
        }
    }

    private fun observeUserControllerViewModel() {
        observe(getUserViewModel().getUser()) { user: User? ->
            user?.let {
                onUserChanged(it)
                updateUnreadNotification()
                forwardRefresh()
            }
        }

        observe(getUserViewModel().getUserMessage()) { resp: UserMessageResponse? ->
            forwardUserMessage(resp)
        }

        observe(getUserViewModel().getMobileMe()) { resp: MobileMe? ->
            resp?.user?.let {
                onUserChanged(it)
                updateUnreadNotification()
                onMobileMeUserLoaded()
            }
            // Runs even when resp or its version is null, which hides the update entry.
            updateVersionVisibility(resp?.version)
        }

        observe(getUserViewModel().getUnreadCount()) { count: Int ->
            binding.menuNotification.setCount(count)
            // The action bar badge shows only for a positive count. Zero or less hides it.
            binding.neuronActionBar.toggleUnreadNotification(count > 0)
        }

        observe(getUserViewModel().getCityNotifications()) { _: List<CityNotification>? ->
            updateUnreadNotification()
        }
    }

    private fun observeUserMapViewModel() {
        observe(mapViewModel.getMapMoveSuppressed()) { suppressed: Boolean ->
            setMapMoveSuppressed(suppressed)
        }
        observe(mapViewModel.getApiError()) { error: ApiError ->
            handleApiError(error)
        }

        observe(mapViewModel.getLoadResult()) { loadSuccess: Boolean ->
            if (loadSuccess) {
                onUserRefreshed()
                binding.mapControlView.refreshView()
            }
        }
        observe(mapViewModel.getReloadResult()) { loadSuccess: Boolean ->
            if (loadSuccess) { onUserMapReloaded() }
        }
    }

    private fun shareLiveLocation() {
        val groupPendingTrip: GroupPendingTrip? = TripHelper.getGroupTrip()
        // Does nothing unless a group trip with a live location exists.
        groupPendingTrip?.liveLocation?.let { liveLocation ->
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.label_share_location_prefix, liveLocation))
            }
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.dialog_share_location_title))
            // The chooser starts only if some activity can resolve it, so having no share target
            // does not crash.
            shareIntent.startIfResolvable(this)
        }
    }

    private fun showDangerousDrivingDialog() {
        // A null dialog counts as not showing. A new instance is created only when none is
        // visible, so repeated triggers never stack dialogs.
        if (dangerousDrivingDialog?.isShowing != true) {
            dangerousDrivingDialog = DangerousDrivingDialog.newInstance()
            dangerousDrivingDialog?.show(supportFragmentManager, "DangerousDrivingDialog")
        }
    }

    override fun showVehicleUpright() {
        HomeDialogManager.showVehicleUprightDialog(this) {
            onEndTrip()
        }
    }

    override fun onDrawerStateChanged(isExpanded: Boolean) {
        super.onDrawerStateChanged(isExpanded)
        // The end-trip callback is cleared whenever the drawer collapses. It is kept only while
        // the drawer is expanded.
        if (!isExpanded) {
            getEndTripController().setCallback(null)
        }
    }

    override fun onEndTrip(endingTrip: Boolean) {
        LeanplumMgr.instance.forwardEvent("f_trigger_ending_trip")

        updateUserMapData()
        showUserMapData()
        // The end-trip control is disabled before the request is sent, so the same panel cannot
        // submit it again meanwhile.
        binding.tripPanel.setEndTripEnabled(false)
        endTrip(TripHelper.getCurrentTripId(), endingTrip)
    }

    // ----[ Self->UI ]
    override fun getViewModels(): List<NeuronViewModel> = listOf(homeViewModel, countryViewModel, vehicleViewModel)

    override fun getLayoutId(): Int = layoutId

    override fun getScreenName(): String = SCREEN_NAME

    override fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback {
            // While the drawer is visible, back is routed to onTripStateChanged instead of closing
            // the screen.
            if (binding.drawer.visibility == View.VISIBLE) {
                onTripStateChanged()
            } else {
                finish()
            }
        }
    }

    /**
     * A null trip list from TripHelper is exposed as an empty list.
     */
    override val trips: List<Trip>
        get() = TripHelper.getTrips().orEmpty()

    override fun setupSystemBars() {
        // Edge-to-edge: content is drawn under the system bars, and the insets listener below pads
        // only the drawer.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setLightStatusBar(R.color.transparent)
        setNavigationBarStyle(false)

        // The drawer's bottom padding equals the system bar height, so its content stays above the
        // navigation bar. The insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.homeRoot) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.drawer.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    override fun endTripForbidden(errorResponse: ErrorResponse) {
        hideEndingTripToast()
        handleErrorCode(errorResponse.errorCode, errorResponse.data) {
            onEndTripForbiddenConfirmed(errorResponse)
        }
    }

    override fun init() {
        super.init()
        // mapComponent is lateinit. Any read of it before this assignment throws
        // UninitializedPropertyAccessException.
        mapComponent = HomeMapComponent(
            applicationContext,
            binding.mapView,
            onMapClickListener
        )
        val mIntent = intent
        handleIntent(mIntent)
        initAll()
        reloadData()
        initViews()
        getUserViewModel().fetchUserData()
        initLastItemAccessibility()
        updateMenuCloseVisibility()
        requestPermissions()
    }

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

                    // Adds a click action with a custom spoken label. The label is read each time
                    // the node info is built.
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

    private fun updateVersionVisibility(detail: VersionDetail?) {
        // Shown only when the served versionCode is strictly greater than the installed one. For
        // example, 120 against 118 is shown, while 118 against 118, or a null detail, hides it.
        binding.updateVersion.visibility =
            if (detail != null && detail.versionCode > getVersionCode()) View.VISIBLE else View.GONE
    }

    override fun onOrdersLoaded(orders: List<Order>) {
        showRestoredTrips()
        handleEndTripSuccess(orders)

        // Any pending order shows the payment flow first. The parking photo check runs only when
        // nothing is pending.
        val pendingOrders = orders.filter { it.isPending }
        if (pendingOrders.isNotEmpty()) {
            showPendingOrderPayments(pendingOrders)
        } else {
            checkParkingPhotoAfterPayment()
        }
    }

    override fun onOrderUpdated(order: Order) {
        showRestoredTrips()
        handleEndTripSuccess(listOf(order))

        // Same rule as onOrdersLoaded, applied to a single order.
        if (order.isPending) {
            showPendingOrderPayments(listOf(order))
        } else {
            checkParkingPhotoAfterPayment()
        }
    }

    override fun locateToMe() {
        runOnLocated {
            mapComponent.moveToMyLocation("load_after_located")
        }
    }

    override fun getEndTripToast(): EndTripToastView = binding.flEndingTripToast

    override fun onActionBarMenuClicked() {
        AnalyticsTracker.trackEvent("Home Map MenuIcon Clicked")

        if (binding.drawer.visibility == View.VISIBLE) {
            hideDrawer()
        } else {
            openDrawer()
        }
    }

    override fun onActionBarPassClicked() {
        AnalyticsTracker.trackEvent("Home Map PassIcon Clicked")
        openPass(PassEventSourceType.MAP.type)
    }

    // ----[ Self<->Lifecycle ]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serviceIntent = Intent(this, LocationTrackingService::class.java)
        // BIND_IMPORTANT raises the service's priority to match this activity's. This activity is
        // the ServiceConnection passed here.
        bindService(serviceIntent, this, Context.BIND_IMPORTANT)
    }

    override fun onDestroy() {
        super.onDestroy()

        job?.cancel()
        mapComponent.onDestroy()

        lifecycleScope.launch {
            bluetoothMgr.disconnectAll()
        }

        // Unbinds only while isBound is set. Unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (isBound) {
            unbindService(this)
            isBound = false
        }
    }

    /**
     * EventBus delivers this event on the main thread, so the map component can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGpsAccessUpdate(event: GpsAccessEvent) {
        mapComponent.enableLocationComponent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReloadUserInfoEvent) {
        scheduleUserInfoLoad()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored.
        intent?.let {
            handleIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        hideBottomSheets()
    }

    override fun onResume() {
        super.onResume()
        updateMapScaleView()
        LeanplumMgr.instance.forwardEvent("home_screen_resume")
        // User data is refreshed on every resume, not only at creation.
        getUserViewModel().refreshUserData()
    }

    companion object {
        private const val SCREEN_NAME = "home_screen"
    }
}
