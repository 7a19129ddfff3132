/*
 * Runs a shop voucher redemption screen. Staff scan a QR code with the camera or type it in, and
 * each code goes to ShopRedeemViewModel for redemption. Setup runs in a fixed order: views, then
 * the QrScanner bound to the preview view, click handlers, view-model observers, and finally the
 * camera permission request. A granted permission shows the preview and registers the ambient
 * light sensor, which switches the torch on once in dim light. After a success, a failed read or a
 * dismissed error dialog, scanning resumes after two seconds.
 */
package com.zensarix.business.ui.redemption

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.getSystemService
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onSafeClick
import com.zensarix.business.extension.postDelayed
import com.zensarix.business.model.BizError
import com.zensarix.business.model.Response
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.util.ParamUtils
import com.zensarix.business.util.ShopStaffStore
import com.zensarix.business.view.activity.InputQRCodeActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.QrCodeScanner
import databinding.ScanVoucherBinding
import kotlinx.coroutines.launch

class ShopRedeemActivity : ShopBaseActivity(), SensorEventListener {

    override fun getLayoutResId(): Int = R.layout.activity_shop_redeem

    /**
     * Hands the screen's single view model to the base class as a one-item list.
     */
    override val neuronViewModels: List<ShopRedeemViewModel>
        get() = listOf(viewModel)

    /**
     * Bound lazily on first access, so the root view must already be inflated from layoutResId.
     * Setting the lifecycle owner lets layout bindings follow this activity's lifecycle.
     */
    private val binding: ScanVoucherBinding by lazy {
        ScanVoucherBinding.bind(findViewById(R.id.shop_redeem_root)).apply {
            lifecycleOwner = this@ShopRedeemActivity
        }
    }
    private val viewModel: ShopRedeemViewModel by viewModels()
    private lateinit var scanner: QrCodeScanner
    /**
     * Holds the latest camera result; codes typed in through the input screen are not stored here.
     */
    private var pendingQrCode: String? = null

    override fun init() {
        initView()
        initScanner()
        initListeners()
        initObservers()
        requestPermission()
    }

    override fun initWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        initLightStatusBar(R.color.status_bar)
        initNavigationBar(false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, this::onApplyWindowInsets)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requires init to have created the scanner, since reading an unset lateinit property
        // throws.
        scanner.release()
    }

    override fun onResume() {
        super.onResume()
        scanner.startScan()
        registerLightSensor()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (!binding.scanView.isPreviewing()) {
            return
        }

        // A light sensor reports illuminance in lux as its first value; a null event or an empty
        // array exits here.
        val lux = event?.values?.firstOrNull() ?: return
        // Example: a reading of 3.5 with the torch off passes the check, while 4.5, or any reading
        // with the torch already lit, does nothing.
        if (!scanner.isTorchOn() && lux <= 4f) {         // Dim light: switch the torch on automatically.
            Analytics.logEvent("Explore ShopOfferScanQR AutoLight Activated")
            // Unregistering first makes the automatic switch fire only once per registration, even
            // if more readings arrive during the 100 ms delay.
            unregisterLightSensor()
            postDelayed(100L) {
                try {
                    setTorchState(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onStop() {
        super.onStop()

        // Leaving the screen stops sensor updates and the camera, and turns the torch off so it is
        // not left lit in the background.
        unregisterLightSensor()
        scanner.stopScan()
        setTorchState(false)
    }

    private fun initView() {
        val staff = ShopStaffStore.get().currentStaff()
        binding.shopName.text = staff?.shopName
        binding.bottomContainer.visibility = View.GONE
        binding.back.onSafeClick { finish() }
        binding.title.text = getString(R.string.shop_redeem_title)

        // The menu opens the current shop's page in a web view; with no current staff, a null shop
        // id is passed to ParamUtils.shopUrl.
        binding.menu.apply {
            visibility = View.VISIBLE
            onSafeClick {
                startActivity(WebViewActivity.buildIntent(
                    context = this@ShopRedeemActivity,
                    title = "",
                    url = ParamUtils.shopUrl(ShopStaffStore.get().currentStaff()?.shopId),
                    state = ""
                ))
            }
        }
    }

    private fun initListeners() {
        binding.enterCode.onSafeClick { startEnterShopCodeActivity() }
        binding.torch.onSafeClick { setTorchState(!scanner.isTorchOn()) }
        // Retry path from the permission prompt, mirroring requestPermission so the UI and the
        // light sensor follow the fresh result.
        binding.cameraAccess.requestPermission = {
            lifecycleScope.launch {
                val granted = requestCameraAccess()
                updateCameraAccessUi(granted)
                if (granted) registerLightSensor()
            }
        }
    }

    private fun initObservers() {
        observe(viewModel.redeemResult) { onRedeemSuccess(it) }
        // Only a BizError carrying detailed popup info shows a dialog; other errors just restart
        // scanning. Closing the dialog restarts scanning.
        observe(viewModel.errors) { error ->
            val detailed = (error as? BizError)?.value?.detailed
            if (detailed == null) {
                reScanning()
                return@observe
            }
            HomeDialogManager.showMessageDialog(
                context = this@ShopRedeemActivity,
                message = detailed,
                callback = { reScanning() }
            )
        }
    }

    private fun requestPermission() {
        lifecycleScope.launch {
            val granted = requestPermissionAccess(Manifest.permission.CAMERA)
            updateCameraAccessUi(granted)
            if (granted) registerLightSensor()
        }
    }

    /**
     * Example: false shows the access prompt with its rationale state, hides the preview and
     * disables the torch button; true does the reverse.
     */
    private fun updateCameraAccessUi(granted: Boolean) {
        binding.cameraAccess.visibility = if (granted) View.GONE else View.VISIBLE
        binding.cameraAccess.isRationale = isPermissionsRationale(Manifest.permission.CAMERA)
        binding.scanView.visibility = if (granted) View.VISIBLE else View.GONE
        binding.torch.isEnabled = granted
    }

    /**
     * The window draws edge to edge, so the toolbar is padded by the system bars' top inset.
     * Returning CONSUMED stops the insets from reaching child views.
     */
    private fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.toolbar.setPadding(0, statusBarInsets.top, 0, 0)
        return WindowInsetsCompat.CONSUMED
    }

    private fun initScanner() {
        scanner = QrCodeScanner(context = this@ShopRedeemActivity, lifecycleOwner = this, scanView = binding.scanView).apply {
            setOnScanListener { result ->
                if (result == null) {
                    reScanning()
                    return@setOnScanListener
                }
                pendingQrCode = result
                redeemQrCode(result)
            }
        }
        scanner.initCamera()
        scanner.startScan()
    }

    private fun reScanning() {
        // Waits two seconds before resuming the camera scan; used after a success, a null result
        // and a dismissed error dialog.
        postDelayed(2000L) {
            scanner.startScan()
        }
    }

    private fun startEnterShopCodeActivity() {
        launchActivityForCallback(InputQRCodeActivity.createIntent(this@ShopRedeemActivity)) {
            val qrCode: String? = it.data?.getStringExtra("param_qr_code")
            // A cancelled or empty input leaves the screen unchanged and sends nothing to the view
            // model.
            if (qrCode.isNullOrEmpty()) return@launchActivityForCallback

            redeemQrCode(qrCode)
        }
    }

    private fun redeemQrCode(qrcode: String) {
        viewModel.redeemQrCode(qrcode)
    }

    /**
     * The result value is not read: success is tracked, then scanning restarts.
     */
    private fun onRedeemSuccess(result: Response<Any>?) {
        ToastHelper.show(getString(R.string.label_success), "active")
        reScanning()
    }

    /**
     * Logs the torch event even when the switch then fails. The icon changes only if
     * scanner.setTorch returns without throwing, so a failure keeps the old icon.
     */
    private fun setTorchState(open: Boolean) {
        Analytics.logEvent("Trip ScanQrCode Light Clicked", listOf("light_switch" to if (open) "on" else "off"))
        try {
            scanner.setTorch(open)
            updateTorchIcon(open)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateTorchIcon(open: Boolean) {
        if (open) {
            binding.torch.setImageResource(R.drawable.ic_torch_on)
        } else {
            binding.torch.setImageResource(R.drawable.ic_torch_off)
        }
    }

    private fun registerLightSensor() {
        // Without a sensor manager or a light sensor no listener is added, and the torch is then
        // only switched by hand.
        val manager = getSystemService<SensorManager>() ?: return
        manager.getDefaultSensor(Sensor.TYPE_LIGHT)?.let { light ->
            manager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun unregisterLightSensor() {
        val manager = getSystemService<SensorManager>() ?: return
        // unregisterListener with only the listener detaches this activity from every sensor it
        // was registered with.
        manager.unregisterListener(this)
    }

    companion object Launcher {
        /**
         * Builds the plain intent that opens this screen; no extras are needed.
         */
        fun createIntent(context: Context): Intent = Intent(context, ShopRedeemActivity::class.java)
    }
}
