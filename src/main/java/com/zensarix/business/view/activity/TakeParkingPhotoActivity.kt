/*
 * Runs the parking-photo screen: it shows a live camera preview with a scooter outline, lets the
 * user toggle the flash and mirror the outline, and captures a photo. Tapping the shutter checks
 * storage permission, shows loading, plays a click and asks the camera for a picture.
 * cameraCallback then decodes the JPEG bytes on a background HandlerThread, rotates them by their
 * EXIF orientation and passes the bitmap to the presenter. The view callbacks photoSaveSucceed and
 * photoSaveFailed open the preview screen or show a toast. The camera runs only between onResume
 * and onPause, and onDestroy stops the background looper and frees the shutter sound.
 */
package com.zensarix.business.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaActionSound
import android.os.Handler
import android.os.HandlerThread
import android.widget.ImageView
import android.widget.TextView

import androidx.exifinterface.media.ExifInterface

import butterknife.BindView
import butterknife.OnClick

import com.google.android.cameraview.CameraView
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.presenter.TakingPhotoPresenter

import java.io.ByteArrayInputStream
import java.io.File

import pub.devrel.easypermissions.EasyPermissions

class TakeParkingPhotoActivity : BaseActivity(), TakingPhotoPresenter.TakePhotoView {
    @BindView(R.id.camera_view) lateinit var cameraView: CameraView
    @BindView(R.id.iv_light_status) lateinit var ivLightStatus: ImageView
    @BindView(R.id.tx_light_status) lateinit var txLightStatus: TextView
    @BindView(R.id.iv_flip_icon) lateinit var ivFlipIcon: ImageView
    @BindView(R.id.iv_scooter_sketch) lateinit var ivScooter: ImageView

    /**
     * Stays null until getPresenter builds it, so saveImageData is skipped if no presenter exists
     * yet.
     */
    private var presenter: TakingPhotoPresenter? = null
    /**
     * Only swaps the overlay images; the camera output is never mirrored.
     */
    private var isFlipped: Boolean = false
    /**
     * Tracks the flash mode that onLightClicked last gave cameraView.
     */
    private var isLightOn: Boolean = false

    override fun getLayoutResId(): Int = R.layout.activity_take_parking_photo

    override fun getScreenName(): String = "take_parking_photo_screen"

    /**
     * Resets both toggles so labels and icons match the false flags, then asks for storage
     * permission up front; the shutter button checks it again.
     */
    override fun init() {
        AnalyticsMgr.getInstance().trackGAEvent("screen_take_parking_photo", null)
        cameraView.addCallback(cameraCallback)
        // These calls update only the UI; cameraView.flash is left at the camera's own default
        // until the user taps the light control.
        onFlipChanged(false)
        onFlashLightChanged(false)
        requestWritePhotoToStorage()
    }

    private var mBackgroundHandler: Handler? = null
    /**
     * Lazily starts one HandlerThread on first use and reuses it, so decode jobs run one at a time
     * in the order they were posted.
     */
    internal fun getBackgroundHandler(): Handler {
        if (mBackgroundHandler == null) {
            val thread = HandlerThread("background")
            thread.start()
            mBackgroundHandler = Handler(thread.looper)
        }
        return mBackgroundHandler!!
    }

    private val cameraCallback = object : CameraView.Callback() {
        override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
            // Decode and rotate the picture off the UI thread
            getBackgroundHandler().post(object : Runnable {
                override fun run() {
                    // Without image bytes there is nothing to decode, so the loading state started
                    // in onTakePhotoClicked is cleared here.
                    if (data == null) {
                        stopLoading()
                    } else {
                        //to fix landscape and portraits photo capture
                        val exifInterface = ExifInterface(ByteArrayInputStream(data))
                        // A missing tag falls back to ORIENTATION_NORMAL, which leaves the matrix
                        // as identity.
                        val orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)

                        val matrix = Matrix()
                        // For example, ROTATE_90 turns a frame stored as 4000x3000 into a
                        // 3000x4000 portrait bitmap. Mirrored orientations match no branch and are
                        // not rotated.
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(270f)
                        }
                        var bitmap: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size)
                        // Width and height are the source size; with filtering on, the matrix
                        // gives a rotated copy whose sides swap for 90 and 270.
                        bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)

                        presenter?.saveImageData(bitmap)
                    }
                }
            })
        }
    }


    override fun photoSaveSucceed(imageFile: File) {
        AnalyticsMgr.getInstance().trackGAEvent("result_take_photo_save_success", null)
        AnalyticsMgr.getInstance().trackLeanplumEvent("take_photo")
        var imagePath = imageFile.absolutePath
        // This screen stays on the back stack under the preview.
        startActivity(ParkingPhotoPreviewActivity.getInstanceToMe(this, imagePath))
    }

    override fun photoSaveFailed() {
        AnalyticsMgr.getInstance().trackGAEvent("result_take_photo_save_failed", null)
        showToast(R.string.msg_save_photo_failed)
    }

    override fun onResume() {
        super.onResume()
        // The camera is opened on every resume and released in onPause, so the preview restarts
        // when the user returns.
        cameraView.start()
    }

    override fun onPause() {
        cameraView.stop()
        super.onPause()
    }

    override fun onDestroy() {
        // Quitting the looper ends the background thread and drops any decode jobs still queued.
        mBackgroundHandler?.looper?.quit()
        mBackgroundHandler = null
        shotSound?.release()
        shotSound = null
        super.onDestroy()
    }

    private fun onFlashLightChanged(isFlashOn: Boolean) {
        isLightOn = isFlashOn
        if (isFlashOn) {
            txLightStatus.text = getString(R.string.label_on)
            ivLightStatus.setImageResource(R.mipmap.icon_white_flash_on)
        } else {
            txLightStatus.text = getString(R.string.label_off)
            ivLightStatus.setImageResource(R.mipmap.icon_white_flash_off)
        }
    }

    private fun onFlipChanged(isFlipped: Boolean) {
        this.isFlipped = isFlipped
        if (isFlipped) {
            ivScooter.setImageResource(R.mipmap.img_scooter_flip)
            ivFlipIcon.setImageResource(R.mipmap.icon_white_flip_right)
        } else {
            ivScooter.setImageResource(R.mipmap.img_scooter)
            ivFlipIcon.setImageResource(R.mipmap.icon_white_flip_left)
        }
    }

    /**
     * Builds the presenter on first request and returns that same instance afterwards.
     */
    override fun getPresenter(): Presenter<*>? {
        if (presenter == null)
            presenter = TakingPhotoPresenter(this)

        return presenter
    }

    @OnClick(R.id.ll_flip_control)
    fun onFlipClicked() {
        onFlipChanged(!isFlipped)
    }

    @OnClick(R.id.ll_light_control)
    fun onLightClicked() {
        // Flips both the label and the real camera flash mode together so they stay in step.
        if (isLightOn) {
            onFlashLightChanged(false)
            cameraView.flash = CameraView.FLASH_OFF
        } else {
            onFlashLightChanged(true)
            cameraView.flash = CameraView.FLASH_ON
        }
    }

    //------------------------------------------------------------------------------------------------------
    //take photo
    //------------------------------------------------------------------------------------------------------
    private fun requestWritePhotoToStorage() {
        // Asked at startup; if the user denies it, onTakePhotoClicked asks again instead of
        // capturing.
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_storage),
                    REQUEST_CODE_STORAGE_PERMISSION, *perms)
        }
    }

    private var shotSound: MediaActionSound? = null

    private fun playCameraShotSound() {
        try {
            // One MediaActionSound is created on first use and reused, and any error is ignored so
            // a sound failure never blocks the capture.
            val sound = shotSound ?: MediaActionSound().also { shotSound = it }
            sound.play(MediaActionSound.SHUTTER_CLICK)
        } catch (ex: Exception) {
        }

    }

    @OnClick(R.id.bt_take_photo)
    fun onTakePhotoClicked() {
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            AnalyticsMgr.getInstance().trackGAEvent("click_take_parking_photo", null)
            // Loading is shown before the capture starts because the picture arrives later,
            // through cameraCallback.
            startLoading()
            playCameraShotSound()
            takePhotoFromCamera()
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_storage), REQUEST_CODE_STORAGE_PERMISSION,
                    *perms)
        }
    }

    private fun takePhotoFromCamera() {
        try {
            // Returns at once; the image bytes are delivered later to onPictureTaken.
            cameraView.takePicture()
        } catch (ex: Exception) {
            // If the camera fails, go back to the end-trip screen
            startActivity(HomeActivity.newIntent(this))
        }
    }

    companion object {
        private const val REQUEST_CODE_STORAGE_PERMISSION = 100
        /**
         * Builds a plain intent with no extras for opening this screen.
         */
        fun getInstanceToMe(context: Context): Intent {
            return Intent(context, TakeParkingPhotoActivity::class.java)
        }
    }
}
