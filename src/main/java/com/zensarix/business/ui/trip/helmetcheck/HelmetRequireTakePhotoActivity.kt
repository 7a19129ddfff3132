/*
 * Runs a back-camera screen for photographing a helmet, with the camera itself driven by
 * BaseTakingPhotoActivity through the getCameraFace, getPreviewView and onPhotoSaved hooks. A
 * capture tap takes a photo only while camera permission is held. The saved file's path is passed,
 * together with the qrCode extra, to HelmetRequirePhotoPreviewActivity. That preview's OK result
 * or result code 1 is passed on to this screen's caller, and then this screen closes.
 * updatePermissionViews switches between the camera overlays and the permission prompt.
 */
package com.zensarix.business.ui.trip.helmetcheck

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.camera.view.PreviewView
import com.hhyu.neuron.R
import com.zensarix.business.extension.isPermissionGranted
import com.zensarix.business.extension.onSingleClick
import com.zensarix.business.view.activity.BaseTakingPhotoActivity
import com.zensarix.business.view.component.CameraFace
import databinding.HelmetRequireTakePhotoBinding
import java.io.File

class HelmetRequireTakePhotoActivity : BaseTakingPhotoActivity(){
    private val layoutId = R.layout.activity_helmet_require_take_photo

    /**
     * Bound on first access by looking up the root view, so it must not be touched before the
     * layout from getLayoutResId is in place.
     */
    private val binding by lazy { HelmetRequireTakePhotoBinding.bind(findViewById(R.id.helmetRequireTakePhotoRoot)).apply {
        setLifecycleOwner(this@HelmetRequireTakePhotoActivity)
    }}
    
    /**
     * Read from the intent on every access; it is 0 when the extra is missing, for example when
     * the screen was not started through createIntent.
     */
    private val qrCode: Long get() = intent.getLongExtra("qrCode", 0L)
    override fun getCameraFace(): CameraFace = CameraFace.BACK
    override fun getPreviewView(): PreviewView = binding.cameraPreview

    companion object {
        /**
         * Writes the extra under the same key that qrCode reads back.
         */
        fun createIntent(context: Context, qrCode: Long): Intent {
            return Intent(context, HelmetRequireTakePhotoActivity::class.java).apply {
                putExtra("qrCode", qrCode)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun init() {
        super.init()
        initViews()
        initListeners()
    }

    fun initViews() {
        binding.skip.visibility = View.VISIBLE
        binding.skip.text = getString(R.string.skip)
        binding.cameraAccess.description = getString(R.string.cameraAccessDescription)
        binding.title.text = getString(R.string.helmetPhotoTitle)

        // Finishing without setResult means the caller receives Activity.RESULT_CANCELED.
        binding.skip.onSingleClick { finish() }

    }

    private fun initListeners() {
        binding.capture.onSingleClick {
            // Without camera permission the tap does nothing; the cameraAccess view offers the
            // permission request instead.
            if (isPermissionGranted(this, Manifest.permission.CAMERA)) {
                cameraViewComponent.takePhoto()
            }
        }

        binding.torch.onSingleClick {
            toggleTorch()
        }

        binding.cameraAccess.requestPermission = { requestCameraPermission() }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun toggleTorch() {
        cameraViewComponent.toggleTorch(binding.torch)
    }

    override fun onPhotoCaptured(file: File) {
        launchPreview(file)
    }

    override fun onCameraPermissionResult(isGranted: Boolean) {
        // Exactly one group is visible at a time: the flash view and the four overlays when access
        // is granted, or the cameraAccess prompt when it is not.
        binding.cameraFlashView.visibility = if (isGranted) View.VISIBLE else View.GONE
        binding.overlayTop.visibility = if (isGranted) View.VISIBLE else View.GONE
        binding.overlayLeft.visibility = if (isGranted) View.VISIBLE else View.GONE
        binding.overlayRight.visibility = if (isGranted) View.VISIBLE else View.GONE
        binding.overlayCenter.visibility = if (isGranted) View.VISIBLE else View.GONE
        binding.cameraAccess.visibility = if (!isGranted) View.VISIBLE else View.GONE
        binding.cameraAccess.isRationale = hasPermissions(Manifest.permission.CAMERA)
    }

    private fun launchPreview(imageFile: File?) {
        // A null file returns early, so no preview is launched.
        val imagePath = imageFile?.absolutePath ?: return
        launchIntentForResult(
            HelmetRequirePhotoPreviewActivity.createIntent(this, qrCode, imagePath)
        ) { result ->
            // Forward the preview's result to the caller and close
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }else if (result.resultCode == Activity.RESULT_FIRST_USER) {
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
        }
    }

}
