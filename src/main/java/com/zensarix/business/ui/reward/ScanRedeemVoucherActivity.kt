/*
 * Redeems a voucher at a shop by reading the shop code from a camera QR scan or from a typed code,
 * then sending it with the voucher id to RewardsViewModel. init wires the views, scanner, click
 * listeners and view-model observers, then asks for camera permission. A successful redeem closes
 * this screen and opens a web view. A BizError with details shows a dialog that resumes scanning
 * when dismissed. Once the camera is granted, a light sensor can switch the torch on a single time
 * in the dark. onResume resumes the scanner, onStop pauses it, and onDestroy releases it.
 */
package com.zensarix.business.ui.reward

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.postDelayed
import com.zensarix.business.extension.setSafeOnClickListener
import com.zensarix.business.model.BizError
import com.zensarix.business.util.ParamUtils
import com.zensarix.business.view.activity.InputQRCodeActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.QrCodeScanner
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import databinding.ScanVoucherBinding
import kotlinx.coroutines.launch

class ScanRedeemVoucherActivity : NeuronViewModelBaseActivity(), SensorEventListener {
    companion object {
        private const val PARAM_VOUCHER_ID = "PARAM_VOUCHER_ID"
        private const val PARAM_VOUCHER_NAME = "PARAM_VOUCHER_NAME"

        /**
         * The name may be null. The id is read back with a default of 0 when the extra is missing.
         */
        fun createIntent(context: Context, id: Long, name: String?): Intent {
            return Intent(context, ScanRedeemVoucherActivity::class.java).apply {
                putExtra(PARAM_VOUCHER_ID, id)
                putExtra(PARAM_VOUCHER_NAME, name)
            }
        }
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_scan_redeem_voucher

    /**
     * Binds lazily on first access, so it finds the root view only after the layout has been set.
     * Setting lifecycleOwner lets data-bound views observe LiveData.
     */
    private val binding by lazy {
        ScanVoucherBinding.bind(findViewById(R.id.scan_redeem_voucher_layout)).also {
            it.lifecycleOwner = this
        }
    }

    private val rewardsViewModel: RewardsViewModel by viewModels()
    private val voucherId: Long by lazy {
        intent.getLongExtra(PARAM_VOUCHER_ID, 0)
    }
    private val voucherName: String? by lazy {
        intent.getStringExtra(PARAM_VOUCHER_NAME)
    }

    override val viewModels: List<RewardsViewModel>
        get() = listOf(rewardsViewModel)

    override fun getAnalyticsName(): String =
        "Reward Voucher Scan Redeem Viewed"

    private lateinit var scanner: QrCodeScanner
    /**
     * Holds the last code from the scanner; typed codes are not stored here.
     */
    private var scannedShopId: String? = null

    override fun init() {
        initView()
        initScanner()
        initListeners()
        initObservers()
        requestCameraPermission()
    }

    override fun initWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        initLightStatusBar(R.color.status_bar)
        setNavigationBarStyle(false)
        // Pads only the toolbar by the top system-bar inset, because the window draws edge to
        // edge. Returning CONSUMED stops child views from receiving the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.setPadding(0, statusBarInsets.top, 0, 0)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner.release()
    }

    override fun onResume() {
        super.onResume()
        scanner.startScan()
    }

    private fun initView() {
        binding.title.text = voucherName
        binding.back.setSafeOnClickListener {
            finish()
        }
    }

    private fun initScanner() {
        // The listener gets a decoded string, or null when nothing usable was read.
        scanner = QrCodeScanner(this, this, binding.scanView, "shopId")
        scanner.setOnScanListener {
            if (it != null) {
                scannedShopId = it
                redeemVoucher(it)
            } else {
                // A null result waits 2000 ms before resuming the scanner, which avoids re-reading
                // the same frame at once.
                restartScanning()
            }
        }
        scanner.initCamera()
        scanner.startScan()
    }

    private fun initListeners() {
        binding.enterCode.setSafeOnClickListener {
            Analytics.trackEvent("Reward Voucher Scan Enter Number Clicked")
            startEnterShopCodeActivity()
        }

        binding.torch.setSafeOnClickListener {
            Analytics.trackEvent("Reward Voucher Scan Light Clicked")
            setTorchEnabled(!scanner.isTorchOn())
        }

        // Runs when the user retries from the permission view. It uses the same grant path as
        // requestCameraPermission, so the light sensor is registered only after access is given.
        binding.cameraAccess.requestPermission = {
            lifecycleScope.launch {
                val granted = requestCameraAccess()
                updateCameraAccessUi(granted)
                if (granted) {
                    registerLightSensor()
                }
            }
        }
    }

    private fun initObservers() {
        observe(rewardsViewModel.redeemSuccess()) {
            // Clears the view-model state before the screen finishes and the web view is opened
            // with the formatted redeemed id.
            rewardsViewModel.reset()
            Analytics.trackEvent("Reward Voucher Scan Redeem Succeeded")
            finish()
            val intent = WebViewActivity.buildIntent(this, "", ParamUtils.toParam(it?.id), "")
            startActivity(intent)
        }

        observe(rewardsViewModel.redeemError()) {
            // Only a BizError carrying detailed text shows a dialog and resumes the scanner. Any
            // other error leaves the scanner as it is.
            if (it is BizError) {
                val value = it.value
                if (value?.detailed != null) {
                    HomeDialogManager.showMessageDialog(this, value.detailed) {
                        scanner.startScan()
                    }
                }
            }
        }
    }

    private fun requestCameraPermission() {
        lifecycleScope.launch {
            val granted = requestPermissionAccess(Manifest.permission.CAMERA)
            updateCameraAccessUi(granted)
            if (granted) {
                registerLightSensor()
            }
        }
    }

    private fun startEnterShopCodeActivity() {
        launchActivityForCallback(InputQRCodeActivity.createIntent(this)) {
            // A missing or empty code, for example when the input screen is closed without entry,
            // triggers no redeem.
            val shopCode = it.data?.getStringExtra("param_qr_code")
                ?.takeIf { code -> code.isNotEmpty() }
            if (shopCode != null && shopCode.isNotEmpty()) {
                redeemVoucher(shopCode)
            }
        }
    }

    private fun redeemVoucher(shopId: String) {
        rewardsViewModel.redeem(voucherId, shopId)
    }

    private fun setTorchEnabled(enable: Boolean) {
        // Logs "on" or "off" on every call, including the automatic switch-on and the switch-off
        // in onStop.
        val params = listOf("light_switch" to if (enable) "on" else "off")
        Analytics.trackEvent("Trip ScanQrCode Light Clicked", params)
        // Errors from the scanner torch are printed and swallowed, and the icon is updated only
        // when the switch succeeds.
        try {
            scanner.setTorch(enable)
            updateTorchIcon(enable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerLightSensor() {
        // Returns quietly when the device has no SensorManager or no light sensor, so auto torch
        // simply never fires.
        val sensorManager = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun unregisterLightSensor() {
        val sensorManager = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        sensorManager.unregisterListener(this)
    }

    private fun restartScanning() {
        // Delay is in milliseconds.
        postDelayed(2000L) {
            scanner.startScan()
        }
    }

    private fun updateCameraAccessUi(granted: Boolean) {
        // The permission prompt and the preview are mutually exclusive. The torch button works
        // only with access. The rationale flag is refreshed on each call.
        binding.cameraAccess.isVisible = !granted
        binding.cameraAccess.isRationale = hasPermissions(Manifest.permission.CAMERA)
        binding.scanView.isVisible = granted
        binding.torch.isEnabled = granted
    }

    private fun updateTorchIcon(enable: Boolean) {
        if (enable) {
            binding.torch.setImageResource(R.drawable.ic_torch_on)
        } else {
            binding.torch.setImageResource(R.drawable.ic_torch_off)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        // Readings are ignored unless the preview is live, so the torch is never switched on for a
        // hidden camera.
        if (binding.scanView.isPreviewing()) {
            // values[0] of a light sensor is ambient light in lux.
            val lightValue = event?.values?.firstOrNull() ?: return
            // Switch the torch on automatically once in low light
            if (!scanner.isTorchOn() && lightValue <= 4f) {
                Analytics.trackEvent("Explore ShopOfferScanQR AutoLight Activated")
                unregisterLightSensor()
                postDelayed(100) {
                    try {
                        setTorchEnabled(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // onResume only resumes the scanner and does not register the sensor again. Auto torch
        // stays off after returning, unless permission is granted again.
        unregisterLightSensor()
        scanner.stopScan()
        setTorchEnabled(false)
    }
}
