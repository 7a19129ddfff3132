/*
 * Hosts the camera navigation flow for one evidence entry, uploads each photo it receives and then
 * opens the evidence edit form or returns to capture. init must inflate the nav graph before
 * observers are registered. A single photo comes through CameraShareViewModel.media and a batch
 * through mediaList. Both feed PhotoManageViewModel.uploadPhoto, and every upload result arrives
 * through the same uploaded-file LiveData. pendingCount and singlePhotoMode are shared by all
 * three observers and tell that result callback whether to count down a batch or continue after a
 * single photo.
 */
package com.zensarix.business.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.hhyu.neuron.R
import com.zensarix.business.extension.photoLibraryPermission
import com.zensarix.business.model.EvidenceType
import com.zensarix.business.model.MediaEntity
import com.zensarix.business.model.NeuronFile
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.fragment.FragmentNavActions
import com.zensarix.business.viewmodels.CameraShareViewModel
import com.zensarix.business.viewmodels.PhotoManageViewModel
import com.zensarix.business.viewmodels.UploadFileType

class CameraHostActivity : BaseActivity() {
    private val layoutId = R.layout.activity_camera_host
    private val cameraShareViewModel: CameraShareViewModel by viewModels()
    private val photoManageViewModel: PhotoManageViewModel by viewModels()
    private val permissions: List<String> = listOf(
        Manifest.permission.CAMERA,
        photoLibraryPermission()
    )

    /**
     * Defaults to false, which makes the how-to screen the start destination.
     */
    private val directToCamera: Boolean by lazy {
        intent.getBooleanExtra("PARAM_DIRECT_TO_CAMERA", false)
    }

    /**
     * From Tiramisu on, the typed getSerializableExtra overload is used, and the untyped one
     * before that. The as? cast turns a missing extra or one of another type into null.
     */
    private val evidenceType: EvidenceType? by lazy {
        val evidence = if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra("PARAM_EVIDENCE_TYPE")) {
                intent.getSerializableExtra("PARAM_EVIDENCE_TYPE", EvidenceType::class.java)
            } else {
                null
            }
        } else {
            if (intent.hasExtra("PARAM_EVIDENCE_TYPE")) {
                intent.getSerializableExtra("PARAM_EVIDENCE_TYPE")
            } else {
                null
            }
        }
        evidence as? EvidenceType
    }

    private val fullName: String? by lazy {
        intent.getStringExtra("PARAM_FULL_NAME")
    }

    // Number of uploads still in progress
    private var pendingCount = 0
    // True while a single photo is uploaded, false for a list of photos
    private var singlePhotoMode = true

    private fun openCameraNavGraph() {
        val host =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.navigation.nav_camera)
        // The start destination is chosen before setGraph, because the graph is applied with it at
        // once.
        graph.setStartDestination(
            if (directToCamera) {
                R.id.take_photo_fragment
            } else {
                R.id.how_to_take_photo_fragment
            }
        )
        navController.setGraph(
            graph,
            bundleOf(
                "isCardType" to (evidenceType?.isCardType == true)
            )
        )
    }

    private fun openEditEvidenceForm() {
        startActivity(EditEvidenceFormActivity.createIntent(this, fullName, evidenceType))
        // Finishing removes this host from the back stack, so returning from the form does not
        // reopen the camera.
        finish()
    }

    private  fun navigateToCapture() {
        val host =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = host.navController
        navController.navigate(
            FragmentNavActions.actionFor(evidenceType?.isCardType == true)
        )
    }

    private fun finishOrContinue() {
        // Comparing with false skips a null evidenceType, which then falls through to the
        // photo-count check like a card type. For example, with a card type and photoCount() at 1,
        // the user is sent back to capture.
        if (evidenceType?.isCardType == false) {
            openEditEvidenceForm()
        } else if (AppSettings.photoCount() >= 2) {
            openEditEvidenceForm()
        } else {
            navigateToCapture()
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    fun observeViewModels() {
        // Starts one upload per media path. A single upload result callback then counts each one
        // down through onListUploadEnded.
        cameraShareViewModel.mediaList.observe(this) { mediaList ->
            singlePhotoMode = false
            showLoading()
            pendingCount = 0
            for (media in mediaList) {
                // Entries without a path are skipped and not counted. For example, three items
                // with one null path give pendingCount 2, so two results are needed before the
                // form opens.
                val path = media.path ?: continue
                pendingCount++
                photoManageViewModel.uploadPhoto(path, UploadFileType.CONCESSION_ID)
            }
            // If no item had a path, nothing will call back, so loading is hidden here and the
            // form is not opened.
            if (pendingCount <= 0) {
                hideLoading()
            }
        }

        photoManageViewModel.getUploadedFileLiveData().observe(this) { neuronFile ->
            if (neuronFile?.id != null) {
                addMediaEntity(neuronFile)
                if (singlePhotoMode) {
                    hideLoading()
                    finishOrContinue()
                } else {
                    onListUploadEnded()
                }
            } else if (singlePhotoMode) {
                hideLoading()
            } else {
                onListUploadEnded()
            }
        }

        cameraShareViewModel.media.observe(this) { media ->
            singlePhotoMode = true
            showLoading()
            pendingCount = 1
            // A photo without a path cannot be uploaded, so loading is hidden and the emission
            // ends without an upload.
            val path = media.path ?: run {
                hideLoading()
                return@observe
            }
            photoManageViewModel.uploadPhoto(path, UploadFileType.CONCESSION_ID)
        }
    }

    /**
     * One upload of a photo list ended, uploaded or failed; the edit form opens once none is left.
     */
    private fun onListUploadEnded() {
        pendingCount--
        if (pendingCount <= 0) {
            hideLoading()
            openEditEvidenceForm()
        }
    }

    /**
     * Inserting at index 0 keeps the most recently uploaded file first in the pending list.
     */
    private fun addMediaEntity(neuronFile: NeuronFile) {
        AppSettings.pendingMedia().add(
            0,
            MediaEntity(
                path = neuronFile.imagePath,
                fileId = neuronFile.id,
                isCard = evidenceType?.isCardType == true
            )
        )
    }

    override fun init() {
        openCameraNavGraph()
        observeViewModels()
    }

    companion object CameraHostLauncher {
        fun newIntent(
            context: Context,
            directToCamera: Boolean,
            fullName: String?,
            evidenceType: EvidenceType?
        ): Intent {
            // These extra keys must match the ones read by the lazy properties above.
            return Intent(context, CameraHostActivity::class.java).apply {
                putExtra("PARAM_DIRECT_TO_CAMERA", directToCamera)
                putExtra("PARAM_FULL_NAME", fullName)
                putExtra("PARAM_EVIDENCE_TYPE", evidenceType)
            }
        }
    }
}
