/*
 * Previews a helmet photo tied to a QR code and lets the user upload it or go back. Intent extras
 * carry the image path and the qrCode. The upload goes through PhotoManageViewModel, and its
 * result LiveData decides the activity result: RESULT_OK on success, RESULT_CANCELED on close or
 * retake, and RESULT_FIRST_USER after an upload error dialog. The image file is deleted when the
 * activity finishes and is destroyed.
 */
package com.zensarix.business.ui.trip.helmetcheck

import databinding.ActivityHelmetRequirePhotoPreviewBinding
import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import androidx.activity.viewModels
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClick
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PhotoManageViewModel
import java.io.File

class HelmetRequirePhotoPreviewActivity :
    NeuronViewModelBaseActivity() {

    companion object {
        fun createIntent(
            context: Context,
            qrCode: Long,
            imagePath: String
        ): Intent {
            return Intent(
                context,
                HelmetRequirePhotoPreviewActivity::class.java
            ).apply {
                putExtra("imagePath", imagePath)
                putExtra("qrCode", qrCode)
            }
        }
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_helmet_require_photo_preview

    private var loadingDialog: LoadingDotDialog? = null

    private val imagePath: String?
        get() = intent.getStringExtra("imagePath")

    /**
     * Reads as 0 when the extra is missing, and uploadPhoto treats 0 as having no valid code.
     */
    private val qrCode: Long
        get() = intent.getLongExtra(
            "qrCode", 0L
        )

    private val binding by lazy {
        ActivityHelmetRequirePhotoPreviewBinding
            .bind(findViewById(R.id.root_layout))
            .apply { setLifecycleOwner(this@HelmetRequirePhotoPreviewActivity) }
    }

    private val viewModel: PhotoManageViewModel by viewModels()

    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    override fun init() {
        initListeners()

        binding.preview.loadImage(imagePath)
        initObserver()
        binding.description.text = getString(R.string.helmet_photo_preview_description)
    }

    /**
     * The photo is deleted whatever the outcome, even after a successful upload, so callers must
     * not count on the file outliving this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) deleteImageFile()
    }

    private fun initListeners() {
        binding.close.onClick {
            closeWithCancel()
        }
        binding.upload.onClick {
            uploadPhoto()
        }
        binding.retake.onClick {
            closeWithCancel()
        }
    }

    private fun closeWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun uploadPhoto() {
        // Uploads only when there is a path and a positive qrCode; otherwise the tap does nothing
        // and no result arrives.
        if (imagePath != null && qrCode > 0L) {
            viewModel.uploadHelmetPhoto(imagePath!!, qrCode)
        }
    }

    private fun initObserver() {
        // A null result counts as a failure, just as false does.
        observe(viewModel.uploadResult()) { ok ->
            if (ok == true) {
                setResult(RESULT_OK)
                finish()
            } else {
                // After the error dialog the caller receives RESULT_FIRST_USER (1)
                HomeDialogManager.showMessageDialog(this, getString(R.string.msg_operation_failed)) {
                    setResult(RESULT_FIRST_USER)
                    finish()
                }
            }
        }
    }

    /**
     * File.delete returns false instead of throwing when the file is absent, so a missing file
     * raises no error here.
     */
    private fun deleteImageFile() {
        imagePath?.let {
            val file = File(it)
            file.delete()
        }
    }

    override fun onShowLoading() {
        // Dismissing any current dialog first keeps at most one loading dialog on screen when
        // startLoading is called repeatedly.
        onHideLoading()
        loadingDialog = LoadingDotDialog
            .create(
                getString(R.string.uploading)
            )
            .also { loadingDialog ->
                loadingDialog?.show(
                    supportFragmentManager,
                    "LoadingDotDialog",
                )
            }
    }

    override fun onHideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

}
