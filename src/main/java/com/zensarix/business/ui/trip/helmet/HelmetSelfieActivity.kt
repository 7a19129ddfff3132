/*
 * Runs a front-camera capture screen for a helmet selfie taken during the current trip, with the
 * camera itself driven by BaseTakingPhotoActivity through the layout, camera face and preview view
 * supplied here. The capture button and the volume-down key both go through takePhoto, which fires
 * only when camera permission is held. Each captured file is handed, with the trip id and its
 * absolute path, to HelmetSelfiePreviewActivity. When that screen returns RESULT_OK this one
 * finishes too, and Skip simply closes it.
 */
package com.zensarix.business.ui.trip.helmet

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.camera.view.PreviewView
import com.hhyu.neuron.R
import com.zensarix.business.extension.isPermissionGranted
import com.zensarix.business.extension.setSafeOnClickListener
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.activity.BaseTakingPhotoActivity
import com.zensarix.business.view.component.CameraFace
import databinding.ActivityHelmetSelfieBinding
import java.io.File

class HelmetSelfieActivity : BaseTakingPhotoActivity() {

    /**
     * Binds lazily to the view with id root, so it must not be touched before the layout from
     * getLayoutId is inflated.
     */
    private val binding by lazy { ActivityHelmetSelfieBinding.bind(findViewById(R.id.root)).apply {
        setLifecycleOwner(this@HelmetSelfieActivity)
    }}

    override fun getLayoutId(): Int = R.layout.activity_helmet_selfie

    override fun getCameraFace(): CameraFace = CameraFace.FRONT

    override fun getPreviewView(): PreviewView = binding.cameraPreview

    /**
     * Shows the camera-access overlay and disables capture while permission is denied, and hides
     * the overlay once it is granted.
     */
    override fun onCameraPermissionResult(granted: Boolean) {
        logger.d("camera is granted: $granted")
        binding.cameraAccess.setVisibility(if (granted) View.GONE else View.VISIBLE)
        binding.cameraAccess.isRationale = hasPermissions(Manifest.permission.CAMERA)
        binding.capture.isEnabled = granted
    }

    override fun getScreenName(): String = "helmet_selfie_screen"

    override fun getAnalyticsName(): String = "Trip HelmetSelfie Viewed"

    private var tripId: Long? = null

    /**
     * Reads the trip id from the current trip and finishes the screen when there is none.
     */
    override fun init() {
        super.init()
        tripId = TripHelper.getCurrentTrip()?.id
        if (tripId == null){
            finish()
        }
        showPrice()
        initListener()
    }

    override fun onPhotoCaptured(file: File) {
        photoSaveSucceed(file)
    }

    private fun initListener() {
        binding.capture.setSafeOnClickListener {
            takePhoto()
        }
        binding.skip.setSafeOnClickListener {
            finish()
        }
        binding.cameraAccess.requestPermission = ::requestCameraPermission
    }

    /**
     * Makes volume-down act as a shutter, and returning true consumes the press so the volume does
     * not change; other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                takePhoto()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Sets the reward label only for a positive incentive, so a zero or negative value leaves the
     * layout's own text in place.
     */
    private fun showPrice() {
        val helmetIncentive = CityConfigMgr.getInstance().helmetIncentive
        if (helmetIncentive > 0){
            binding.rewardAmount.text = CurrencyFormatter.formatWithCurrency(helmetIncentive)
        }
    }

    /**
     * Skips the capture when permission is missing, so a tap or volume press before permission is
     * granted does nothing.
     */
    private fun takePhoto() {
        if (isPermissionGranted(this@HelmetSelfieActivity, Manifest.permission.CAMERA)) {
            cameraViewComponent.takePhoto()
        }
    }

    /**
     * Finishes only on RESULT_OK, which the preview sets after a successful upload; a retake
     * returns without a result and leaves this camera screen open for another shot.
     */
    private fun photoSaveSucceed(imageFile: File) {
        launchIntentForResult(HelmetSelfiePreviewActivity.newIntent(this, tripId, imageFile.absolutePath)) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, HelmetSelfieActivity::class.java)
    }
}
