/*
 * Runs the camera QR scanner that starts rides. A scanned code goes through parseQrCode and a
 * typed code goes straight in, and both go to requestScooter. The scooter comes back through the
 * view model's LiveData in observeViewModel, and showScooterInfo then either shows the battery
 * banner or runs the no-riding-zone check and startRide. startRide asks for insurance first in
 * group mode, then calls unlockScooter. Every delayed scan restart is posted to the one
 * main-thread scanHandler, and onPause clears it before closing the camera. The radio buttons,
 * torch, peak-time banner and camera prompt are kept in step through a few boolean fields.
 */
package com.zensarix.business.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.hhyu.neuron.R
import com.leanplum.Leanplum
import com.leanplum.callbacks.VariablesChangedCallback
import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.Trip
import com.zensarix.business.model.UserInsuranceModel
import com.zensarix.business.view.fragment.EducationDialogs
import com.zensarix.business.view.fragment.UserGroupTripTermsDialog
import com.zensarix.business.view.uikit.ScooterBatteryStatusBanner
import com.zensarix.business.view.uikit.ScooterBatteryStatusBannerListener

import java.util.Locale

import me.devilsen.czxing.code.BarcodeFormat
import me.devilsen.czxing.view.ScanListener
import me.devilsen.czxing.view.ScanView

import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.util.AppState
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.AndroidVersion
import com.zensarix.business.util.PermissionChecker
import com.zensarix.business.util.PermissionType
import com.zensarix.business.util.ViewUtils
import com.zensarix.business.util.SessionManager
import com.zensarix.business.util.CityConfigMgr

import com.zensarix.business.util.ActivityHelper

import com.zensarix.business.analytics.AnalyticsTracker2

/**
 * Implements the battery banner listener, so the banner's start and close buttons call back into
 * onStartRideClicked and onCloseClicked.
 */
open class ScanQRCodeActivity : BaseScanActivity(), ScooterBatteryStatusBannerListener {

    /**
     * Its checked state is saved through SessionManager. It decides whether a scanned scooter is
     * shown in the battery banner before the ride starts.
     */
    @BindView(R.id.cb_battery_status)
    lateinit var cbBatteryStatus: CheckBox

    @BindView(R.id.enable_camera_scan_view)
    lateinit var enableCameraScanView: View

    @BindView(R.id.input_qr_code_root_view)
    lateinit var inputQrCodeRootView: LinearLayout

    @BindView(R.id.iv_ebike_with_circle)
    lateinit var ivEbikeWithCircle: View

    @BindView(R.id.iv_scooter_with_circle)
    lateinit var ivScooterWithCircle: View

    @BindView(R.id.iv_torch)
    lateinit var ivTorch: ImageView

    /**
     * Started in restartScan, stopped with its camera closed in onPause, and released in
     * onDestroy.
     */
    @BindView(R.id.scan_view)
    lateinit var mScanView: ScanView

    @BindView(R.id.peak_time_rate_scanner_banner)
    lateinit var peakTimeRateScannerBanner: LinearLayout

    /**
     * The single option is disabled and dimmed to 0.3 alpha when init forces multiple trip mode or
     * once at least one scooter has been scanned.
     */
    @BindView(R.id.crb_scan_multi_scooter)
    lateinit var rbScanMultiScooter: RadioButton

    @BindView(R.id.crb_scan_single_scooter)
    lateinit var rbScanSingleScooter: RadioButton

    @BindView(R.id.scan_tips_view)
    lateinit var scanTipsView: View

    @BindView(R.id.scooter_battery_status_view)
    lateinit var scooterBatteryStatusView: ScooterBatteryStatusBanner

    @BindView(R.id.trip_mode_radio_group_view)
    lateinit var tripModeRadioGroupView: View

    @BindView(R.id.tv_enable_camera_scan_tips)
    lateinit var tvEnableCameraScanTips: TextView

    @BindView(R.id.tv_enter_imei)
    lateinit var tvEnterImei: TextView

    @BindView(R.id.tx_scan_scooter_title)
    lateinit var txScanScooterTitle: TextView

    @BindView(R.id.tx_start_end_trip_tip)
    lateinit var txStartEndTripTip: TextView

    @BindView(R.id.tx_title_battery_status)
    lateinit var txTitleBatteryStatus: TextView

    @BindView(R.id.tx_torch_info)
    lateinit var txTorchInfo: TextView

    @BindView(R.id.view_battery_status)
    lateinit var viewBatteryStatus: View

    @BindView(R.id.view_place_holder)
    lateinit var viewPlaceHolder: View

    /**
     * Null until onCreateOptionsMenu runs, so every use of item 0 is null-safe; mode changes can
     * arrive before the menu exists.
     */
    private var optionsMenu: Menu? = null
    /**
     * Read from the intent in init; when true the screen is locked into group mode and menu item 0
     * is made visible.
     */
    private var multipleTripMode = false
    /**
     * Read from the intent in init and only passed on to the scanned-count text.
     */
    private var appendTripMode = false
    /**
     * Set only by the terms dialog's agree callback and kept in memory, so a new activity instance
     * shows the terms again when group mode is chosen.
     */
    private var groupTermsAccepted = false
    /**
     * Follows the flashlight: setTorchState changes it only after openFlashlight or
     * closeFlashlight returns without throwing.
     */
    private var torchOn = false
    /**
     * True only while init restores the saved checkbox state, so that this programmatic change is
     * not logged as a user click.
     */
    private var restoringBatteryStatus = false
    /**
     * Holds every delayed scan restart, so the single removeCallbacksAndMessages(null) in onPause
     * cancels all of them.
     */
    private val scanHandler = Handler(Looper.getMainLooper())

    private fun parseQrCode(text: String): String? {
        return try {
            if (text.startsWith("http")) {
                val uri = Uri.parse(text)
                uri.getQueryParameter("qrCode")
            } else {
                text
            }
        } catch (e: Exception) {
            e.printStackTrace()
            text
        }
    }

    /**
     * With the battery checkbox on, this stops the loading state and shows the banner with this
     * activity as its listener. It also hides the input row and checkbox from accessibility so
     * focus stays on the banner; dismissScooterInfo undoes that. Otherwise the ride flow goes on
     * at once.
     */
    private fun showScooterInfo(scooter: Scooter) {
        if (cbBatteryStatus.isChecked) {
            hideLoading()
            scooterBatteryStatusView.mListener = this
            scooterBatteryStatusView.showScooterInfoWithAnim(scooter)
            inputQrCodeRootView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            cbBatteryStatus.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            checkNoRidingZoneAndStart(scooter)
        }
    }

    private fun checkNoRidingZoneAndStart(scooter: Scooter) {
        // Inside a no-riding zone the dialog decides: cancel only hides loading, and confirm
        // starts the ride with location validation turned off. Outside a zone the ride starts with
        // validation on.
        if (scooter.inNoRidingZone()) {
            ActivityHelper.showNoRidingZoneDialog(
                this,
                { hideLoading() },
                { startRide(scooter, false) }
            )
        } else {
            startRide(scooter, true)
        }
    }

    /**
     * A RuntimeException from the scan view is printed and swallowed so onPause still completes.
     */
    private fun stopCameraScan() {
        try {
            mScanView.apply {
                stopScan()
                closeCamera()
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * The scooter and flag are stored first because in group mode the unlock happens later in
     * handleInsuranceResult, which reads the scooter back through getCurrentScooter.
     */
    private fun startRide(scooter: Scooter, validateLocationForRide: Boolean) {
        setCurrentScooter(scooter)
        setValidateLocationForRide(validateLocationForRide)
        if (isGroupRideMode()) {
            launchForResult(UserInsuranceDetailActivity.createIntent(this)) { result ->
                handleInsuranceResult(result)
            }
        } else {
            unlockScooter(scooter)
        }
    }

    /**
     * The battery title and the start/end trip tip are shown one at a time, never both.
     */
    private fun setBatteryStatusVisible(isVisible: Boolean) {
        if (isVisible) {
            txTitleBatteryStatus.visibility = View.VISIBLE
            txStartEndTripTip.visibility = View.GONE
        } else {
            txTitleBatteryStatus.visibility = View.GONE
            txStartEndTripTip.visibility = View.VISIBLE
        }
    }

    /**
     * Vibrates once for 200 ms. It takes the default vibrator from VibratorManager on the Android
     * 12 path and the older vibrator service otherwise, and uses the deprecated duration call when
     * VibrationEffect is not used.
     */
    private fun vibrateOnScan() {
        val vibrator = if (AndroidVersion.isFromAndroid12()) {
            (getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        if (AndroidVersion.isFromAndroid8()) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200)
        }
    }

    /**
     * Shows the single/group toggle only when SessionManager reports group rides enabled.
     */
    private fun updateTripModeVisibility() {
        val groupRideEnabled = SessionManager.getInstance().isGroupRideEnabled()
        if (groupRideEnabled) {
            tripModeRadioGroupView.visibility = View.VISIBLE
        } else {
            tripModeRadioGroupView.visibility = View.GONE
        }
    }

    /**
     * Analytics are logged only for real clicks. The tip visibility and the saved preference are
     * updated on every change, including the restore in init.
     */
    @OnCheckedChanged(R.id.cb_battery_status)
    fun onBatteryStatusChanged(isChecked: Boolean) {
        if (!restoringBatteryStatus) {
            AnalyticsTracker2.trackEvent(
                "Trip ScanQrCode Battery Clicked",
                listOf("battery_switch" to if (isChecked) "on" else "off")
            )
            AnalyticsTracker2.getInstance().logEvent("click_scan_qrcode_battery")
        }
        setBatteryStatusVisible(isChecked)
        SessionManager.getInstance().setBatteryStatusEnabled(isChecked)
    }

    /**
     * Open for subclasses. The work is posted with runOnUiThread so views and dialogs are touched
     * on the main thread, whatever thread the scan callback arrives on. A null parse result shows
     * the invalid-code dialog, whose callback restarts scanning.
     */
    protected open fun handleScannedText(text: String) {
        runOnUiThread {
            AnalyticsTracker2.getInstance().logEvent("trip_scan")
            val parsedText = parseQrCode(text)
            if (parsedText != null) {
                requestScooter(parsedText)
            } else {
                ActivityHelper.showInvalidQrCodeDialog(this) {
                    restartScan()
                }
            }
        }
    }

    /**
     * Goes on only when the result is RESULT_OK and carries the insurance extra. The as? cast
     * gives null if the extra has another type, and that null is still passed to setUserInsurance.
     * The unlock then uses the scooter stored by startRide, if any.
     */
    private fun handleInsuranceResult(result: ActivityResult) {
        val hasInsuranceResult = result.data?.hasExtra("user_insurance_info") ?: false
        if (result.resultCode == RESULT_OK && hasInsuranceResult) {
            @Suppress("DEPRECATION")
            setUserInsurance(
                result.data?.getSerializableExtra("user_insurance_info")
                        as? UserInsuranceModel
            )
            val scooter = getCurrentScooter()
            if (scooter != null) {
                unlockScooter(scooter)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Scanning resumes only when camera permission is already held; otherwise the permission
        // callbacks start it.
        if (isPermissionGranted(PermissionType.CAMERA_PERMISSION)) {
            restartScan()
        }
        if (isGroupRideMode()) {
            updateScannedCount()
        }
    }

    /**
     * The 100 ms delay lets the view settle before startScan runs. The view is made visible in the
     * same step.
     */
    protected fun restartScan() {
        try {
            scanHandler.postDelayed(
                {
                    mScanView.startScan()
                    mScanView.visibility = View.VISIBLE
                },
                100
            )
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending restarts are removed before the camera closes; otherwise a delayed restartScan
        // could reopen the camera after the pause.
        scanHandler.removeCallbacksAndMessages(null)
        stopCameraScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        mScanView.onDestroy()
    }

    /**
     * Reads the launch extras, sets up the mode controls, the scan box, the LiveData observers and
     * the permission request. With no user in the session it returns early, and none of that setup
     * happens.
     */
    override fun init() {
        super.init()
        val session = SessionManager.getInstance()
        val user = session.getUser()
        if (user == null) {
            return
        }

        // The how-to-ride education dialog is shown only to users with zero trips who have not yet
        // seen it.
        if (user.tripCount == 0 && !SessionManager.getInstance().isHowToRideEducationShown()) {
            val dialog = EducationDialogs.newInstance()
            dialog.show(supportFragmentManager, "howToRideEducationDialog")
        }

        appendTripMode = intent.getBooleanExtra(
            "append_trip_mode",
            false
        )

        multipleTripMode = intent.getBooleanExtra("multiple_trip_mode", false)
        // Both views start visible; in single mode updateTripModeVisibility may hide the toggle
        // again.
        viewBatteryStatus.visibility = View.VISIBLE
        tripModeRadioGroupView.visibility = View.VISIBLE
        txStartEndTripTip.text = getString(R.string.label_scan_qr_code_start)
        tvEnableCameraScanTips.text = getString(R.string.label_enable_camera_scan_to_ride)
        // Forced group mode: the multi option is checked and the single option is disabled and
        // dimmed so the user cannot leave it.
        if (multipleTripMode) {
            rbScanSingleScooter.isEnabled = false
            rbScanMultiScooter.isChecked = true
            rbScanSingleScooter.alpha = 0.3f
            txScanScooterTitle.visibility = View.VISIBLE
            tripModeRadioGroupView.visibility = View.VISIBLE
        } else {
            txScanScooterTitle.visibility = View.GONE
            rbScanSingleScooter.isChecked = true
            updateTripModeVisibility()
            // The visibility check runs again from the Leanplum callback, so the toggle follows
            // the flag value read at that later time.
            Leanplum.forceContentUpdate(object : VariablesChangedCallback() {
                override fun variablesChanged() {
                    updateTripModeVisibility()
                }
            })
        }

        // The title is first filled with the maximum group size; updateScannedCount replaces it
        // with the count once scooters are scanned.
        txScanScooterTitle.text = getString(
            R.string.label_scan_multi_scooter_title, SessionManager.getInstance().getMaxGroupRideCount()
        )
        // The guard is raised only around the restore, so later user clicks are tracked again.
        restoringBatteryStatus = true
        cbBatteryStatus.isChecked = session.isBatteryStatusEnabled()
        restoringBatteryStatus = false

        // The scan listener is installed here, but scanning itself starts only after camera
        // permission is granted, or from onResume.
        setupScanBox()

        observeViewModel()

        requestPermission(PermissionType.CAMERA_PERMISSION)

        AnalyticsTracker2.trackEvent("Trip ScanQRcode Viewed")
        // Decided once here from the campaigns and trip state at that moment.
        updatePeakTimeBanner()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu
        menuInflater.inflate(R.menu.scan_scooter_menu, menu)
        // Only multiple trip mode makes item 0 visible here; otherwise the mode handlers change it
        // later.
        if (multipleTripMode) {
            optionsMenu?.getItem(0)?.isVisible = true
        }
        return true
    }

    /**
     * Next always closes the screen. It starts the group trip first only when shouldStartGroupTrip
     * allows it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item_next) {
            AnalyticsTracker2.trackEvent(
                "Trip GroupQr Next Clicked"
            )
            AnalyticsTracker2.getInstance()
                .logEvent("click_scan_qrcode_next")
            if (shouldStartGroupTrip()) {
                startGroupTrip()
            }
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStartRideClicked(scooter: Scooter?) {
        // A null scooter from the banner is ignored.
        scooter?.let { checkNoRidingZoneAndStart(it) }
    }

    override fun onCloseClicked() {
        // Closing the banner only restarts the camera scan.
        restartScan()
    }

    /**
     * The terms dialog cannot be dismissed by the back key; cancel switches the radio back to
     * single, and agree records acceptance. The group mode UI and setGroupRideMode(true) apply at
     * once, before the user answers. Next is enabled only when at least one scooter has already
     * been scanned.
     */
    private fun onGroupModeSelected() {
        AnalyticsTracker2.getInstance()
            .logEvent("click_scan_choose_group")
        AnalyticsTracker2.trackEvent(
            "Trip ScanQrCode Group Clicked"
        )
        if (!groupTermsAccepted) {
            val dialog =
                UserGroupTripTermsDialog.newInstance()
            dialog.setCancelable(false)
            dialog.setCancelCallback {
                AnalyticsTracker2.trackEvent(
                    "Trip GroupRideTerms Cancel Clicked"
                )
                AnalyticsTracker2.getInstance()
                    .logEvent("d_group_ride_terms_n")
                rbScanSingleScooter.isChecked = true
            }
            dialog.setAgreeCallback {
                AnalyticsTracker2.trackEvent(
                    "Trip GroupTripTerms Agree Clicked"
                )
                AnalyticsTracker2.getInstance()
                    .logEvent("d_group_ride_terms_y")
                groupTermsAccepted = true
            }
            dialog.show(supportFragmentManager, "userGroupTripTermsDialog")
        }
        txScanScooterTitle.visibility = View.VISIBLE
        txStartEndTripTip.text = getString(R.string.label_scan_qr_code_start_multi)
        if (getScannedScooters().size > 0) {
            optionsMenu?.getItem(0)?.isEnabled = true
        }
        optionsMenu?.getItem(0)?.isVisible = true
        setGroupRideMode(true)
    }

    /**
     * Hides menu item 0 and turns off group ride mode, but leaves any already scanned scooters
     * untouched.
     */
    private fun onSingleModeSelected() {
        AnalyticsTracker2.trackEvent(
            "Trip ScanQRCode SingleTrip Clicked"
        )
        AnalyticsTracker2.getInstance()
            .logEvent("click_scan_choose_single")
        txScanScooterTitle.visibility = View.GONE
        txStartEndTripTip.text = getString(R.string.label_scan_qr_code_start)
        optionsMenu?.getItem(0)?.isVisible = false
        setGroupRideMode(false)
    }

    /**
     * Both radio buttons come here, and unchecked events are ignored, so each switch runs exactly
     * one mode handler.
     */
    @OnCheckedChanged(R.id.crb_scan_single_scooter, R.id.crb_scan_multi_scooter)
    fun onScanScooterTypeChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.crb_scan_multi_scooter -> {
                if (isChecked) {
                    onGroupModeSelected()
                }
            }
            R.id.crb_scan_single_scooter -> {
                if (isChecked) {
                    onSingleModeSelected()
                }
            }
        }
    }

    /**
     * Sets a 200 by 200 dp scan box, 10 dp from the top. The scan line gets the primary color
     * three times, the notice text is empty, and the library's own flashlight icon is hidden; the
     * torch is driven by iv_torch instead.
     */
    protected fun setupScanBox() {
        val scanBox = mScanView.getScanBox()
        scanBox.setBoxTopOffset(ViewUtils.dpToPx(10, this)) // DP
        scanBox.setBorderSize(
            ViewUtils.dpToPx(200, this), ViewUtils.dpToPx(200, this)
        ) // DP
        scanBox.setMaskColor(ContextCompat.getColor(this, R.color.colorQrCodeOverlay))
        scanBox.setScanLineColor(
            listOf(
                ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
        )
        scanBox.setCornerColor(ContextCompat.getColor(this, R.color.colorPrimary))
        scanBox.setScanNoticeText("")
        scanBox.invisibleFlashLightIcon()

        mScanView.setScanListener(object : ScanListener {
            override fun onScanSuccess(s: String?, barcodeFormat: BarcodeFormat?) {
                // A null result is ignored; a real one vibrates before it is handled.
                s?.let {
                    vibrateOnScan()
                    handleScannedText(s)
                }
            }

            override fun onOpenCameraError() {

            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_scan_qrcode
    }


    /**
     * The analytics value is the state before the toggle, so "on" means the light was on and is
     * being turned off. If the flashlight call throws, torchOn and the icon stay as they were.
     */
    @OnClick(R.id.iv_torch)
    fun onFlashButtonPressed() {
        AnalyticsTracker2.trackEvent(
            "Trip ScanQrCode Light Clicked",
            listOf("light_switch" to if (torchOn) "on" else "off")
        )
        AnalyticsTracker2.getInstance().logEvent("click_scan_qrcode_turn_light")
        try {
            if (torchOn) {
                mScanView.closeFlashlight()
                setTorchState(false)
            } else {
                mScanView.openFlashlight()
                setTorchState(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnClick(R.id.tv_enter_imei)
    fun onInputQRCodePressed() {
        openImeiInput()
    }

    /**
     * Changes the label, the icon and torchOn together so they always match.
     */
    private fun setTorchState(on: Boolean) {
        if (on) {
            txTorchInfo.text = getString(R.string.label_turn_off_light)
            this.ivTorch.setImageResource(R.mipmap.icon_torch_primary)
        } else {
            txTorchInfo.text = getString(R.string.label_turn_on_light)
            this.ivTorch.setImageResource(R.mipmap.icon_torch_white)
        }
        torchOn = on
    }

    @OnClick(R.id.tv_enable_camera_access)
    fun onEnableCameraAccessClicked() {
        // Shows the explanation first and asks for the permission again only from its callback.
        showPermissionExplanation { requestPermission(PermissionType.CAMERA_PERMISSION) }
    }

    override fun onTripUpdated(trip: Trip) {
        super.onTripUpdated(trip)
        // After the base trip handling, any open battery banner is dismissed.
        dismissScooterInfo()
    }

    /**
     * Once at least one scooter is scanned, this shows the count, enables Next and locks out
     * single mode. When the count equals the maximum the screen finishes; for example, with a
     * maximum of 3 the third scan closes it.
     */
    override fun updateScannedCount() {
        if (getScannedScooters().size > 0) {
            txScanScooterTitle.text =
                AppUtils.getScannedScootersText(this, getScannedScooters().size, appendTripMode)
            optionsMenu?.getItem(0)?.isEnabled = true
            rbScanSingleScooter.isEnabled = false
            rbScanSingleScooter.alpha = 0.3f
            if (getScannedScooters().size == SessionManager.getInstance().getMaxGroupRideCount()) {
                finish()
            }
        }
    }

    override fun onPermissionDenied(permission: String) {
        // Only camera permission outcomes change this screen; the prompt stays visible after a
        // denial.
        if (PermissionChecker.isCameraPermission(permission)) {
            updatePermissionUi(View.VISIBLE)
        }
    }

    /**
     * Open for subclasses. A code typed into InputQRCodeActivity is sent to requestScooter as it
     * is, without the link parsing applied to scans. Any other result, or one without the extra,
     * is ignored.
     */
    protected open fun openImeiInput() {
        AnalyticsTracker2.trackEvent("Trip QrCode EnterNumber Clicked")
        AnalyticsTracker2.getInstance().logEvent("click_enter_qrcode")
        launchForResult(InputQRCodeActivity.createIntent(this)) { result ->
            val hasImeiCode = result.data?.hasExtra("param_imei_code") ?: false
            if (result.resultCode == RESULT_OK && hasImeiCode) {
                val imeiCode = result.data?.getStringExtra("param_imei_code")
                imeiCode?.let { requestScooter(it) }
            }
        }
    }

    private fun observeViewModel() {
        // A null scooter only ends the loading state; a real one goes to showScooterInfo.
        getScanViewModel().getScooterLiveData().observe(this@ScanQRCodeActivity) {
            if (it != null) {
                showScooterInfo(it)
            } else {
                hideLoading()
            }
        }
        // Every error ends the loading state, and scanning restarts through handleError's
        // callback.
        getScanViewModel().getErrorLiveData().observe(this@ScanQRCodeActivity) { errorResponse ->
            hideLoading()
            handleError(errorResponse) {
                restartScan()
            }
        }
    }

    override fun onPermissionRequested(permission: String) {
        // The camera prompt is shown as soon as the request is made, so the scan tips are hidden
        // while it is pending.
        if (PermissionChecker.isCameraPermission(permission)) {
            updatePermissionUi(View.VISIBLE)
        }
    }

    override fun onPermissionGranted(permission: String) {
        if (PermissionChecker.isCameraPermission(permission)) {
            // Scanning starts and the prompt is replaced by the tips and vehicle icons.
            restartScan()
            updatePermissionUi(View.GONE)
        }
    }

    // VISIBLE shows the camera access prompt, GONE shows the scan tips instead.
    protected open fun updatePermissionUi(state: Int) {
        when (state) {
            View.VISIBLE -> {
                scanTipsView.visibility = View.GONE
                enableCameraScanView.visibility = View.VISIBLE
            }
            View.GONE -> {
                scanTipsView.visibility = View.VISIBLE
                enableCameraScanView.visibility = View.GONE
                // Each vehicle icon is shown only if the current city's config supports that
                // vehicle type.
                ivScooterWithCircle.visibility =
                    if (CityConfigMgr.getInstance().supportsScooter()) View.VISIBLE else View.GONE
                ivEbikeWithCircle.visibility =
                    if (CityConfigMgr.getInstance().supportsEbike()) View.VISIBLE else View.GONE
            }
            else -> Unit
        }
    }

    /**
     * Undoes the accessibility changes made in showScooterInfo, along with dismissing the banner.
     */
    private fun dismissScooterInfo() {
        scooterBatteryStatusView.dismissScooterStatusInfo()
        inputQrCodeRootView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        cbBatteryStatus.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Waits 2,000 ms, and restartScan adds its own 100 ms, so scanning resumes about 2.1 s later
     * unless onPause cancels it first.
     */
    override fun restartScanAfterDelay() {
        scanHandler.postDelayed({
            restartScan()
        }, 2_000)
    }

    override fun getScreenName(): String {
        return "scan_qrcode_screen"
    }

    /**
     * A null or 0.0 fee uses the free labels. The free label is lowercased and then its first
     * letter is title-cased, so "FREE" becomes "Free". Example: fees 1.0 and 0.0 give the
     * unlock-price string, then " + ", then the per-minute string with "Free".
     */
    private fun buildPriceSummary(campaign: CampaignData): String {
        val unlockPrice = if (campaign.baseFee == null || campaign.baseFee == 0.0) {
            getString(R.string.label_free_unlock)
        } else {
            getString(R.string.label_unlock_price, AppUtils.formatPrice(campaign.baseFee!!))
        }

        val perMinutesPrice = if (campaign.unitFee == null || campaign.unitFee == 0.0) {
            val freeLabel = getString(R.string.label_free)
                .lowercase(Locale.getDefault())
                .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            getString(R.string.label_per_min_price, freeLabel)
        } else {
            getString(
                R.string.label_per_min_price,
                AppUtils.formatPrice(campaign.unitFee!!)
            )
        }
        return "$unlockPrice + $perMinutesPrice"
    }

    /**
     * Only a campaign whose modification is exactly "INCREASE" gives text; a missing campaign, or
     * any other modification, gives null.
     */
    private fun getCampaignText(type: String): String? {
        return if (AppState.getInstance().hasCampaign(type)) {
            val campaign = AppState.getInstance().getCampaign(type)
                .takeIf { it?.modification == "INCREASE" }
            campaign?.let { buildPriceSummary(it) }
        } else null
    }

    /**
     * Both getters build the text again on every read, so updatePeakTimeBanner queries AppState
     * several times.
     */
    private val scooterCampaignText: String?
        get() = getCampaignText("SCOOTER")

    private val ebikeCampaignText: String?
        get() = getCampaignText("EBIKE")

    /**
     * The banner never shows during an active trip, and needs at least one increased-price
     * campaign.
     */
    private fun shouldShowPeakBanner(): Boolean {
        return !ActiveTripManager.isInTrip() && (scooterCampaignText != null || ebikeCampaignText != null)
    }

    /**
     * Both value rows are hidden first and then shown only when their text exists. The taxes note
     * appears only when the current city is known and explicitly not tax-inclusive; an unknown
     * city counts as tax-inclusive.
     */
    private fun updatePeakTimeBanner() {
        if (shouldShowPeakBanner()) {
            AnalyticsTracker2.trackEvent("Trip ScanToRide PeakTimeBanner Viewed")
            peakTimeRateScannerBanner.visibility = View.VISIBLE
            peakTimeRateScannerBanner.findViewById<TextView>(R.id.tv_peak_time_banner_scooter_value).apply {
                visibility = View.GONE
            }
            peakTimeRateScannerBanner.findViewById<TextView>(R.id.tv_peak_time_banner_ebike_value).apply {
                visibility = View.GONE
            }
            scooterCampaignText?.let {
                peakTimeRateScannerBanner.findViewById<TextView>(R.id.tv_peak_time_banner_scooter_value)
                    .apply {
                        text = it
                        visibility = View.VISIBLE
                    }
            }
            ebikeCampaignText?.let {
                peakTimeRateScannerBanner.findViewById<TextView>(R.id.tv_peak_time_banner_ebike_value)
                    .apply {
                        text = it
                        visibility = View.VISIBLE
                    }
            }
            val taxesInclusive =
                AppState.getInstance().getCurrentCity()?.taxesInclusive ?: true
            peakTimeRateScannerBanner.findViewById<TextView>(R.id.taxes).apply {
                visibility = if (taxesInclusive) View.GONE else View.VISIBLE
            }
        } else {
            peakTimeRateScannerBanner.visibility = View.GONE
        }
    }

    @OnClick(R.id.iv_peak_time_banner_close)
    fun peakTimeBannerDismissClicked() {
        // Slides the banner up by its own height over 200 ms and fixes translationY there at the
        // end; the view stays VISIBLE, just moved off-screen.
        val height = peakTimeRateScannerBanner.height.toFloat()
        peakTimeRateScannerBanner
            .animate()
            .translationY(-height)
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    peakTimeRateScannerBanner.translationY = -height
                }
            })
    }

    companion object {

        /**
         * Returns the [Intent] to start ScanQRCodeActivity.
         * @param multipleTripMode whether the screen starts in multiple trip mode.
         * @param appendTripMode whether the screen starts in append trip mode.
         */
        fun createIntent(context: Context, multipleTripMode: Boolean? = false,
            appendTripMode: Boolean = false): Intent {
            // Both extras are read back in init with false as the default.
            val intent = Intent(context, ScanQRCodeActivity::class.java)
            intent.putExtra("multiple_trip_mode", multipleTripMode)
            intent.putExtra(
                "append_trip_mode",
                appendTripMode
            )
            return intent
        }
    }
}
