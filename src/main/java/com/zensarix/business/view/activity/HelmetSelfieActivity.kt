/*
 * Takes a front-camera helmet photo for a trip and hands the file to a preview screen. init finds
 * the trip, first from the active trip and then from the intent extra. It also sizes the image
 * area, sets the incentive title and requests camera permission. The permission answer drives
 * setViewState, which swaps between the enable-camera view and the image area with its top view.
 * The button or the volume-down key takes a photo only when camera permission is granted.
 */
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

import androidx.camera.view.PreviewView
import com.zensarix.business.extension.isGranted
import com.zensarix.business.util.AppState
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.PermissionChecker
import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.util.PermissionType
import com.zensarix.business.view.component.CameraFace

class HelmetSelfieActivity : BaseTakingPhotoActivity() {

    @BindView(R.id.view_helmet_selfie_top)
    lateinit var helmetSelfieTopView: View

    @BindView(R.id.rrl_image_area)
    lateinit var imageAreaView: RelativeLayout

    @BindView(R.id.view_enable_camera_helmet)
    lateinit var enableCameraView: View

    @BindView(R.id.tv_helmet_selfie_title)
    lateinit var txHelmetSelfie: TextView

    /**
     * Comes from the trip found in init and is sent along with every captured photo.
     */
    private var tripId: Long? = null

    override fun init() {
        super.init()
        val trip = ActiveTripManager.activeTrip ?: getTripFromIntent()

        tripId = trip?.id
        if(tripId == null) {
            finish()
        }
        setupIncentiveText()
        requestPermission(PermissionType.CAMERA_PERMISSION)
    }

    private fun getTripFromIntent() : Trip? {
        return intent.getParcelableExtra("trip")
    }

    /**
     * The image area height comes from calculateImageHeight. The title is replaced only when the
     * incentive is above 0.0; otherwise the layout's text stays. Both strings get the same
     * toDecimalStr value, so the bold part matches the full text.
     */
    private fun setupIncentiveText() {
        val imageHeight = AppUtils.calculateImageHeight(this)
        imageAreaView.layoutParams.height = imageHeight
        val helmetIncentive = AppState.get().helmetIncentive

        if(helmetIncentive > 0.0) {
            txHelmetSelfie.text = AppUtils.getBoldSpannable(this,
                getString(R.string.label_helmet_selfie_title, AppUtils.toDecimalStr(helmetIncentive)),
                getString(R.string.label_helmet_selfie_title_bold_part, AppUtils.toDecimalStr(helmetIncentive))
            )
        }
    }

    /**
     * The preview receives tripId and the file's absolute path.
     */
    private fun openPreview(imageFile: File) {
        startActivity(HelmetSelfiePreviewActivity.createIntent(this,
            tripId, imageFile.absolutePath))
    }

    fun showCameraPreview() {
        setViewState(View.VISIBLE)
    }

    override fun getCameraFace(): CameraFace {
        return CameraFace.FRONT
    }

    override fun getPreviewView(): PreviewView = findViewById(R.id.camera_preview)

    override fun onPhotoCaptured(file: File) {
        openPreview(file)
    }

    /** The base asks for the camera in init; its answer goes to the permission callbacks below. */
    override fun onCameraPermissionResult(hasPermission: Boolean) {
        // Maps the boolean onto the CAMERA permission string, so the isCameraPermission checks in
        // the callbacks match.
        if (hasPermission) onPermissionGranted(Manifest.permission.CAMERA)
        else onPermissionDenied(Manifest.permission.CAMERA)
    }

    override fun onPermissionGranted(permission: String)  {
        if(PermissionChecker.isCameraPermission(permission)) {
            setViewState(View.VISIBLE)
        }
    }

    /**
     * Has the same effect as onPermissionGranted for the camera permission.
     */
    fun onPermissionAlreadyGranted(permission: String) {
        if(PermissionChecker.isCameraPermission(permission)) {
            setViewState(View.VISIBLE)
        }
    }

    override fun onPermissionDenied(permission: String) {
        if(PermissionChecker.isCameraPermission(permission)) {
            setViewState(View.GONE)
        }
    }

    /**
     * VISIBLE shows only the enable-camera view and hides the image area and the top view. GONE
     * does the reverse. Any other value, such as View.INVISIBLE, changes nothing.
     */
    fun setViewState(state: Int) {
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

    /**
     * Without camera permission the click does nothing. With it, the captured file arrives in
     * onPhotoCaptured.
     */
    @OnClick(R.id.btn_helmet_selfie)
    fun onTakePhotoClicked() {
        if(isGranted(Manifest.permission.CAMERA)) {
            cameraViewComponent.takePhoto()
        }
    }

    // The volume-down key works as a shutter button.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                onTakePhotoClicked()
                // Returning true consumes volume-down, even when no photo is taken. Other keys go
                // to super.
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }
    /**
     * Closes the screen without taking a photo.
     */
    @OnClick(R.id.tv_skip_helmet)
    fun onSkipClicked() {
        finish()
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_helmet_selfie

    override fun getScreenName(): String =
        "helmet_selfie_screen"

    override fun getAnalyticsEventName(): String =
        "Trip HelmetSelfie Viewed"


    companion object {

        /**
         * The trip goes in as the "trip" extra that getTripFromIntent reads. With the default
         * null, init relies on ActiveTripManager.activeTrip.
         */
        fun createIntent(context: Context, trip: Trip? = null): Intent {
            return Intent(context, HelmetSelfieActivity::class.java).apply {
                putExtra("trip", trip)
            }
        }
    }
}
