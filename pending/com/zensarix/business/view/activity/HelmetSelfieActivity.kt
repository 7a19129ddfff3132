package com.zensarix.business.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.model.Trip

import java.io.File

import le.PermissionUtils
import xe.AppState
import xe.AppUtils
import xe.PermissionChecker
import xe.ActiveTripManager
import xe.PermissionType
import ze.CameraFacing

/**
 * Takes a front-camera helmet selfie and hands the photo, with the trip id, to the preview screen.
 */
class HelmetSelfieActivity : BaseTakingPhotoActivity() {

    @BindView
    lateinit var helmetSelfieTopView: View

    @BindView
    lateinit var imageAreaView: RelativeLayout

    @BindView
    lateinit var enableCameraView: View

    @BindView
    lateinit var txHelmetSelfie: TextView

    private var tripId: Long? = null

    override fun init() {
        super.init()
        // The active trip takes precedence over the "trip" extra.
        val trip = ActiveTripManager.activeTrip ?: getTripFromIntent()

        tripId = trip?.id
        // finish() does not end init. The text setup and permission request below still run.
        if(tripId == null) {
            finish()
        }
        setupIncentiveText()
        requestPermission(PermissionType.CAMERA_PERMISSION)
    }

    private fun getTripFromIntent() : Trip? {
        return intent.getParcelableExtra("trip")
    }

    private fun setupIncentiveText() {
        val imageHeight = AppUtils.calculateImageHeight(this)
        imageAreaView.layoutParams.height = imageHeight
        val helmetIncentive = AppState.get().helmetIncentive

        // The incentive text is set only for a positive amount. Otherwise the layout's text stays.
        if(helmetIncentive > 0.0) {
            txHelmetSelfie.text = AppUtils.getBoldSpannable(this,
                getString(R.string.label_helmet_selfie_title, AppUtils.toDecimalStr(helmetIncentive)),
                getString(R.string.label_helmet_selfie_title_bold_part, AppUtils.toDecimalStr(helmetIncentive))
            )
        }
    }

    private fun openPreview(imageFile: File) {
        // The preview gets the trip id and the absolute path of the captured file.
        startActivity(HelmetSelfiePreviewActivity.createIntent(this,
            tripId, imageFile.absolutePath))
    }

    override fun showCameraPreview() {
        setViewState(View.VISIBLE)
    }

    override fun getCameraFacing(): CameraFacing {
        return CameraFacing.FRONT
    }

    override fun onPhotoTaken(file: File) {
        openPreview(file)
    }

    override fun onPermissionGranted(permission: String)  {
        if(PermissionChecker.isCameraPermission(permission)) {
            setViewState(View.VISIBLE)
        }
    }

    override fun onPermissionAlreadyGranted(permission: String) {
        if(PermissionChecker.isCameraPermission(permission)) {
            setViewState(View.VISIBLE)
        }
    }

    override fun onPermissionRejected(permission: String) {
        if(PermissionChecker.isCameraPermission(permission)) {
            setViewState(View.GONE)
        }
    }

    /**
     * Only VISIBLE and GONE are handled, and each is the mirror of the other. Any other value
     * leaves the views as they are.
     */
    override fun setViewState(state: Int) {
        when(state) {
            View.VISIBLE -> {
                enableCameraView.visibility = View.VISIBLE
                imageAreaView.visibility = View.GONE
                helmetSelfieTopView.visibility = View.GONE
            }
            View.GONE -> {
                enableCameraView.visibility = View.GONE
                imageAreaView.visibility = View.VISIBLE
                helmetSelfieTopView.visibility = View.VISIBLE
            }
        }
    }

    @OnClick
    fun onTakePhotoClicked() {
        // Both the button and the volume key come here, so the camera permission is checked on
        // every shot. Without it, nothing happens.
        if(PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            cameraView?.takePhoto()
        }
    }

    // The volume-down key works as a shutter button.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                onTakePhotoClicked()
                // Returning true consumes the key so the volume does not change.
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }
    @OnClick
    fun onSkipClicked() {
        finish()
    }

    override val layoutResId: Int
        get() = R.layout.activity_helmet_selfie

    override val screenName: String
        get() = "helmet_selfie_screen"

    override val screenEventName: String
        get() = "Trip HelmetSelfie Viewed"


    companion object {

        /**
         * The trip is optional. When null, init relies on the active trip.
         */
        fun createIntent(context: Context, trip: Trip? = null): Intent {
            return Intent(context, HelmetSelfieActivity::class.java).apply {
                putExtra("trip", trip)
            }
        }
    }
}
