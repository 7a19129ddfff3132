/*
 * A back-camera screen that takes a photo for one trip or a list of trips. The trip data arrives
 * as intent extras written by createIntent and is read lazily. Capture, torch and permission taps
 * are wired in init. Each captured file goes to ParkingPhotoPreviewActivity along with a trip id.
 * This activity returns RESULT_OK and finishes only when that preview returns RESULT_OK.
 */
package com.zensarix.business.ui.trip.parking

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.camera.view.PreviewView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.isPermissionGranted
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.extension.toParcelableArrayList
import com.zensarix.business.model.Trip
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.BaseTakingPhotoActivity
import com.zensarix.business.view.component.CameraFace
import databinding.ActivitySnapToEndBinding
import java.io.File

class SnapToEndActivity : BaseTakingPhotoActivity() {
    private val binding: ActivitySnapToEndBinding by lazy {
        ActivitySnapToEndBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@SnapToEndActivity
        }
    }

    /**
     * Uses the typed getter on Tiramisu and later and the untyped getter below that; the result is
     * null when the extra is absent or holds null.
     */
    private val tripList: ArrayList<Trip>? by lazy {
        if (DeviceInfo.isAtLeastTiramisu()) {
            intent.takeIf { it.hasExtra("PARAM_TRIP_LIST") }?.getParcelableArrayListExtra("PARAM_TRIP_LIST", Trip::class.java)
        } else {
            intent.takeIf { it.hasExtra("PARAM_TRIP_LIST") }?.getParcelableArrayListExtra("PARAM_TRIP_LIST")
        }
    }

    private val trip: Trip? by lazy {
        if (DeviceInfo.isAtLeastTiramisu()) {
            intent.takeIf { it.hasExtra("PARAM_TRIP") }?.getParcelableExtra("PARAM_TRIP", Trip::class.java)
        } else {
            // The as? cast turns a parcelable that is not a Trip into null instead of throwing.
            intent.takeIf { it.hasExtra("PARAM_TRIP") }?.getParcelableExtra<Parcelable>("PARAM_TRIP") as? Trip
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_snap_to_end
    override fun getCameraFace(): CameraFace = CameraFace.BACK
    override fun getPreviewView(): PreviewView = binding.cameraPreview

    override fun initBackPressedCallback() {
        // Back presses are swallowed on this screen
        onBackPressedDispatcher.addCallback {
        }
    }

    override fun init() {
        super.init()

        initListener()
        showSubmitLabel()
    }

    /**
     * The overlays and the flash view appear only when permission is granted; the camera-access
     * panel appears only when it is not.
     */
    override fun onCameraPermissionResult(isGranted: Boolean) {
        binding.cameraFlashView.isVisible = isGranted
        binding.overlayTop.isVisible = isGranted
        binding.overlayLeft.isVisible = isGranted
        binding.overlayRight.isVisible = isGranted
        binding.overlayCenter.isVisible = isGranted
        binding.cameraAccess.isGone = isGranted

        binding.cameraAccess.isRationale = hasPermissions(Manifest.permission.CAMERA)
    }

    override fun onPhotoCaptured(file: File) {
        photoSaveSucceed(file)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the preview screen logs the view event
        // again.
        AnalyticsTracker2.trackEvent("Trip SnapToEnd Viewed", trip = trip, tripList = tripList)
    }

    private fun initListener() {
        binding.capture.setSafeClickListener {
            // A tap without camera permission does nothing; asking for permission goes through the
            // camera-access panel's requestPermission callback.
            if (isPermissionGranted(this@SnapToEndActivity, Manifest.permission.CAMERA)) {
                AnalyticsTracker2.trackEvent(
                    "Trip SnapToEnd SnapPhoto Clicked",
                    trip = trip, tripList = tripList
                )
                cameraViewComponent.takePhoto()
            }
        }
        binding.torch.setSafeClickListener {
            toggleTorch()
        }
        binding.cameraAccess.requestPermission = ::requestCameraPermission
    }

    private fun showSubmitLabel() {
        val isShown = intent.getBooleanExtra("PARAM_SUBMIT_LABEL", false)
        if (isShown) {
            binding.submitLabel.visibility = View.VISIBLE
            // Shows the label for 2000 ms after launch, then hides it through a post on the main
            // looper.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.submitLabel.visibility = View.GONE
            }, 2000L)
        }
    }

    private fun photoSaveSucceed(photo: File?) {
        val path = photo?.absolutePath ?: return
        // The list's first trip takes precedence over the single trip: a list [A, B] plus trip C
        // uses A's id. With no file path or no id, the method returns without opening the preview.
        val id = tripList?.firstOrNull()?.id ?: trip?.id ?: return
        launchIntentForResult(
            ParkingPhotoPreviewActivity.createIntent(
                context = this,
                imagePath = path,
                tripId = id
            )
        ) {
            // Any other result code keeps this screen open, so another photo can be taken.
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun toggleTorch() {
        cameraViewComponent.toggleTorch(binding.torch)
    }

    companion object {
        fun createIntent (
            context: Context,
            trip: Trip? = null,
            tripList: List<Trip>? = null,
            showSubmitLabel: Boolean = false
        ): Intent {
            return Intent(context, SnapToEndActivity::class.java).apply {
                // These keys must match the lazy readers above. A null list or trip still writes
                // the key, and the reader then yields null.
                putExtra("PARAM_TRIP_LIST", tripList?.toParcelableArrayList())
                putExtra("PARAM_TRIP", trip)
                putExtra("PARAM_SUBMIT_LABEL", showSubmitLabel)
            }
        }
    }



}
