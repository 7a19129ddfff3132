/*
 * Scans a vehicle QR code with the camera, sends it to the view model for checking, and on success
 * opens a web page built from that code, closing itself when that page returns RESULT_OK. The view
 * model's distinctValidationFlag also holds the torch state: the light button toggles it, onStop
 * clears it, and the ambient light sensor sets it once when a reading falls to the threshold or
 * below. Camera permission is requested during init, and only a grant registers the light sensor
 * and shows the torch controls. Scanning restarts on each resume and whenever an error or
 * invalid-code dialog is dismissed.
 */
package com.zensarix.business.ui.feedback.bad.parking

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.postDelayed
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.model.format
import com.zensarix.business.ui.debug.PreferenceEditorDialog
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.NeuronWebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.QrCodeScanner
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityBadParkingBinding
import kotlinx.coroutines.launch

/**
 * Implements SensorEventListener so that ambient light readings from registerLightSensor arrive in
 * onSensorChanged.
 */
class BadParkingActivity : NeuronViewModelBaseActivity(), SensorEventListener {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, BadParkingActivity::class.java)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_bad_parking

    private val viewModel: BadParkingViewModel by viewModels()
    /**
     * Binds lazily to the inflated root view, so the first access must come after the layout from
     * getLayoutId is set; it also gives the data-binding layout this activity's lifecycle and view
     * model.
     */
    private val binding: ActivityBadParkingBinding by lazy {
        ActivityBadParkingBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@BadParkingActivity
            this.viewModel = this@BadParkingActivity.viewModel
        }
    }
    /**
     * Assigned in initQrCodeScanner. onResume, onStop and onDestroy all use it, so init must run
     * before any of them.
     */
    private lateinit var scanner: QrCodeScanner
    /**
     * Written just before verifyQrCode and read when a validation result arrives, so a result must
     * always follow a scan.
     */
    private lateinit var cachedQrCode: String
    private var loadingDialog: LoadingDotDialog? = null
    /**
     * Never reset, so the automatic torch turns on at most once per activity instance.
     */
    private var autoLightActivated = false
    /**
     * Read on every sensor event. In debug mode it comes from the stored preference that the debug
     * dialog edits; otherwise it is 4. Because the check uses <=, a reading of 4.0 or 3.5 turns
     * the torch on, but 4.1 does not.
     */
    private val lightThreshold: Int
        get() = when (DeviceInfo.instance.isDebugMode()) {
            true -> SharedPreferenceMgr.getInstance().autoOpenTorchThreshold
            else -> 4
        }

    override val viewModels: List<NeuronViewModel>
        get() = listOf(
            this.viewModel
        )

    /**
     * The binding is created on its first use in initBack. The scanner must exist before the
     * observers and permission callbacks below can call it.
     */
    override fun init() {
        initBack()
        initQrCodeScanner()
        observeErrors()
        initVerification()
        initLight()
        initDebugLight()
        initRequestPermission()
    }

    /**
     * Dismisses any earlier dialog first, so only one loading dialog is held at a time.
     */
    override fun showLoadingDialog() {
        dismissLoadingDialog()
        loadingDialog = LoadingDotDialog.FACTORY.create(getString(R.string.label_verifying_vehicle))
        loadingDialog?.show(this.supportFragmentManager, "LoadingDotDialog")
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner.release()
    }

    override fun onResume() {
        super.onResume()
        scanner.startScan()
    }

    override fun onStop() {
        super.onStop()
        unregisterLightSensor()

        // Clears the flag together with setTorch(false), so the torch button state matches the
        // torch being off when the screen comes back.
        viewModel.setValidationFlag(false)
        scanner.stopScan()
        scanner.setTorch(false)
    }

    private fun initBack() {
        binding.back.setSafeClickListener {
            finish()
        }
    }

    private fun initDebugLight() {
        binding.debugLight.text = "Threshold: ${SharedPreferenceMgr.getInstance().autoOpenTorchThreshold}"
        binding.debugLight.isVisible = DeviceInfo.instance.isDebugMode()
        binding.debugLight.setSafeClickListener {
            val dialog = PreferenceEditorDialog.newInstance(
                "Edit light threshold", initValue = SharedPreferenceMgr.getInstance().autoOpenTorchThreshold.toString()
            )

            // Saves and closes only for non-empty, digits-only text. Anything else keeps the
            // dialog open with an error.
            dialog.onSaveListener = { dto: PreferenceEditorDialog, value: String ->
                when {
                    value.isNotEmpty() && TextUtils.isDigitsOnly(value) -> {
                        dto.dismiss()
                        SharedPreferenceMgr.getInstance().autoOpenTorchThreshold = value.toInt()
                    }
                    else -> {
                        dto.showError("Digits only")
                    }
                }
            }
            dialog.show(this.supportFragmentManager, "PreferenceEditorDialog")
        }
    }

    private fun initLight() {
        // The flag is the single source of the torch state. Exceptions from setTorch are printed
        // and swallowed, so a torch failure does not end the screen.
        observe(this, this.viewModel.distinctValidationFlag) { isActivated ->
            try {
                scanner.setTorch(isActivated)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.light.setSafeClickListener {
            // A null value counts as off, so the first tap turns the torch on.
            val enabled: Boolean = this.viewModel.distinctValidationFlag.value ?: false
            viewModel.setValidationFlag(!enabled)
        }
    }

    // Initialize the QR code scanner in this activity.
    private fun initQrCodeScanner() {
        scanner = QrCodeScanner(this, this, binding.scanView).apply {
            // A null result counts as an unreadable code and shows the invalid-code dialog, which
            // restarts scanning when dismissed.
            setOnScanListener { orgCode ->
                orgCode?.let {
                    cachedQrCode = it
                    viewModel.verifyQrCode(it)
                } ?: run {
                    showInvalidVehicleQrCodeDialog()
                }
            }
        }
        scanner.initCamera()
    }

    private fun observeErrors() {
        // The message falls back to the invalid-QR label. Dismissing the dialog restarts scanning.
        observe(this, viewModel.errors) { error ->
            val message = error.format(this, R.string.label_invalid_qr_code)
            HomeDialogManager.instance.showMessageDialog(this, message) {
                scanner.startScan()
            }
        }
    }

    private fun initVerification() {
        // For true, the coroutine suspends until the web view activity returns. Only RESULT_OK
        // closes this screen; any other result leaves the user here, and onResume restarts the
        // scanner.
        observe(this, viewModel.validationResult) { verified ->
            if (verified) {
                lifecycleScope.launch {
                    val title = getString(R.string.label_bad_parking)
                    val url = DeviceInfo.instance.buildUrl(cachedQrCode)
                    val intent = NeuronWebViewActivity.createIntent(
                        context = applicationContext,
                        title = title,
                        url = url,
                        finalPages = listOf("notify.html", "reminder.html")
                    )

                    val result = this@BadParkingActivity.requestActivityResult(intent)
                    if (result.resultCode == Activity.RESULT_OK) {
                        finish()
                    }
                }
            } else {
                showInvalidVehicleQrCodeDialog()
            }
        }
    }

    private fun initRequestPermission() {
        this.lifecycleScope.launch {
            // The initial request's result both updates the permission UI and decides whether the
            // light sensor is registered.
            val requestResult = this@BadParkingActivity.requestPermissionAccess(Manifest.permission.CAMERA)
            this@BadParkingActivity.applyCameraPermission(requestResult)
            when {
                requestResult -> this@BadParkingActivity.registerLightSensor()
            }
        }

        // Retry path triggered from the camera access view. It repeats the same UI update and
        // sensor registration.
        binding.cameraAccess.requestPermission = {
            this@BadParkingActivity.lifecycleScope.launch {
                val requestResult = this@BadParkingActivity.requestCameraAccess()
                applyCameraPermission(requestResult)

                when (requestResult) {
                    true -> registerLightSensor()
                    false -> {}
                }
            }
        }
    }

    private fun showInvalidVehicleQrCodeDialog() {
        HomeDialogManager.instance.showInvalidVehicleQrDialog(this) {
            scanner.startScan()
        }
    }

    private fun registerLightSensor() {
        // Returns quietly when there is no sensor manager or no light sensor, which leaves only
        // the manual torch button.
        val sensorManager = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun unregisterLightSensor() {
        val sensorManager = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        sensorManager.unregisterListener(this)
    }

    private fun applyCameraPermission(granted: Boolean) {
        binding.cameraAccess.isVisible = granted.not()
        binding.cameraAccess.isRationale = hasPermissions(Manifest.permission.CAMERA)
        // Torch controls are shown exactly when permission is granted, which is the reverse of the
        // camera access view.
        binding.torchContainer.isVisible = granted.not().not()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Readings are ignored while the camera preview isn't running, so darkness with the camera
        // off does not turn the torch on.
        if (!binding.scanView.isPreviewing()) {
            return
        }
        // The light sensor reports ambient light in the first value. A null event or empty values
        // array returns early.
        val lightValue = event?.values?.firstOrNull() ?: return
        if (DeviceInfo.instance.isDebugMode()) {
            binding.debugLight.text = "Threshold: ${SharedPreferenceMgr.getInstance().autoOpenTorchThreshold}\nLight: $lightValue"
        }
        if (!autoLightActivated && lightValue <= lightThreshold) {
            AnalyticsTracker2.instance.trackEvent("Home ReportBadParkingScanQr AutoLight Activated")
            autoLightActivated = true
            // Only the flag is set here; the torch itself follows through the observer in
            // initLight, after a short delay.
            postDelayed(100) {
                viewModel.setValidationFlag(true)
            }
        }
    }
}
