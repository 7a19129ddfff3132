/*
 * Runs a QR scanning screen that redeems one shop offer: a code from the camera scanner or from
 * the manual entry screen goes to shopViewModel.scanShopOffer along with the offer id read from
 * the launching intent. A scanResult closes the screen, posts ShopOfferRedeemedEvent and opens the
 * success screen, while an error shows a dialog whose dismissal restarts scanning. Camera
 * permission is requested at init, and once it is granted an ambient light sensor is registered so
 * that a dark reading turns the torch on once. The scanner is a lateinit assigned in initScanner,
 * so the torch handler, sensor callback and lifecycle overrides all depend on init having run
 * first.
 */
package com.zensarix.business.ui.shop.redeem

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.ShopOfferRedeemedEvent
import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClick
import com.zensarix.business.extension.postDelayed
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.model.format
import com.zensarix.business.ui.shop.InputShopCodeActivity
import com.zensarix.business.ui.shop.ShopViewModel
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.QrCodeScanner
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityShopOfferRedeemBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

class ShopOfferRedeemActivity : ShopRedeemBaseActivity(), SensorEventListener {

    override fun getLayoutId(): Int = R.layout.activity_shop_offer_redeem

    /**
     * Binds to the already inflated root view, so the first access must come after the layout from
     * getLayoutId is set; the lifecycleOwner lets bound LiveData update views.
     */
    private val binding by lazy {
        ActivityShopOfferRedeemBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@ShopOfferRedeemActivity
        }
    }

    private val shopViewModel: ShopViewModel by viewModels()

    override fun getViewModels(): List<NeuronViewModel> = listOf(shopViewModel)

    private val shopName by lazy {
        intent.getStringExtra(PARAM_SHOP_NAME)
    }

    /**
     * Returns null when the extra is absent; on older APIs the untyped read plus safe cast also
     * turns a wrong-typed value into null, and a null offer sends a null id to scanShopOffer.
     */
    private val shopOffer by lazy {
        if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra(PARAM_OFFER)) intent.getParcelableExtra(PARAM_OFFER, ShopOffer::class.java) else null
        } else {
            if (intent.hasExtra(PARAM_OFFER)) intent.getParcelableExtra<Parcelable>(PARAM_OFFER) as? ShopOffer else null
        }
    }

    /**
     * Set only by the camera path; manual entry in startEnterShopCodeActivity does not update it.
     */
    private var shopCode: String? = null

    companion object INTENT_FACTORY {
        private const val PARAM_OFFER = "PARAM_OFFER"
        private const val PARAM_SHOP_NAME = "PARAM_SHOP_NAME"

        fun createIntent(context: Context, shopName: String?, shopOffer: ShopOffer) =
            Intent(context, ShopOfferRedeemActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra.
                putExtra(PARAM_OFFER, shopOffer as Parcelable)
                putExtra(PARAM_SHOP_NAME, shopName)
            }
    }

    private lateinit var scanner: QrCodeScanner

    override fun getScreenName(): String = "scan_shop_offer_screen"

    override fun init() {
        initScanner()
        initListeners()
        initObservers()
        requestPermission()
    }

    private fun initScanner() {
        QrCodeScanner(
            lifecycleOwner = this,
            context = this,
            scanView = binding.scanView
        ).apply {
            // A null code means nothing was decoded, so scanning resumes after the 2000 ms delay
            // in reScanning instead of calling the view model.
            setOnScanListener { code ->
                if (code != null) {
                    shopCode = code
                    shopViewModel.scanShopOffer(shopOffer?.id, code)
                } else {
                    reScanning()
                }
            }
            scanner = this
            initCamera()
            startScan()
        }
    }

    private fun initListeners() {
        binding.enterCode.onClick {
            startEnterShopCodeActivity()
        }
        binding.torch.onClick {
            // Asks the scanner for its current state and requests the opposite, so the button
            // works whether the torch was switched on by hand or by the light sensor.
            toggleTorch(!scanner.isTorchOn())
        }
        // Retry hook for the permission view; it follows the same grant, UI update and sensor
        // registration steps as requestPermission.
        binding.cameraAccess.requestPermission = {
            lifecycleScope.launch {
                val granted = requestCameraAccess()
                updatePermissionUi(granted)

                if (granted) {
                    registerLightSensor()
                }
            }
        }
    }

    private fun initObservers() {
        // The screen finishes before the event is posted and the success screen starts, which
        // receives the offer, shop name and the result's createdAt.
        observe(shopViewModel.scanResult) { res ->
            finish()
            EventBus.getDefault().post(ShopOfferRedeemedEvent())

            startActivitySafely(
                ShopOfferRedeemSuccessActivity.newIntent(
                    context = this,
                    shopName = shopName,
                    shopOffer = shopOffer,
                    createAt = res.createdAt
                ), this
            )
        }
        // The dialog text comes from error.format, given label_invalid_qr_code, and closing the
        // dialog restarts the scanner.
        observe(shopViewModel.errors) { error ->
            val msg = error.format(this, R.string.label_invalid_qr_code)

            HomeDialogManager.showMessageDialog(this, msg) {
                scanner.startScan()
            }
        }
    }

    private fun reScanning() {
        postDelayed(2000L) {
            scanner.startScan()
        }
    }

    private fun registerLightSensor() {
        // Without a SensorManager or a light sensor this returns silently and the automatic torch
        // never fires.
        val sm = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        val ls = sm.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        sm.registerListener(this, ls, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun requestPermission() {
        lifecycleScope.launch {
            val granted = requestPermissionAccess(Manifest.permission.CAMERA)
            updatePermissionUi(granted)

            if (granted) {
                registerLightSensor()
            }
        }
    }

    private fun startEnterShopCodeActivity() {
        launchIntentForResult(InputShopCodeActivity.createIntent(this)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled result or a missing "param_shop_code" extra leaves the screen as it
                // is.
                result.data?.getStringExtra("param_shop_code")?.let { code ->
                    shopViewModel.scanShopOffer(shopOffer?.id, code)
                }
            }
        }
    }

    private fun toggleTorch(on: Boolean) {
        AnalyticsTracker2.trackEvent(
            "Trip ScanQrCode Light Clicked",
            mapOf("light_switch" to if (on) "on" else "off")
        )
        LeanplumMgr.getLazyInstance().track("click_scan_qrcode_turn_light")
        // Both analytics events are sent before the attempt, so they are recorded even when
        // setTorch throws; on failure the icon is left unchanged.
        try {
            scanner.setTorch(on)
            updateTorchIcon(on)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun unregisterLightSensor() {
        val sm = ContextCompat.getSystemService(this, SensorManager::class.java) ?: return
        sm.unregisterListener(this)
    }

    private fun updatePermissionUi(granted: Boolean) {
        binding.cameraAccess.isVisible = !granted
        binding.cameraAccess.isRationale = hasPermissions(Manifest.permission.CAMERA)

        binding.scanView.isGone = !granted
        binding.torch.isEnabled = granted
    }

    private fun updateTorchIcon(on: Boolean) {
        if (on) {
            binding.torchLabel.text = getString(R.string.label_turn_off_light)
            binding.torchIcon.setImageResource(R.drawable.ic_torch_on)
        } else {
            binding.torchLabel.text = getString(R.string.label_turn_on_light)
            binding.torchIcon.setImageResource(R.drawable.ic_torch_off)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        // Readings are ignored unless the scan view is previewing.
        if (!binding.scanView.isPreviewing()) return
        val lux = event?.values?.firstOrNull() ?: return
        // In low light, switch the torch on once automatically
        if (!scanner.isTorchOn() && lux <= 4.0f) {
            AnalyticsTracker2.trackEvent("Explore ShopOfferScanQR AutoLight Activated")
            // Unregistering first makes this one-shot; only a later permission grant registers the
            // sensor again.
            unregisterLightSensor()

            postDelayed(100L) {
                try {
                    toggleTorch(true)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts scanning on each resume but does not re-register the light sensor that onStop
        // removed.
        scanner.startScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner.release()
    }

    /**
     * Stopping also forces the torch off through toggleTorch, which sends the "off" analytics
     * events too.
     */
    override fun onStop() {
        super.onStop()
        unregisterLightSensor()
        scanner.stopScan()
        toggleTorch(false)
    }
}
