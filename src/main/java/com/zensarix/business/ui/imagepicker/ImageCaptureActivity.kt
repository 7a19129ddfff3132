/*
 * Shows a back-camera preview with a crop frame and returns a Photo to the caller, taken either
 * from the camera or from the image picker. init sets the labels from the PARAM_TYPE extra and
 * wires the buttons. It creates the camera component once the preview is posted, then asks for
 * camera access and after that photo-library access. A capture arrives through onPhotoCaptured,
 * which crops the frame-sized centre on the IO dispatcher. The gallery route forwards whatever
 * ImagePickerActivity returns. Both routes end in finishWithPhoto, which sets RESULT_OK and closes
 * the activity.
 */
package com.zensarix.business.ui.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hhyu.neuron.R
import com.zensarix.business.extension.isGranted
import com.zensarix.business.extension.onClick
import com.zensarix.business.extension.photoLibraryPermission
import com.zensarix.business.model.Photo
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.DrawableUtils
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.component.CameraCallback
import com.zensarix.business.view.component.CameraFace
import com.zensarix.business.view.component.CameraViewComponent
import databinding.ActivityImageCaputreBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ImageCaptureActivity : BaseActivity(), CameraCallback {

    /**
     * Binds to the view already inflated from getLayoutId, so it must first be read after the
     * content view is set; setting lifecycleOwner lets the binding's observable expressions follow
     * this activity's lifecycle.
     */
    private val binding by lazy {
        ActivityImageCaputreBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@ImageCaptureActivity
        }
    }

    /**
     * Assigned only inside initCameraViewComponent, which runs from the preview's post callback;
     * the torch and capture clicks read it.
     */
    private lateinit var cameraViewComponent: CameraViewComponent

    /**
     * Chooses the labels and the analytics name; a missing or unknown value keeps the layout's own
     * texts and gives a null analytics name.
     */
    private val captureType: String? by lazy { intent.getStringExtra("PARAM_TYPE") }

    override fun getLayoutId(): Int = R.layout.activity_image_caputre

    override fun getAnalyticsName(): String? =
        when (captureType) {
            "TYPE_AGE_VERIFICATION" -> "ID Verification TakePhoto Viewed"
            "TYPE_DRIVING_LICENSE" -> "DriveLicence TakePhoto Viewed"
            else -> null
        }

    override fun showCameraLoading() {
        onShowLoading()
    }

    override fun hideCameraLoading() {
        onHideLoading()
    }

    override fun init() {
        setupEdgeToEdge()

        setNavigationBarStyle(true)
        applyCaptureTypeLabels()

        // Posting to the preview's queue delays creating the camera component until the preview
        // view has been attached and laid out.
        binding.cameraPreview.post {
            initCameraViewComponent()
        }

        binding.back.onClick {
            finish()
        }
        binding.gallery.onClick {
            selectImage()
        }
        binding.capture.onClick {
            cameraViewComponent.takePhoto()
        }
        binding.torch.onClick {
            // Steps the next photo's flash through auto (0), on (1) and off (2), then shows it.
            cameraViewComponent.setFlashMode((cameraViewComponent.flashMode() + 1) % 3)
            updateTorchIcon()
        }
        // Lets the camera-access panel ask for camera access again and refresh the panel, preview
        // and buttons with the answer.
        binding.cameraAccess.requestPermission = { lifecycleScope.launch { updateCameraAccess(requestCameraAccess()) } }

        requestCameraPermission()
    }

    /**
     * Any mode other than 1 or 2 shows the auto icon.
     */
    private fun updateTorchIcon() {
        val currentTorchMode = cameraViewComponent.flashMode()
        val drawable = when (currentTorchMode) {
            1 -> R.drawable.camera_flash_on
            2 -> R.drawable.camera_flash_off
            else -> R.drawable.camera_flash_auto
        }
        binding.torch.setImageResource(drawable)
    }

    private fun initCameraViewComponent() {
        val component =
            CameraViewComponent(this, CameraFace.BACK, binding.cameraPreview, this).apply {
                // The component observes this activity's lifecycle, so it receives this activity's
                // lifecycle events.
                lifecycle.addObserver(this)
            }
        cameraViewComponent = component
    }

    private fun applyCaptureTypeLabels() {
        when (captureType) {
            "TYPE_AGE_VERIFICATION" -> {
                binding.title.setText(R.string.label_verify_your_age)
                binding.description.setText(R.string.desc_verify_your_age)
                binding.cameraAccess.description = getString(R.string.camera_access_for_id_verification)
            }

            "TYPE_DRIVING_LICENSE" -> {
                binding.title.setText(R.string.label_upload_driving_licence)
                binding.description.setText(R.string.desc_place_a_valid_driving_licence)
                binding.cameraAccess.description = getString(R.string.camera_access_for_driving_license)
            }
        }
    }

    /**
     * Passing null for projection, selection and args asks for all columns of every image; sorting
     * by DATE_ADDED descending puts the newest image first, and its DATA path becomes the gallery
     * button's thumbnail. A null cursor, no rows or a null path leave the button unchanged.
     */
    private fun loadLatestGalleryImage() {
        val projection = null
        val selection = null
        val selectionArgs = null
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrder,
        )?.use { cursor ->
            cursor.moveToFirst()
            // The result of moveToFirst is not checked, so this count check is what keeps an empty
            // result from being read.
            if (cursor.count > 0) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val path = cursor.getString(columnIndex)
                if (path != null) {
                    showGalleryThumbnail(path)
                }
            }
        }
    }

    /**
     * Both requests run one after the other in a single coroutine, so the library prompt only
     * follows once the camera answer has updated the UI. The library request's return value is
     * ignored and the grant is checked again with isGranted before the thumbnail is loaded.
     */
    private fun requestCameraPermission() {
        lifecycleScope.launch {
            val isCameraAccessGranted = requestPermissionAccess(Manifest.permission.CAMERA)
            updateCameraAccess(isCameraAccessGranted)

            requestPermissionAccess(photoLibraryPermission())
            if (isGranted(photoLibraryPermission())) {
                loadLatestGalleryImage()
            }
        }
    }

    /**
     * Stops silently if library access is still denied. Otherwise it refreshes the thumbnail,
     * waits for the picker's result and finishes only when that result carries a Photo.
     */
    private fun selectImage() {
        lifecycleScope.launch {
            requestPhotoLibraryAccess()
            if (!isGranted(photoLibraryPermission())) {
                return@launch
            }
            loadLatestGalleryImage()
            val intent = ImagePickerActivity.IntentFactory.createIntent(applicationContext)
            val result = requestActivityResult(intent)
            // On API 33 and later the typed getParcelableExtra is used; older versions read an
            // untyped Parcelable and safe-cast it, so a value that is not a Photo gives null.
            // Missing result data or a missing extra also gives null and the activity stays open.
            val photo = result.data?.let { data ->
                if (DeviceInfo.isAtLeastTiramisu()) {
                    if (data.hasExtra("PARAM_IMAGE")) data.getParcelableExtra("PARAM_IMAGE", Photo::class.java) else null
                } else if (data.hasExtra("PARAM_IMAGE")) {
                    data.getParcelableExtra<Parcelable>("PARAM_IMAGE") as? Photo
                } else {
                    null
                }
            }
            photo?.let { finishWithPhoto(it) }
        }
    }

    private fun showGalleryThumbnail(path: String) {
        // Starts the Glide load on the main thread whichever thread calls this method; center-crop
        // and then 8dp rounded corners shape the thumbnail inside the button.
        runOnUiThread {
            Glide.with(binding.gallery)
                .load(path)
                .placeholder(R.drawable.camera_gallery)
                .error(R.drawable.camera_gallery)
                .transform(
                    CenterCrop(),
                    RoundedCorners(resources.getDimensionPixelSize(R.dimen.dp_8)),
                )
                .into(binding.gallery)
        }
    }

    /**
     * CameraCallback
     */
    override fun onPhotoCaptured(file: File) {
        lifecycleScope.launch {
            showCameraLoading()

            // The frame size is read on the main thread before switching to IO, because views
            // should not be touched from the background dispatcher.
            val cropFrameWidth = binding.cropFrame.width
            val cropFrameHeight = binding.cropFrame.height

            val croppedImagePath = withContext(Dispatchers.IO) {
                val bitmap = BitmapFactory.decodeFile(file.path)
                // If decoding fails or the file is missing, the original path is returned
                // uncropped.
                if (file.isFile && file.exists() && bitmap != null) {
                    // Example: with a 900x600 frame and a 3000-pixel-wide bitmap the crop is
                    // 900x600 and left = (3000 - 900) / 2 = 1050. With a 600-pixel-wide bitmap the
                    // crop is 600 wide and 600 / 900 * 600 = 400 high, which keeps the frame's
                    // aspect ratio.
                    val (width, height) = if (cropFrameWidth <= bitmap.width) {
                        cropFrameWidth to cropFrameHeight
                    } else {
                        bitmap.width to (bitmap.width * 1.0 / cropFrameWidth * cropFrameHeight).toInt()
                    }
                    val left = (bitmap.width - width) / 2
                    val top = (bitmap.height - height) / 2
                    val section = Rect(
                        left,
                        top,
                        width + left,
                        height + top,
                    )
                    DrawableUtils.cropAndSave(bitmap, section)
                } else {
                    file.path
                }
            }
            hideCameraLoading()
            // The Photo holds the original file path and the cropped path, which is the original
            // path again when cropping was skipped.
            finishWithPhoto(Photo(file.path, croppedImagePath))
        }
    }

    /**
     * Result contract for callers: RESULT_OK with the Photo under PARAM_IMAGE.
     */
    private fun finishWithPhoto(it: Photo) {
        val intent = Intent().apply {
            putExtra("PARAM_IMAGE", it)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A grant hides the access panel, shows the preview and enables capture and torch; a denial
     * does the reverse. isRationale comes from hasPermissions for CAMERA rather than from the
     * granted argument.
     */
    private fun updateCameraAccess(granted: Boolean) {
        binding.cameraAccess.visibility = if (granted) View.GONE else View.VISIBLE
        binding.cameraAccess.isRationale = (
            hasPermissions(Manifest.permission.CAMERA)
        )

        binding.cameraPreview.visibility = if (granted) View.VISIBLE else View.GONE
        binding.capture.isEnabled = granted
        binding.torch.isEnabled = granted
    }

    /**
     * These builders set PARAM_TYPE to the exact strings that the when branches above match.
     */
    companion object IntentFactory {

        fun buildAgeVerificationIntent(context: Context): Intent {
            return Intent(context, ImageCaptureActivity::class.java).apply {
                putExtra("PARAM_TYPE", "TYPE_AGE_VERIFICATION")
            }
        }

        fun buildDrivingLicenseIntent(context: Context): Intent {
            return Intent(context, ImageCaptureActivity::class.java).apply {
                putExtra("PARAM_TYPE", "TYPE_DRIVING_LICENSE")
            }
        }

    }

}
