/*
 * Lets the user confirm a parking station by scanning a QR code or typing a station ID, and
 * returns the accepted code to the caller. Both paths store the value in scannedCode and pass it
 * to InTripViewModel.checkDesignatedStation. The stationCheck observer finishes with RESULT_OK and
 * a "stationQRCode" extra when the check returns true, while errors show a dialog or toast. The
 * active mode is read from the visibility of inputContainer rather than kept in a flag. A light
 * sensor turns the torch on once when readings are dark during preview, and an
 * AutoEndTripEndedEvent closes the screen.
 */
package com.zensarix.business.ui.trip.parking

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.AutoEndTripEndedEvent
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.postDelayed
import com.zensarix.business.extension.setThrottledClickListener
import com.zensarix.business.extension.textString
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.Station
import com.zensarix.business.model.code
import com.zensarix.business.model.format
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.QrCodeScanner
import com.zensarix.business.viewmodels.InTripViewModel
import databinding.ActivityScanToParkBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements SensorEventListener so the activity itself can be registered with SensorManager. It
 * is registered in init and unregistered after the first dark reading or in onDestroy.
 */
class ScanToParkActivity : BaseActivity(), SensorEventListener {
    private val layoutId: Int = R.layout.activity_scan_to_park

    /**
     * bind looks up R.id.root, so the first access must come after the layout is in the activity.
     * Setting lifecycleOwner lets LiveData bound in the layout update the views.
     */
    private val binding: ActivityScanToParkBinding by lazy {
        ActivityScanToParkBinding.bind(findViewById(R.id.root))
            .apply {
                lifecycleOwner = this@ScanToParkActivity
            }
    }

    private val viewModel by viewModels<InTripViewModel>()

    /**
     * Holds the last code sent for checking, from either a scan or the text field. It stays null
     * until one of those happens.
     */
    private var scannedCode: String? = null

    private val scanner: QrCodeScanner by lazy {
        QrCodeScanner(this, this, binding.scanView)
    }

    /**
     * Read once from the launch intent. API 33 and later use the typed getParcelableExtra, and
     * older versions cast the untyped result. The value is null when the extra is absent, null, or
     * not a Station.
     */
    private val station: Station? by lazy {
        if (DeviceInfo.isAtLeastTiramisu()) {
            intent?.takeIf { it.hasExtra(Navigator.KEY_STATION) }?.getParcelableExtra(Navigator.KEY_STATION, Station::class.java)
        } else {
            // In older versions, use the deprecated getParcelableExtra
            intent?.takeIf { it.hasExtra(Navigator.KEY_STATION) }?.getParcelableExtra<Parcelable>(Navigator.KEY_STATION) as? Station
        }
    }

    override fun getLayoutId() = layoutId

    override fun getScreenName() = "d_end_trip_qr_code_station_id"

    override fun getAnalyticsName() = "Trip EndTripQr Viewed"

    /**
     * Back navigation returns RESULT_CANCELED, the same result as the cancel button.
     */
    override fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * initView reads station, and initQRCodeView attaches the scan listener and initializes the
     * camera. initObserve wires the view-model results, and registerSensor starts the light
     * readings.
     */
    override fun init() {
        initDarkStatusBar(R.color.bannerTransparent)

        initView()

        initListener()

        initQRCodeView()

        initObserve()

        registerSensor()
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner.release()
        unregisterSensor()
    }

    /**
     * Closes without calling setResult here, so the caller gets whatever result was last set. That
     * is RESULT_CANCELED unless handleResult already ran.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AutoEndTripEndedEvent) {
        finish()
    }

    /**
     * The camera is stopped while paused and restarted in onResume when in scan mode, and both
     * calls log and swallow RuntimeException.
     */
    override fun onPause() {
        super.onPause()

        stopScanner()
    }

    override fun onResume() {
        super.onResume()

        if (!isInputMode()) {
            startScanner()
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Readings are ignored unless the scan view reports that it is previewing. This covers
        // input mode and the paused state.
        if (!binding.scanView.isPreviewing()) return

        val value = event?.values?.lastOrNull()
        // Uses the last value in the reading array. For example, a reading of 3 is at or below 4
        // and switches the light on, while 4.5 does nothing.
        if (value != null && value <= 4) {
            // Turn on light
            AnalyticsTracker2.instance.trackEvent("Trip ScanToPark AutoLight Activated")

            // Unregistering first makes the automatic light fire at most once for this screen,
            // because registerSensor is called only from init. If the user turns the torch off
            // later, it stays off.
            unregisterSensor()
            postDelayed(100) {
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

    /**
     * This visibility is the single source for the current mode. showInputMode and showScanMode
     * must keep scanContainer and inputContainer opposite to each other.
     */
    private fun isInputMode(): Boolean = binding.inputContainer.visibility == View.VISIBLE

    private fun initListener() {
        binding.cancel.setThrottledClickListener { cancelAndFinish() }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })

        binding.submit.setThrottledClickListener { submitStationId() }

        binding.imgTorch.setThrottledClickListener { toggleTorch() }

        binding.tvChangeParking.setThrottledClickListener { toggleInputMode() }
    }

    private fun toggleInputMode() {
        if (isInputMode()) {
            showScanMode()
        } else {
            showInputMode()
        }
    }

    private fun toggleTorch() {
        // Records the state being switched to. With the torch currently off, "light_switch" is
        // sent as "on".
        val parameters = mapOf("light_switch" to if (scanner.isTorchOn()) "off" else "on")
        AnalyticsTracker2.instance.trackEvent("Trip ScanToPark Light Clicked", parameters)
        LeanplumMgr.lazyInstance.track("click_scan_qrcode_turn_light_parking")
        try {
            scanner.setTorch(!scanner.isTorchOn())
            updateTorchIcon()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateTorchIcon() {
        if (scanner.isTorchOn()) {
            binding.imgTorch.setImageResource(R.drawable.ic_torch_on)
        } else {
            binding.imgTorch.setImageResource(R.drawable.ic_torch_off)
        }
    }

    /**
     * The button is enabled only when the text has a non-whitespace character. An input of "   "
     * keeps it disabled.
     */
    private fun updateSubmitState() {
        binding.submit.isEnabled = !binding.input.textString().isBlank()
    }

    /**
     * The text is sent as typed, without trimming. An input of " A12 " reaches the check with its
     * spaces.
     */
    private fun submitStationId() {
        scannedCode = binding.input.textString()
        scannedCode?.let {
            viewModel.checkDesignatedStation(it)
        }
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Returns quietly when there is no SensorManager or no light sensor, so the torch is never
     * switched on automatically on such devices.
     */
    private fun registerSensor() {
        val sensorManager = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun unregisterSensor() {
        val sensorManager = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        // Removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this)
    }

    private fun initObserve() {
        viewModel.stationCheck.observe(this) {
            // Reads scannedCode when the result arrives, so it must be set before
            // checkDesignatedStation is called.
            handleResult(scannedCode, it)
        }

        // The error code "OUT_OF_PARKING_STATION" gets the move-closer dialog, and every other
        // error goes to showInvalidToast.
        observe(viewModel.errors) {
            if (it.code == "OUT_OF_PARKING_STATION") {
                AnalyticsTracker2.instance.trackEvent("Trip MoveCloserToParkingLot Viewed")
                LeanplumMgr.lazyInstance.track("d_please_move_closer_to_the_parking_lot")
                showOutsideStationDialog()
            } else {
                showInvalidToast(it)
            }
        }
    }

    /**
     * A false or null result does nothing, and the screen stays open. On success, the code is
     * added to this activity's own launch intent, and that intent is returned as the result data.
     */
    private fun handleResult(qrCode: String?, result: Boolean?) {
        if (result == true) {
            setResult(Activity.RESULT_OK, intent.putExtra("stationQRCode", qrCode))
            finish()
        }
    }

    /**
     * Input mode shows a fixed toast. Scan mode shows a dialog with the formatted error, falling
     * back to label_invalid_qr_code, and its callback starts scanning again.
     */
    private fun showInvalidToast(error: ApiError) {
        if (isInputMode()) {
            showToast(R.string.label_invalid_station_id)
        } else {
            val message = error.format(context = this, defaultMessage = R.string.label_invalid_qr_code)
            HomeDialogManager.instance.showMessageDialog(this, message) {
                scanner.startScan()
            }
        }
    }

    /**
     * After the dialog callback, it waits 2000 ms. It then restarts the camera only if the user
     * has not switched to input mode in the meantime.
     */
    private fun showOutsideStationDialog() {
        HomeDialogManager.instance.showOutsideStationDialog(this) {
            postDelayed(2000) {
                if (!isInputMode()) startScanner()
            }
        }
    }

    /**
     * Each station detail is made visible only when its value is non-null. The description is
     * wrapped with format_bracket, and the small photo is loaded using the dp_15 dimension.
     */
    private fun initView() {
        station?.let {
            it.name?.let { stationName ->
                binding.stationName.apply {
                    text = stationName
                    isVisible = true
                }
            }
            it.description?.let { stationDescription ->
                binding.stationDescription.apply {
                    text = getString(R.string.format_bracket, stationDescription)
                    isVisible = true
                }
            }
            it.photoView?.small?.let { photo ->
                binding.stationPreview.apply {
                    loadImage(photo, R.dimen.dp_15)
                    isVisible = true
                }
            }
        }
    }

    /**
     * Stops the camera and forces the torch off before hiding the scan area. The icon is updated
     * so it does not show a stale "on" state.
     */
    private fun showInputMode() {
        AnalyticsTracker2.instance.trackEvent("Trip EndTripStationId Viewed")
        stopScanner()
        scanner.setTorch(false)
        updateTorchIcon()
        binding.scanContainer.isVisible = false
        binding.inputContainer.isVisible = true

        binding.tvChangeParking.text = getString(R.string.parking_scan_qr_code_instead)
        binding.tvTitle.text = getString(R.string.label_designated_station_input_title)
    }

    /**
     * Starts the camera right away rather than waiting for onResume, because the switch happens
     * while the activity is already resumed.
     */
    private fun showScanMode() {
        binding.scanContainer.isVisible = true
        binding.inputContainer.isVisible = false

        binding.tvChangeParking.text = getString(R.string.parking_enter_station_id_instead)
        binding.tvTitle.text = getString(R.string.scan_to_park_title)

        startScanner()
    }

    private fun startScanner() {
        try {
            scanner.startScan()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private fun stopScanner() {
        try {
            scanner.stopScan()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private fun initQRCodeView() {
        // Null scan results are ignored. Each non-null code is saved before the check is
        // requested, and a short vibration signals the scan.
        scanner.setOnScanListener { code ->
            code?.let {
                scannedCode = code
                vibrate()
                viewModel.checkDesignatedStation(it)
            }
        }
        // Any Exception from camera setup is printed and ignored, so the activity still opens.
        try {
            scanner.initCamera()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    private fun vibrate() {
        // API 31 and later use the default vibrator from VibratorManager, and older versions get
        // the Vibrator service directly.
        val vibrator: Vibrator = if (DeviceInfo.isAndroid12Plus()) {
            val vibratorManager = this.getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            this.getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        // API 26 and later use a 200 ms one-shot effect at default amplitude, and older versions
        // use the legacy 200 ms call.
        if (DeviceInfo.isOreoOrAbove()) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200)
        }
    }

    /**
     * Builds the launch intent. A null station still stores the key with a null value, and the
     * station property then reads as null.
     */
    companion object Navigator {
        private const val KEY_STATION = "station"

        fun createIntent(context: Context, station: Station?): Intent = Intent(context, ScanToParkActivity::class.java).apply {
            putExtra(KEY_STATION, station)
        }
    }
}
