/*
 * Previews a parking photo from a file path and lets the user upload it to a trip or discard it.
 * The result code tells the caller which one happened. An upload goes through
 * PhotoManageViewModel, and any emission from its parking-photo-uploaded LiveData ends the screen
 * with RESULT_OK. Close and retake both end it with RESULT_CANCELED. The base class's
 * onShowLoading and onHideLoading hooks drive a single loading dialog. Once the activity is
 * finishing, the image file is deleted whatever the outcome.
 */
package com.zensarix.business.ui.trip.parking

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PhotoManageViewModel
import databinding.ActivityParkingPhotoPreviewBinding
import java.io.File

class ParkingPhotoPreviewActivity : NeuronViewModelBaseActivity() {

    companion object {
        /**
         * The "imagePath" and "tripId" keys must match the ones getImagePath and getTripId read
         * back.
         */
        fun createIntent(
            context: Context,
            tripId: Long,
            imagePath: String,
        ): Intent {
            return Intent(context, ParkingPhotoPreviewActivity::class.java).apply {
                putExtra("imagePath", imagePath)
                putExtra("tripId", tripId)
            }
        }
    }

    private val viewModel: PhotoManageViewModel by viewModels()

    private val layoutResId = R.layout.activity_parking_photo_preview

    /**
     * Looks up R.id.root, so it can only be read after the layout is set; init is its first use.
     */
    private val binding: ActivityParkingPhotoPreviewBinding by lazy {
        ActivityParkingPhotoPreviewBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@ParkingPhotoPreviewActivity
        }
    }

    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun init() {
        binding.run {
            close.setSafeClickListener {
                cancelAndFinish()
            }
            upload.setSafeClickListener {
                uploadPhoto()
            }
            // Retake ends the screen the same way as close, so the caller cannot tell the two
            // apart.
            retake.setSafeClickListener {
                cancelAndFinish()
            }

            // A missing extra passes null through to loadImage.
            preview.loadImage(getImagePath())
        }

        initObserver()
    }

    private fun getImagePath(): String? {
        return intent.getStringExtra("imagePath")
    }

    private fun getTripId(): Long {
        // A missing id reads as 0, which uploadPhoto rejects.
        return intent.getLongExtra("tripId", 0L)
    }

    private fun initObserver() {
        // The emitted value is ignored, and any emission counts as a finished upload.
        observe(viewModel.getParkingPhotoUploadedLiveData()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun uploadPhoto() {
        val imagePath = getImagePath()
        val tripId = getTripId()
        // With no path, or an intent without tripId (read as 0), this returns silently and the
        // screen stays open.
        if (imagePath == null || tripId <= 0) {
            return
        }
        viewModel.uploadParkingPhoto(imagePath, tripId)
    }

    private var loadingDialog: LoadingDotDialog? = null

    override fun onShowLoading() {
        // Dismissing any earlier dialog first means repeated calls leave only one dialog tracked
        // and shown.
        onHideLoading()
        loadingDialog = LoadingDotDialog.create(getString(R.string.label_submitting_photo))
        loadingDialog?.show(supportFragmentManager, "LoadingDotDialog")
    }

    override fun onHideLoading() {
        // When no dialog is held, the safe call skips dismiss and the field just stays null.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the screen finishes, whatever the result, so the image at imagePath never
        // outlives this screen.
        if (isFinishing) {
            // isFinishing is false when the activity is recreated for a configuration change, so
            // the file survives for the new instance.
            deleteTempImage()
        }
    }

    private fun deleteTempImage() {
        getImagePath()?.let {
            // The Boolean from delete is ignored, so a failed deletion goes unnoticed.
            File(it).delete()
        }
    }
}
