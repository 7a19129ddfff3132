/*
 * Runs the scan-to-ride screen: it reads a vehicle QR code from the camera or from a typed entry,
 * has the vehicle view model check it, and then leads the rider through education screens,
 * no-riding-zone, vehicle-unlock and helmet dialogs before starting a trip over the network, with
 * a Bluetooth unlock as a fallback. A code flows from onQrCodeScanned or the keyboard result into
 * submitQrCode. vehicleLiveData then drives startTripFlow, and trip-center results or errors close
 * the screen or send the rider to payment, verification or retry dialogs. The shared scanPending
 * flag marks that a request or dialog owns the flow: while it is set, a camera result is dropped
 * and onResume leaves the camera stopped. Group mode comes from the intent extras or from the
 * group tab, and it changes the header, the price label and the flags sent with each request.
 */
package com.zensarix.business.ui.trip.rider

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zensarix.business.bluetooth.ble.bleTypeOf
import com.zensarix.business.bluetooth.ble.isBleConnectable
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.bluetooth.ble.BleType
import com.zensarix.business.crm.CrmTracker
import com.zensarix.business.extension.delay
import com.zensarix.business.extension.hasBluetoothPermission
import com.zensarix.business.extension.isBluetoothEnabled
import com.zensarix.business.extension.isPermissionGranted
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.throttleClick
import com.zensarix.business.extension.tintDrawables
import com.zensarix.business.model.BizError
import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.Rider
import com.zensarix.business.model.Trip
import com.zensarix.business.model.UserPassInfo
import com.zensarix.business.model.Vehicle
import com.zensarix.business.model.code
import com.zensarix.business.model.format
import com.zensarix.business.ui.education.HowToRideActivity
import com.zensarix.business.ui.education.KickstandActivity
import com.zensarix.business.ui.education.ZonesAndRidingRulesActivity
import com.zensarix.business.ui.payment.AuthorizeWebActivity
import com.zensarix.business.ui.payment.OutstandingPaymentActivity
import com.zensarix.business.ui.payment.PaymentActivity
import com.zensarix.business.ui.payment.TemporaryHoldPaymentActivity
import com.zensarix.business.ui.reactiontest.ReactionTestActivity
import com.zensarix.business.ui.reactiontest.ReactionTestFailDialog
import com.zensarix.business.ui.reactiontest.ReactionTestStartDialog
import com.zensarix.business.ui.trip.helmet.HelmetSelfieActivity
import com.zensarix.business.ui.trip.helmet.UnlockHelmetDialog
import com.zensarix.business.ui.trip.helmet.UnlockVehicleDialog
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.ui.verification.age.AgeVerificationActivity
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseActivity
import com.zensarix.business.util.AdConfig
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.FormatUtils
import com.zensarix.business.util.NotificationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.activity.BaseBluetoothActivity
import com.zensarix.business.view.activity.InputQRCodeActivity
import com.zensarix.business.view.activity.SubscriptionActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.QrCodeScanner
import com.zensarix.business.view.fragment.CityNotificationDialog
import com.zensarix.business.view.fragment.CommonDialog
import com.zensarix.business.view.fragment.GroupRideDialog
import com.zensarix.business.view.fragment.InSideNoRidingZoneDialog
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.view.fragment.NoStartingWarmDialog
import com.zensarix.business.view.uikit.ad.ScanBottomAdDialog
import com.zensarix.business.viewmodels.HomeViewModel
import com.zensarix.business.viewmodels.LocationInfoViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PayViewModel
import com.zensarix.business.viewmodels.VehicleViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityScanToRideBinding
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Also listens to the ambient light sensor, so the torch can be switched on automatically in the
 * dark while the camera preview runs.
 */
@AndroidEntryPoint(BaseBluetoothActivity::class)
class ScanToRideActivity : Hilt_ScanToRideActivity(), SensorEventListener {
    override fun getLayoutId() = R.layout.activity_scan_to_ride
    /**
     * Bound lazily to the view with id root, so it must not be read before the layout from
     * getLayoutId is in place, or findViewById finds nothing. Setting lifecycleOwner lets
     * data-bound LiveData expressions in the layout update.
     */
    private val binding: ActivityScanToRideBinding by lazy {
        ActivityScanToRideBinding.bind(findViewById(R.id.root))
            .also { it.lifecycleOwner = this }
    }
    private val vehicleViewModel by viewModels<VehicleViewModel>()
    private val locationViewModel by viewModels<LocationInfoViewModel>()
    private val payViewModel by viewModels<PayViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()
    /**
     * Adds the vehicle, location and pay view models to the base list; homeViewModel is used here
     * only to reload carousels and is not added.
     */
    override val viewModels: List<NeuronViewModel>
        get() = super.viewModels + listOf(vehicleViewModel, locationViewModel, payViewModel)
    override fun getScreenName(): String {
        return "scan_qrcode_screen"
    }
    override fun getAnalyticsName(): String? {
        return "Trip ScanQRcode Viewed"
    }
    /**
     * Created on first use and tied to binding.scanView, so it also forces the binding to be
     * created.
     */
    private val scanner by lazy { QrCodeScanner(this, this, binding.scanView) }
    private var loadingDialog: LoadingDotDialog? = null
    /**
     * Number of onShowLoading calls not yet matched by onHideLoading; one loading dialog is shared
     * by all of them.
     */
    private val loadingCount = AtomicInteger()
    /**
     * Set to true by the group tab; isGroupTrip() ORs it with the intent-based value, so it also
     * decides the group flag sent with later requests.
     */
    private var groupSelected = false
    /**
     * Last code sent to the vehicle check; submitQrCode reuses it when a verification or
     * reaction-test screen asks to retry.
     */
    private var qrCode: String? = null
    /**
     * True when the code came from the camera and false when it was typed in; passed to
     * checkVehicleAfterScan.
     */
    private var qrScanned = false
    /**
     * Set in startTripFlow only after every pre-trip dialog has finished; startTrip and the
     * Bluetooth fallback do nothing while it is null.
     */
    private var selectedVehicle: Vehicle? = null
    /**
     * False once the checked vehicle reports it is inside a no-riding zone; a DEVICE_OFFLINE error
     * then does not switch to the Bluetooth unlock.
     */
    private var canRide = true
    override fun onHideLoading() {
        // Clamped at zero, so an extra hide cannot drive the count negative. Example: show, show,
        // hide leaves 1 and the dialog stays; the next hide reaches 0 and dismisses it; another
        // hide stays at 0.
        if (loadingCount.updateAndGet { (it - 1).coerceAtLeast(0) } == 0) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }
    override fun onShowLoading() {
        // getAndIncrement returns the old value, so only the call that takes the count from 0 to 1
        // creates and shows the dialog.
        if (loadingCount.getAndIncrement() == 0) {
            loadingDialog = LoadingDotDialog.create().also {
                it.show(supportFragmentManager, "LoadingDotDialog")
            }
        }
    }
    /**
     * Result of the helmet dialog, sent with both the network and the Bluetooth trip start; stays
     * false when that dialog is skipped.
     */
    private var helmetUnlocked = false
    companion object IntentFactory {
        /**
         * The rider extra is written only when a rider is given, and its mere presence makes the
         * screen a group trip. The group flag is written unless the caller passes null explicitly.
         */
        fun createIntent(
            context: Context,
            rider: Rider? = null,
            isGroupTrip: Boolean? = false,
        ): Intent {
            return Intent(context, ScanToRideActivity::class.java).apply {
                if (rider != null)
                    putExtra("PARAM_RIDER", rider)
                if (isGroupTrip != null)
                    putExtra("PARAM_IS_GROUP", isGroupTrip)
            }
        }
    }
    override fun onSensorChanged(event: SensorEvent?) {
        // Light readings are ignored unless the camera preview is running.
        if (!binding.scanView.isPreviewing()) return
        val lux = event?.values?.firstOrNull()
        // The first value of a light event is taken as lux. At or below 4 the event is logged and
        // the sensor is unregistered, so this fires at most once per registration. The torch is
        // switched on 100 ms later, and any exception from the torch is printed and swallowed.
        if (lux != null && lux <= 4f) {
            AnalyticsMgr.track("Trip ScanQRcode AutoLight Activated")
            unregisterLightSensor()
            delay(100L) {
                try {
                    scanner.setTorch(true)
                    updateTorchIcon()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera scanner and stops light updates, so the sensor manager no longer
        // holds this activity as a listener.
        scanner.release()
        unregisterLightSensor()
    }
    override fun onPause() {
        super.onPause()
        // Stops scanning and cancels any scheduled re-scan while the screen is not in front.
        pauseScanning()
    }
    override fun onResume() {
        super.onResume()
        // Scanning restarts only with camera permission and no request pending, so returning from
        // a screen opened mid-flow does not reopen the camera underneath a dialog.
        if (hasCameraPermission() && !scanPending.get()) {
            resumeScanning()
        }
    }
    override fun afterInit() {
        super.afterInit()
        binding.bluetoothPrompt.isVisible = !hasBluetoothPermission()
        // Scanning starts after the 2-second delay of scheduleReScan rather than at once.
        resetAndRescan()
    }
    override fun onPreCreate() {
        // Draws edge to edge. The insets listener pads the toolbar by the status-bar height and
        // the mode bar by the navigation-bar height, then returns CONSUMED so child views do not
        // apply the same insets again.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        initDarkStatusBar(R.color.transparent)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.setPadding(0, insets.top, 0, 0)
            binding.modeContainer.setPadding(0, 0, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
    /**
     * Order matters: the price label and mode layout are set up before listeners and observers are
     * attached; the city notification may set scanPending before the permission coroutine runs
     * updateScannerViews, which then leaves the camera stopped. The scan ad is shown only for
     * single-rider trips.
     */
    override fun init() {
        queryPriceInfo()
        initRideMode()
        initScanner()
        initListeners()
        initObservers()
        showCityNotification()
        initPermissionLauncher()
        if (AdConfig.shouldShowScanAd() && !isGroupTrip()) {
            ScanBottomAdDialog.newInstance().show(supportFragmentManager, "ScanBottomAdDialog")
        }
    }
    private fun initPermissionLauncher() {
        // Runs as one coroutine. It waits for the camera permission request, registers the light
        // sensor only when granted, and updates the scanner views. It then asks for Bluetooth
        // permission and, separately, for Bluetooth to be turned on, logging the resulting state
        // after each request. Finally it refreshes the Bluetooth prompt.
        lifecycleScope.launch {
            requestPermissionAccess(Manifest.permission.CAMERA)
            val granted = hasCameraPermission()
            if (granted) {
                registerLightSensor()
            }
            updateScannerViews(granted)
            if (!hasBluetoothPermission()) {
                requestBluetoothPermission()
                AnalyticsMgr.track(
                    "Permission BTAccess Changed",
                    listOf("granted" to hasBluetoothPermission(), "enabled" to isBluetoothEnabled())
                )
            }
            if (!isBluetoothEnabled()) {
                requestEnableBluetooth()
                AnalyticsMgr.track(
                    "Permission BTAccess Changed",
                    listOf("granted" to hasBluetoothPermission(), "enabled" to isBluetoothEnabled())
                )
            }
            binding.bluetoothPrompt.isVisible = !hasBluetoothPermission()
        }
    }
    /**
     * Evaluated once, on first use: a rider extra always means group; otherwise the group extra or
     * the current groupSelected decides. Because the value is then frozen, isGroupTrip() ORs
     * groupSelected again so later tab changes still count.
     */
    private val isGroupTrip = lazy {
        if (intent.hasExtra("PARAM_RIDER")) {
            true
        } else {
            intent.getBooleanExtra("PARAM_IS_GROUP", false) || groupSelected
        }
    }
    /**
     * On API 33 and above the typed getParcelableExtra is used; on older versions the untyped call
     * is cast with as?, so a parcelable that is not a Rider yields null instead of throwing.
     */
    private val rider = lazy {
        intent.run {
            if (DeviceInfo.isAtLeastTiramisu()) {
                if (hasExtra("PARAM_RIDER")) {
                    getParcelableExtra("PARAM_RIDER", Rider::class.java)
                } else {
                    null
                }
            } else {
                if (hasExtra("PARAM_RIDER")) {
                    getParcelableExtra<Parcelable>("PARAM_RIDER") as? Rider
                } else {
                    null
                }
            }
        }
    }
    /**
     * Delegates to the lazy values above, so neither is computed until first read.
     */
    private val groupTrip by isGroupTrip
    private val selectedRider by rider
    private fun queryPriceInfo() {
        // Prices are looked up for SCOOTER when the city supports scooters and for EBIKE
        // otherwise.
        val vehicleType = if (CityConfigMgr.getInstance().supportsScooter()) {
            "SCOOTER"
        } else {
            "EBIKE"
        }
        // Only the first active pass of the stored user is used; no stored user or no pass falls
        // through to the plain unlock price.
        val passInfo =
            SharedPreferenceMgr.getInstance().getUser()?.myPassList?.firstOrNull { it.isActivePass() }
        val unlockPromotion = CityConfigMgr.getInstance().findCampaign(vehicleType)
        val unlockPrice = CityConfigMgr.getInstance().getBaseFeeForType(vehicleType)
        val unitFee = CityConfigMgr.getInstance().getUnitFeeForType(vehicleType)
        // A pass price is shown for every single trip, but for group trips only when the pass is
        // FLAT_RATE; every other case shows unlock price plus unit fee.
        if (passInfo != null) {
            if (!isGroupTrip()) {
                showPassPrice(passInfo, unitFee)
                return
            }
            if (isGroupTrip() && passInfo.pass?.type == "FLAT_RATE") {
                showPassPrice(passInfo, unitFee)
                return
            }
        }
        showUnlockPrice(unlockPromotion, unlockPrice, unitFee)
    }
    private fun showUnlockPrice(unlockPromotion: CampaignData?, unlockPrice: Double, unitFee: Double) {
        // Builds "unlock price + unit fee", each part formatted with the currency.
        binding.priceInfo.text = String.format(
            "%s + %s",
            getString(R.string.label_unlock_price, CurrencyFormatter.formatWithCurrency(unlockPrice)),
            formatUnitFee(unitFee)
        )
    }
    private fun isGroupTrip() = groupTrip || groupSelected
    private fun showPassPrice(passInfo: UserPassInfo, unitFee: Double) {
        // Pass types other than the four listed leave priceInfo unchanged.
        when (passInfo.pass?.type) {
            "FREE_MINUTES" -> {
                // A limited free-minutes pass shows free unlock plus the normal unit fee;
                // otherwise it shows free unlock plus the remaining minutes balance.
                if (passInfo.isLimited()) {
                    binding.priceInfo.text =
                        "${getString(R.string.free_to_unlock)} + ${formatUnitFee(unitFee)}"
                } else {
                    binding.priceInfo.text = String.format(
                        "%s + %s",
                        getString(R.string.free_to_unlock),
                        getString(R.string.free_riding_minutes, passInfo.balance)
                    )
                }
            }
            "MINUTES_BUNDLE" -> {
                binding.priceInfo.text = String.format(
                    "%s + %s",
                    getString(R.string.free_to_unlock),
                    getString(R.string.free_riding_minutes, passInfo.balance)
                )
            }
            "DISCOUNT_UNIT_FEE" -> {
                // Applies the percentage discount. Example: unit fee 0.30 with discountOff 20
                // gives 0.30 × 80 / 100 = 0.24.
                val unitFee =
                    unitFee * (100 - passInfo.pass!!.discountOff) / 100f
                binding.priceInfo.text =
                    "${getString(R.string.free_to_unlock)} + ${formatUnitFee(unitFee)}"
            }
            "FLAT_RATE" -> {
                // Shows free unlock plus the flat rate per time segment, with the segment length
                // filled into the minute label.
                binding.priceInfo.text = String.format(
                    "%s + %s/%s",
                    getString(R.string.free_to_unlock),
                    CurrencyFormatter.formatWithCurrency(passInfo.pass!!.flatRate),
                    getString(R.string.label_minute, passInfo.pass!!.timeSegment)
                )
            }
        }
    }
    private fun formatUnitFee(unitFee: Double): String {
        return getString(R.string.vehicle_unit_fee, CurrencyFormatter.formatWithCurrency(unitFee))
    }
    /**
     * The active tab gets chrome_3 text and icon tint and the other gets slate_5.
     */
    private fun updateModeTabs() {
        if (groupSelected) {
            binding.singleMode.setTextColor(getColor(R.color.slate_5))
            binding.singleMode.tintDrawables(R.color.slate_5)
            binding.groupMode.setTextColor(getColor(R.color.chrome_3))
            binding.groupMode.tintDrawables(R.color.chrome_3)
        } else {
            binding.singleMode.setTextColor(getColor(R.color.chrome_3))
            binding.singleMode.tintDrawables(R.color.chrome_3)
            binding.groupMode.setTextColor(getColor(R.color.slate_5))
            binding.groupMode.tintDrawables(R.color.slate_5)
        }
    }
    private fun initRideMode() {
        // Hides all mode-specific views first so that each branch below shows only its own set.
        binding.scanPrompt.isGone = true
        binding.qrcodeOnVehicle.isGone = true
        binding.scanForRider.isGone = true
        binding.singleMode.isGone = true
        binding.groupMode.isGone = true
        when {
            // Group trips show the rider-scan text. The family-unlock branch shows both mode tabs.
            // Otherwise a transparent overlay is used, with white icons and light-content system
            // bars over the camera.
            isGroupTrip() -> {
                binding.toolbar.setBackgroundColor(getColor(R.color.white))
                binding.back.setColorFilter(getColor(R.color.slate_1))
                binding.modeContainer.isVisible = true
                binding.scanForRider.isVisible = true
                val sourceText = getString(R.string.label_scan_the_qr_code_located_on_the_vehicle) +
                        "\n\n" + getString(
                    R.string.label_manage_rider_description,
                    AppSettings2.getInstance().maxRiders
                )
                // Colors the first place, searching from the start of the combined text, where the
                // maxRiders digits appear. For example, with maxRiders 4 the first "4" in the text
                // gets the orange span.
                val key = AppSettings2.getInstance().maxRiders
                val startIndex = sourceText.indexOf(key.toString())
                val endIndex = startIndex + key.toString().length
                binding.scanForRider.text = SpannableStringBuilder(sourceText).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.chrome_orange_54)),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            CityConfigMgr.getInstance().isFamilyUnlockEnabled() -> {
                binding.toolbar.setBackgroundColor(getColor(R.color.white))
                binding.back.setColorFilter(getColor(R.color.slate_1))
                binding.modeContainer.isVisible = true
                binding.qrcodeOnVehicle.isVisible = true
                binding.singleMode.isVisible = true
                binding.groupMode.isVisible = true
            }
            else -> {
                binding.toolbar.setBackgroundColor(getColor(R.color.transparent))
                binding.back.setColorFilter(getColor(R.color.white))
                binding.modeContainer.setBackgroundResource(R.color.transparent)
                binding.scanPrompt.isVisible = true
                binding.placeholder.isVisible = true
                WindowCompat.getInsetsController(window, window.decorView).run {
                    isAppearanceLightStatusBars = false
                    isAppearanceLightNavigationBars = false
                }
                window.navigationBarColor = getColor(R.color.transparent)
            }
        }
        binding.bluetoothPrompt.isVisible = !hasBluetoothPermission()
        // Tapping the prompt goes through the same Bluetooth request that the trip flow uses when
        // Bluetooth is not ready.
        binding.bluetoothPrompt.throttleClick {
            requestBluetoothAccess()
        }
        binding.back.throttleClick { finish() }
    }
    private fun initScanner() {
        // Every decoded camera result goes to onQrCodeScanned.
        scanner.setOnScanListener(::onQrCodeScanned)
    }
    private fun initListeners() {
        // Tapping the price opens the subscription screen.
        binding.priceInfo.throttleClick { startActivity(SubscriptionActivity.createIntent(this)) }
        binding.singleMode.throttleClick {
            resetToSingleMode()
        }
        // Once the group-ride dialog has been seen, the tab either opens the manage-rider screen
        // and closes this one, or switches to group mode in place. On the first tap, scanning
        // pauses and scanPending is set so camera results are ignored while the dialog is up. Both
        // answers clear the flag and resume scanning, unless the screen is being left.
        binding.groupMode.throttleClick {
            LeanplumMgr.getInstance().track("click_scan_choose_group")
            AnalyticsMgr.track("Trip ScanQrCode Group Clicked")
            if (sharedPreferenceMgr.hasShowGroupRide()) {
                if (CityConfigMgr.getInstance().isManageRiderEnabled()) {
                    startActivity(ManageRiderActivity.createIntent(applicationContext))
                    finish()
                } else {
                    groupSelected = true
                    updateModeTabs()
                }
            } else {
                pauseScanning()
                scanPending.set(true)
                GroupRideDialog.create().apply {
                    onNotNowListener = {
                        scanPending.set(false)
                        resumeScanning()
                    }
                    onAgreeListener = {
                        sharedPreferenceMgr.markGroupRideShown()
                        if (CityConfigMgr.getInstance().isManageRiderEnabled()) {
                            // Started from the dialog fragment itself.
                            startActivity(ManageRiderActivity.createIntent(applicationContext))
                            finish()
                        } else {
                            groupSelected = true
                            updateModeTabs()
                            scanPending.set(false)
                            resumeScanning()
                        }
                    }
                }.also {
                    it.show(supportFragmentManager, "GroupTripDialog")
                }
            }
        }
        // scanPending is set before the input screen opens, so camera results that arrive
        // meanwhile are dropped. An empty or missing result just clears the flag; a code is
        // submitted with qrScanned false.
        binding.keyboard.throttleClick {
            AnalyticsMgr.track("Trip QrCode EnterNumber Clicked")
            LeanplumMgr.getInstance().track("click_enter_qrcode")
            scanPending.set(true)
            launchIntentForResult(InputQRCodeActivity.createIntent(this)) {
                val code = it.data?.getStringExtra("param_qr_code")
                if (code.isNullOrEmpty())
                    scanPending.set(false)
                else {
                    qrCode = code
                    qrScanned = false
                    submitQrCode()
                }
            }
        }
        binding.torch.throttleClick {
            // The logged value is the state being switched to, read before the toggle.
            AnalyticsMgr.track(
                "Trip ScanQrCode Light Clicked",
                listOf("light_switch" to if (scanner.isTorchOn()) "off" else "on")
            )
            LeanplumMgr.getInstance().track("click_scan_qrcode_turn_light")
            // Exceptions from the torch are printed and swallowed, so the icon may stay unchanged
            // if the switch fails.
            try {
                if (scanner.isTorchOn()) {
                    scanner.setTorch(false)
                    updateTorchIcon()
                } else {
                    scanner.setTorch(true)
                    updateTorchIcon()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The camera-access view calls this to ask for the permission again and then refresh the
        // scanner views with the new state.
        binding.cameraAccess.requestPermission = {
            lifecycleScope.launch {
                requestPermissionAccess(Manifest.permission.CAMERA)
                updateScannerViews(hasCameraPermission())
            }
        }
    }
    private fun updateTorchIcon() {
        // The icon follows the scanner's reported torch state, not the last requested one.
        if (scanner.isTorchOn()) {
            binding.torch.setImageResource(R.drawable.ic_flash_on)
        } else {
            binding.torch.setImageResource(R.drawable.ic_flash_off)
        }
    }
    private fun initObservers() {
        // A successful vehicle check starts the pre-trip flow with the returned vehicle.
        observe(vehicleViewModel.vehicleLiveData) { vehicle ->
            startTripFlow(vehicle)
        }
        // Business errors are routed by error code; any other error shows a message and closes the
        // screen when dismissed.
        observe(vehicleViewModel.errors) {
            if (it is BizError) {
                handleVehicleError(it.value)
            } else {
                HomeDialogManager.showMessageDialog(this, it.format(this, R.string.msg_device_error)) {
                    finish()
                }
            }
        }
        // Network and Bluetooth trip starts both end in handleTripStarted; only the network path
        // logs the start-API success event.
        observe(tripCenterViewModel.trip3gLiveData) {
            AnalyticsMgr.trackBluetooth("BT StartTripAPI Succeeded")
            handleTripStarted(it)
        }
        observe(tripCenterViewModel.bluetoothTripLiveData) {
            handleTripStarted(it)
        }
        // DEVICE_OFFLINE switches to the Bluetooth unlock only while canRide is true; PAY_FAILED
        // opens the temporary-hold payment. Every other error shows a message and closes the
        // screen.
        observe(tripCenterViewModel.errors) {
            if (it is BizError) {
                val code = it.code
                when {
                    "DEVICE_OFFLINE" == code && canRide -> {
                        startBluetoothUnlock()
                    }
                    "PAY_FAILED" == code -> {
                        launchTemporaryHoldPayment()
                    }
                    else -> {
                        HomeDialogManager.showMessageDialog(this, it.format(this, R.string.msg_device_error)) {
                            finish()
                        }
                    }
                }
            } else {
                HomeDialogManager.showMessageDialog(this, it.format(this, R.string.msg_device_error)) {
                    finish()
                }
            }
        }
        // Answers fetchNoStartingGeofence. It hides the loading shown in handleVehicleError, and
        // scanning resumes when the warning dialog is dismissed.
        observe(locationViewModel.geofence) { geofence ->
            onHideLoading()
            NoStartingWarmDialog.newInstance(geofence).apply {
                onDismissListener = { resumeScanning() }
            }.show(supportFragmentManager, "NoStartingWarmDialog")
        }
    }
    /**
     * Follow-up screens are started before finish(), and RESULT_OK tells the caller that a trip
     * has started.
     */
    private fun handleTripStarted(trip: Trip) {
        trackTripStarted(trip)
        showDepositNotice(trip)
        updateCity(trip.city)
        showKickstandIfNeeded(trip)
        if (CityConfigMgr.getInstance().isForceHelmetSelfie()) {
            startActivity(HelmetSelfieActivity.newIntent(this))
        }
        setResult(Activity.RESULT_OK)
        finish()
    }
    private fun trackTripStarted(trip: Trip) {
        // The coupon amount from the city config is logged as a currency-formatted string.
        val discount = CurrencyFormatter.formatWithCurrency(CityConfigMgr.getInstance().getCouponAmount())
        val attributes = HashMap<String, Any>()
        attributes["couponAmount"] = discount
        LeanplumMgr.getInstance().trackWithParams("app_trip_start", attributes)
        AnalyticsMgr.track("Trip StartTripAPI Succeeded", trip = trip)
        if (trip.isEBikeTrip()) {
            LeanplumMgr.getInstance().track("app_ebike_trip_start")
        } else {
            LeanplumMgr.getInstance().track("app_scooter_trip_start")
        }
    }
    private fun showDepositNotice(trip: Trip) {
        // The deposit notice and system notification appear only when the started trip has a
        // deposit.
        if (trip.hasTripDeposit) {
            AnalyticsMgr.track("Trip GroupTripDeposit Viewed")
            LeanplumMgr.getInstance().track("d_group_ride_deposit_hold")
            NotificationHelper.showNotification(
                this,
                getString(R.string.label_temporary_hold_success),
                getString(R.string.label_enjoy_your_ride),
                "temporary_hold_notification",
            )
        }
    }
    private fun updateCity(city: String?) {
        val currentCity = CityConfigMgr.getInstance().getCityCode()
        // A trip in another city switches the stored city code, flags the change for CRM and
        // reloads home carousels; a null or unchanged city does nothing.
        if (city != null && city != currentCity) {
            CityConfigMgr.getInstance().setCityCode(city)
            CrmTracker.setCityChanged(true)
            homeViewModel.loadCarousels()
        }
    }
    private fun showKickstandIfNeeded(trip: Trip) {
        // The kickstand guide is shown only for N4 vehicles, only to users who have finished a
        // trip before, and only until it has been marked as shown. A missing user counts as never
        // having finished a trip.
        if (trip.vehicle?.isN4() == true) {
            val hasFinishedTrip = SharedPreferenceMgr.getInstance().getUser()?.hasFinishedTrip ?: false
            val showedKickstand = SharedPreferenceMgr.getInstance().isN4KickstandMarked()
            if (hasFinishedTrip && !showedKickstand) {
                startActivity(KickstandActivity.createIntent(this))
            }
        }
    }
    private fun handleVehicleError(apiError: ErrorResponse) {
        // Each branch either ends the flow (clearing scanPending or calling resumeScanning) or
        // retries. The license and reaction-test screens resubmit the stored qrCode on RESULT_OK,
        // and the no-starting codes show loading until the geofence observer hides it.
        when (apiError.errorCode) {
            "AGE_LIMITED" -> {
                HomeDialogManager.showNeedVerifyAge(this) {
                    scanPending.set(false)
                    startActivity(AgeVerificationActivity.createIntent(this))
                }
            }
            "DRIVER_LICENSE_REQUIRED" -> {
                launchIntentForResult(DrivingLicenseActivity.createIntent(this, false)) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        submitQrCode()
                    } else
                        scanPending.set(false)
                }
            }
            "PENDING_ORDER" -> {
                HomeDialogManager.showRidingWithPendingOrderDialog(this) {
                    if (it) {
                        scanPending.set(false)
                        // Exactly one pending order opens its receipt; zero or several open the
                        // trip history.
                        val orderIdList = SharedPreferenceMgr.getInstance().getPendingOrdersIdList() ?: emptyList()
                        startActivity(
                            if (orderIdList.size == 1) {
                                TripReceiptActivity.createIntent(this, orderIdList.first())
                            } else {
                                TripHistoryActivity.createIntent(this)
                            }
                        )
                    } else {
                        finish()
                    }
                }
            }
            "DUPLICATE_TRIP" -> {
                HomeDialogManager.showRidingDuringTripDialog(this) {
                    finish()
                }
            }
            "INSUFFICIENT_BALANCE" -> {
                // The amount owed is the absolute wallet cash. Example: cash -12.5 gives 12.5;
                // with no stored user it is 0.0.
                HomeDialogManager.showRidingWithOutstandingPaymentDialog(this) {
                    if (it) {
                        scanPending.set(false)
                        startActivity(
                            OutstandingPaymentActivity.createIntent(
                                this,
                                abs(walletCash())
                            )
                        )
                    } else {
                        finish()
                    }
                }
            }
            "REACTION_TEST_REQUIRED" -> {
                AnalyticsMgr.track("Into Reaction Test Showed")
                ReactionTestStartDialog.create().apply {
                    onClose = { resumeScanning() }
                    onNext = {
                        launchIntentForResult(
                            ReactionTestActivity.newIntent(
                                this@ScanToRideActivity,
                                apiError.data?.reactionThreshold,
                                apiError.data?.maxAttemptTimes,
                                apiError.data?.coolDownSeconds,
                            )
                        ) { result ->
                            if (result.resultCode == Activity.RESULT_OK) {
                                submitQrCode()
                            } else {
                                resumeScanning()
                            }
                        }
                    }
                }.show(supportFragmentManager, "ReactionTestStartDialog")
            }
            "REACTION_TEST_FAILED" -> {
                ReactionTestFailDialog.create().apply {
                    remainingSeconds = apiError.data?.coolDownSeconds!!
                    onClose = { resumeScanning() }
                }.show(supportFragmentManager, "ReactionTestFailDialog")
            }
            "DEVICE_NO_STARTING_EBIKE" -> {
                onShowLoading()
                locationViewModel.fetchNoStartingGeofence("EBIKE")
            }
            "DEVICE_NO_STARTING_SCOOTER" -> {
                onShowLoading()
                locationViewModel.fetchNoStartingGeofence("SCOOTER")
            }
            else -> {
                showVehicleCommonError(
                    apiError.errorCode,
                    (apiError.detailed ?: "").ifEmpty {
                        getString(R.string.msg_device_error)
                    }
                )
            }
        }
    }
    /**
     * Falls back to 0.0 when there is no stored user or wallet.
     */
    private fun walletCash(): Double = SharedPreferenceMgr.getInstance().getUser()?.wallet?.cash ?: 0.0
    /**
     * The dialog cannot be cancelled, so the rider must press the button, which clears
     * scanPending. The given message is set first, and the listed codes replace it with a fixed
     * string. OUT_OF_CITY_SERVICE_HOURS changes only the title and keeps the given message.
     * PRIMARY_CARD_PENDING_ORDER replaces the button action with a trip to the payment page that
     * closes this screen.
     */
    private fun showVehicleCommonError(code: String?, message: String) {
        CommonDialog.Builder(this).apply {
            setCancelable(false)
            if ("CROSS_RIDE" == code) {
                setTitleRes(R.string.dialog_different_group_type_vehicle_title)
            } else {
                setTitle(getString(R.string.msg_scooter_error_title))
            }
            setPositiveButtonAction(getString(R.string.label_got_it)) {
                scanPending.set(false)
            }
        }.setMessage(message).also { dialog ->
            when (code) {
                "DEVICE_OCCUPIED" -> {
                    dialog.setMessageRes(R.string.msg_scooter_occupied)
                }
                "DEVICE_ADMIN_LOCK" -> {
                    dialog.setMessageRes(R.string.msg_scooter_admin_lock)
                }
                "DEVICE_LOW_BATTERY" -> {
                    dialog.setMessageRes(R.string.msg_scooter_low_battery)
                }
                "CROSS_RIDE" -> {
                    dialog.setMessageRes(R.string.dialog_different_group_type_vehicle_content)
                }
                "DEVICE_NO_RIDING" -> {
                    dialog.setMessageRes(R.string.msg_scooter_in_no_riding_zone)
                }
                "IN_RESERVATION" -> {
                    dialog.setMessageRes(R.string.label_scooter_in_reservation)
                }
                "DEVICE_OUT_OF_SERVICE_AREA" -> {
                    dialog.setMessageRes(R.string.label_device_out_of_service)
                }
                "OUT_OF_CITY_SERVICE_HOURS" -> {
                    dialog.setTitleRes(R.string.label_not_service_title)
                }
                "PRIMARY_CARD_PENDING_ORDER" -> {
                    dialog.setTitleRes(R.string.label_invalid_payment_method)
                    dialog.setPositiveButtonAction(getString(R.string.label_go_payment_page)) {
                        startActivity(PaymentActivity.createIntent(this))
                        finish()
                    }
                }
            }
        }.bindAll().show()
    }
    private fun showCityNotification() {
        // Shown at most once, tracked through TripHelper's flag.
        if (TripHelper.isCityNotificationShown()) {
            return
        }
        // When a notification exists for this screen, scanning pauses and scanPending is set
        // before the dialog opens; dismissing it resumes scanning and clears the flag.
        CityConfigMgr.getInstance().findNotification("Trip ScanQRcode Viewed")?.let {
            pauseScanning()
            scanPending.set(true)
            TripHelper.setCityNotificationShown(true)
            CityNotificationDialog.create(it).apply {
                dismissCallback = { resumeScanning() }
            }.show(supportFragmentManager, "CityNotificationDialog")
        }
    }
    /**
     * Records canRide from the vehicle. Inside a zone, the dialog reports true when the rider
     * chooses to unlock and false when cancelled; outside, it reports true at once.
     */
    private fun checkNoRidingZone(vehicle: Vehicle, onResult: (Boolean) -> Unit) {
        canRide = !vehicle.isInsideNoRiding
        if (vehicle.isInsideNoRiding) {
            InSideNoRidingZoneDialog.create(vehicle.id).apply {
                onUnlockListener = { onResult(true) }
                onCancelListener = { onResult(false) }
            }.show(supportFragmentManager, "InSideNoRidingZoneDialog")
        } else {
            onResult(true)
        }
    }
    private fun resetToSingleMode() {
        groupSelected = false
        updateModeTabs()
    }
    /**
     * Cancels a scheduled re-scan first, so its delayed resume cannot restart the camera after
     * this stop.
     */
    private fun pauseScanning() {
        reScanJob?.cancel()
        scanner.stopScan()
        updateTorchIcon()
    }
    /**
     * Clears scanPending and re-enables the keyboard, so every path that hands control back to
     * scanning goes through here or clears the flag itself.
     */
    internal fun resumeScanning() {
        binding.keyboard.isEnabled = true
        scanPending.set(false)
        scanner.startScan()
    }
    /**
     * Resets the shared map data and restarts scanning after the re-scan delay.
     */
    internal fun resetAndRescan() {
        UserMapDataHelper.reset()
        scheduleReScan()
    }
    private var reScanJob: Job? = null
    /**
     * The previous job is cancelled, so at most one delayed resume is outstanding; scanning
     * restarts 2000 ms after the last call.
     */
    private fun scheduleReScan() {
        reScanJob?.cancel()
        reScanJob = delay(2_000L) {
            resumeScanning()
        }
    }
    /**
     * True while a vehicle request, input screen or dialog owns the flow; onResume,
     * updateScannerViews and onQrCodeScanned all check it.
     */
    internal val scanPending = AtomicBoolean(false)
    /**
     * Marks the flow pending and disables the keyboard before the request. qrCode must be set
     * first: when it is null no request is sent and the flag stays set.
     */
    internal fun submitQrCode() {
        scanPending.set(true)
        binding.keyboard.isEnabled = false
        qrCode?.let {
            vehicleViewModel.checkVehicleAfterScan(
                it,
                isGroupTrip(),
                qrScanned
            )
        }
    }
    /**
     * Must run on the main thread. A null or empty parse result shows the invalid-code dialog and
     * resumes scanning on dismiss; a valid code is stored with qrScanned true and submitted.
     */
    @MainThread
    internal fun onQrCodeScanned(qrCode: String?) {
        // A pending request swallows this scan result and clears the flag.
        if (scanPending.compareAndSet(true, false))
            return
        LeanplumMgr.getInstance().track("trip_scan")
        val barcode = qrCode?.let { FormatUtils.parseQrCode(it) }
        if (barcode.isNullOrEmpty()) {
            HomeDialogManager.showInvalidVehicleQrDialog(this) {
                resumeScanning()
            }
        } else {
            this.qrCode = barcode
            qrScanned = true
            submitQrCode()
        }
    }
    private fun launchTemporaryHoldPayment() {
        // On RESULT_OK the trip is started again with the stored selectedVehicle; otherwise
        // scanning restarts after the re-scan delay.
        launchIntentForResult(TemporaryHoldPaymentActivity.createIntent(this, isGroupTrip())) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                startTrip()
            } else {
                resetAndRescan()
            }
        }
    }
    /**
     * Passed as a callback to both trip starts. It hides the loading dialog while the 3-D Secure
     * web screen is up and shows it again afterwards, so the loading count the caller expects is
     * restored. Only RESULT_OK counts as authorized.
     */
    internal suspend fun authorize3DS(url: String): Boolean {
        onHideLoading()
        val result = requestActivityResult(
            AuthorizeWebActivity.buildIntent(applicationContext, url)
        )
        onShowLoading()
        return result.resultCode == Activity.RESULT_OK
    }
    private fun startBluetoothUnlock() {
        LeanplumMgr.getInstance().track("start_trip_bt_flow")
        AnalyticsMgr.trackBluetooth("BT Start Unlock Flow")
        // Nothing happens before startTripFlow has chosen a vehicle.
        val vehicle = selectedVehicle ?: return
        if (isBluetoothReady(vehicle)) {
            sendEngineOnCommand(vehicle)
        } else {
            requestBluetoothAccess()
        }
    }
    private fun isBluetoothReady(vehicle: Vehicle): Boolean {
        // Checks are made in order (Bluetooth on, permission, vehicle connectable), and only the
        // first failing reason is logged.
        if (!isBluetoothEnabled()) {
            AnalyticsMgr.trackBluetoothFailure("BT Unlock Failed", listOf("fail_type" to "BT Failed Bluetooth CLose"))
            return false
        }
        if (!hasBluetoothPermission()) {
            AnalyticsMgr.trackBluetoothFailure("BT Unlock Failed", listOf("fail_type" to "BT Failed Bluetooth No Permission"))
            return false
        }
        if (!vehicle.isBleConnectable()) {
            AnalyticsMgr.trackBluetoothFailure("BT Unlock Failed", listOf("fail_type" to "BT Failed Scooter Info lack"))
            return false
        }
        return true
    }
    private fun sendEngineOnCommand(vehicle: Vehicle) {
        // Loading stays up until the command returns. The second value of the command result is
        // ignored; only the success flag decides between the Bluetooth trip start and an error
        // dialog that resumes scanning.
        onShowLoading()
        AnalyticsMgr.trackBluetooth("BT Sending Unlock Command")
        logger.d("engine on for ${vehicle.qrCode}")
        lifecycleScope.launch {
            val (success, _) = bluetoothMgr.sendCommand(
                vehicle,
                BleCommand.ENGINE_ON_WITH_HELMET
            )
            onHideLoading()
            if (success) {
                LeanplumMgr.getInstance().track("start_trip_bt_succeed")
                AnalyticsMgr.trackBluetooth("BT Unlock Succeed")
                tripCenterViewModel.startTripByBluetooth(
                    vehicle,
                    selectedRider,
                    isGroupTrip(),
                    helmetUnlocked,
                    ::authorize3DS
                )
            } else {
                LeanplumMgr.getInstance().track("start_trip_bt_failed")
                AnalyticsMgr.trackBluetoothFailure(
                    "BT Unlock Failed",
                    listOf("fail_type" to "BT Failed Unlock With No Success Response")
                )
                HomeDialogManager.showMessageDialog(
                    this@ScanToRideActivity,
                    getString(R.string.msg_device_error)
                ) {
                    resumeScanning()
                }
            }
        }
    }
    private fun startTripFlow(vehicle: Vehicle) {
        // Each step suspends until its screen or dialog finishes. Without Bluetooth permission and
        // with an offline vehicle, the flow stops after asking for Bluetooth access and does not
        // resume scanning. Cancelling in the no-riding zone resumes scanning. selectedVehicle is
        // set only after every dialog has finished.
        lifecycleScope.launch {
            showHowToRideIfNeeded(vehicle)
            showZonesIfNeeded()

            if (!canProceedWithVehicle(vehicle)) return@launch

            if (!checkNoRidingZoneFlow(vehicle)) {
                resumeScanning()
                return@launch
            }

            awaitUnlockVehicle(vehicle)
            awaitHelmetFlow(vehicle)

            selectedVehicle = vehicle
            startTrip()
        }
    }

    private fun startTrip() {
        // Also reached again from the temporary-hold payment result, where it reuses the vehicle
        // chosen earlier.
        val vehicle = selectedVehicle ?: return
        if (!vehicle.isHelmetAttached()) {
            LeanplumMgr.getInstance().track("trip_miss_helmet")
        }
        // The Bluetooth handshake is launched in its own coroutine and does not wait for, or hold
        // up, the network trip start below.
        startBluetoothHandshake(vehicle)
        tripCenterViewModel.startTripBy3G(
            vehicle,
            selectedRider,
            isGroupTrip(),
            helmetUnlocked,
            ::authorize3DS
        )
    }

    private suspend fun showHowToRideIfNeeded(vehicle: Vehicle) {
        // A vehicle without a type is treated as a scooter.
        val vehicleType = vehicle.vehicleType ?: "SCOOTER"
        if (sharedPreferenceMgr.shouldShowHowToRide(vehicleType)) {
            awaitHowToRide(vehicleType)
        }
    }

    private suspend fun awaitHowToRide(vehicleType: String) {
        // The result is ignored; the call only waits until the screen closes.
        requestActivityResult(
            HowToRideActivity.createIntent(
                this,
                vehicleType,
                true
            )
        )
    }

    private suspend fun showZonesIfNeeded() {
        // The rules screen is shown only while the local rules are not yet accepted, and its
        // result is also ignored.
        if (sharedPreferenceMgr.isLocalRulesNotAccepted()) {
            awaitZones()
        }
    }

    private suspend fun awaitZones() {
        requestActivityResult(
            ZonesAndRidingRulesActivity.createIntent(
                this,
                true
            )
        )
    }

    /**
     * The isActive check keeps a callback that arrives after cancellation from resuming the
     * coroutine, since resuming a continuation twice throws.
     */
    private suspend fun checkNoRidingZoneFlow(vehicle: Vehicle): Boolean =
        suspendCancellableCoroutine { cont ->
            checkNoRidingZone(vehicle) { result ->
                if (cont.isActive) cont.resume(result)
            }
        }

    private fun canProceedWithVehicle(vehicle: Vehicle): Boolean {
        val btFine = hasBluetoothPermission()

        // Blocks only when both Bluetooth permission is missing and the vehicle is offline.
        // Example: permission granted and vehicle offline still proceeds.
        if (!btFine && vehicle.isOffline()) {
            logger.d("bluetooth not available & vehicle is offline")
            requestBluetoothAccess()
            return false
        }
        return true
    }

    private suspend fun awaitHelmetFlow(vehicle: Vehicle) {
        // The helmet dialog appears only when a helmet is attached and the city does not skip the
        // helmet unlock; its answer becomes helmetUnlocked before the flow continues.
        suspendCancellableCoroutine<Unit> { cont ->
            if (vehicle.isHelmetAttached() && !CityConfigMgr.getInstance().skipHelmetUnlock()) {
                UnlockHelmetDialog.newInstance(vehicle.vehicleType).apply {
                    listener = {
                        helmetUnlocked = it
                        if (cont.isActive) cont.resume(Unit)
                    }
                }.show(supportFragmentManager, "UnlockHelmetDialog")
            } else {
                if (cont.isActive) cont.resume(Unit)
            }
        }
    }

    private suspend fun awaitUnlockVehicle(vehicle: Vehicle) {
        // With the city's lock-to option enabled, the flow waits for the unlock-vehicle dialog;
        // otherwise it continues at once.
        suspendCancellableCoroutine<Unit> { cont ->
            if (CityConfigMgr.getInstance().isLockToEnabled()) {
                UnlockVehicleDialog.newInstance(vehicle.vehicleType).apply {
                    listener = {
                        if (cont.isActive) cont.resume(Unit)
                    }
                }.show(supportFragmentManager, "UnlockVehicleDialog")
            } else {
                if (cont.isActive) cont.resume(Unit)
            }
        }
    }

    private fun startBluetoothHandshake(vehicle: Vehicle) {
        // The analytics vehicle is set even when Bluetooth is not ready and no handshake follows.
        AnalyticsMgr.setBluetoothVehicle(vehicle)
        if (!isBluetoothReady(vehicle)) return
        AnalyticsMgr.trackBluetooth("BT Start Handshake Flow")
        lifecycleScope.launch {
            logger.d("query battery before trip started")
            bluetoothMgr.connect(vehicle)
            // IOT_BOX vehicles are queried for battery; all other types get a handshake command.
            // The results of connect and the handshake are not checked.
            if (vehicle.bleTypeOf() == BleType.IOT_BOX) {
                queryBattery(vehicle)
            } else {
                bluetoothMgr.sendCommand(vehicle, BleCommand.HANDSHAKE)
            }
        }
    }

    private suspend fun queryBattery(vehicle: Vehicle) {
        val (success, deviceInfo) =
            bluetoothMgr.sendCommand(vehicle, BleCommand.QUERY_BATTERY)
        // A report is sent only on success and only when imei is a String and battery an Int; any
        // other case sends nothing.
        if (success) {
            val imei = deviceInfo["imei"] as? String
            val battery = deviceInfo["battery"] as? Int
            if (imei != null && battery != null) {
                tripCenterViewModel.reportVehicleBattery(imei, battery)
            }
        }
    }
    private fun hasCameraPermission() = isPermissionGranted(
        this, Manifest.permission.CAMERA
    )
    internal fun updateScannerViews(granted: Boolean) {
        // The camera-access view and the scan views are shown in opposite states.
        binding.cameraAccess.isVisible = !granted
        binding.cameraAccess.isRationale = hasPermissions(Manifest.permission.CAMERA)
        binding.scanView.isVisible = granted
        binding.keyboard.isVisible = granted
        binding.torch.isGone = !granted
        // With permission granted, the camera is initialised and scanning resumes unless a request
        // is pending. The single-mode tab is greyed and the group tab disabled while the camera is
        // unavailable.
        if (granted) {
            scanner.initCamera()
            if (!scanPending.get()) {
                resumeScanning()
            }
            binding.singleMode.setTextColor(getColor(R.color.chrome_3))
            binding.singleMode.tintDrawables(R.color.chrome_3)
        } else {
            binding.singleMode.setTextColor(getColor(R.color.slate_5))
            binding.singleMode.tintDrawables(R.color.slate_5)
        }
        binding.groupMode.isEnabled = granted
    }
    private fun registerLightSensor() {
        // A device without a sensor manager or a light sensor registers nothing, so the automatic
        // torch never turns on.
        val manager = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        val lightSensor = manager.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        manager.registerListener(
            this,
            lightSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }
    private fun unregisterLightSensor() {
        val manager = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        // Removes this listener from every sensor it is registered for; it is called from both the
        // dark-light trigger and onDestroy.
        manager.unregisterListener(this)
    }
}
