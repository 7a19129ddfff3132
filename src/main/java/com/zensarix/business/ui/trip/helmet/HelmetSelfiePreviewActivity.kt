/*
 * Shows a captured helmet selfie and lets the rider upload it or retake it. The image path and
 * trip id arrive as extras written by newIntent. Uploads go through PhotoManageViewModel, and a
 * true value on its uploaded LiveData deletes the local file, posts RefreshPendingTripEvent, shows
 * a toast, sets RESULT_OK and finishes; view-model errors go to handleApiError. Retake deletes the
 * file and finishes without a result.
 */
package com.zensarix.business.ui.trip.helmet

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.RefreshPendingTripEvent
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setSafeOnClickListener
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.uikit.TweakableOutlineProvider
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PhotoManageViewModel
import databinding.ActivityHelmetSelfiePreviewBinding
import org.greenrobot.eventbus.EventBus
import java.io.File

class HelmetSelfiePreviewActivity : NeuronViewModelBaseActivity() {

    private val binding by lazy { ActivityHelmetSelfiePreviewBinding.bind(findViewById(R.id.root)).apply {
        setLifecycleOwner(this@HelmetSelfiePreviewActivity)
    }}

    private val viewModel by viewModels<PhotoManageViewModel>()

    /**
     * Hands the view model to the base activity through this list.
     */
    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    override fun getLayoutResId(): Int =
        R.layout.activity_helmet_selfie_preview

    override fun getScreenName(): String = "helmet_selfie_preview_screen"

    override fun getAnalyticsEventName(): String = "Trip HelmetSelfiePreview Viewed"

    private var tripId: Long? = null
    private var imagePath: String? = null

    /**
     * Reads the extras before loading the image and wiring the listeners and observers, since
     * uploadPhoto and both deletions depend on tripId and imagePath.
     */
    override fun init() {
        // getLongExtra returns -1 when the extra is absent.
        tripId = intent.getLongExtra(EXTRA_TRIP_ID, -1)
        imagePath = intent.getStringExtra(EXTRA_IMAGE)
        binding.preview.loadImage(imagePath)
        setupPreview()
        initListener()
        initObserver()
    }

    private fun initListener() {
        binding.retakeContainer.setSafeOnClickListener {
            retakePhoto()
        }
        binding.uploadContainer.setSafeOnClickListener {
            uploadPhoto()
        }
    }

    private fun initObserver() {
        // Reacts only to true; false or null uploads are ignored. The local photo is deleted
        // before success is reported, and the exists check skips the delete for a missing file.
        observe(viewModel.getHelmetSelfieUploadedLiveData()) {
            if (it == true) {
                imagePath?.let { path -> File(path).takeIf { file -> file.exists() }?.delete() }
                onUploadSucceeded()
            }
        }
        observe(viewModel.errors) {
            handleApiError(it)
        }
    }

    private fun setupPreview() {
        val helmetIncentive = CityConfigMgr.getInstance().helmetIncentive
        if (helmetIncentive > 0){
            binding.rewardAmount.text = CurrencyFormatter.formatWithCurrency(helmetIncentive)
        }
        // One provider instance is shared by the upload and retake buttons so both get the same
        // outline, and the 4f elevation casts a shadow that follows it.
        val outlineProvider = TweakableOutlineProvider(
            resources.getDimensionPixelOffset(R.dimen.space_xxxlarge).toFloat(),
            1f,
            1f,
            0,
            0
        )
        binding.upload.apply {
            this.outlineProvider = outlineProvider
            elevation = 4f
        }
        binding.retake.apply {
            this.outlineProvider = outlineProvider
            elevation = 4f
        }
    }

    /**
     * Logs the retake on both analytics services, removes the rejected photo, and finishes without
     * setting a result, which leaves HelmetSelfieActivity open to take another.
     */
    private fun retakePhoto() {
        LeanplumMgr.getLazyInstance().track("click_retake_parking_photo")
        AnalyticsTracker2.trackEvent("Trip HelmetSelfie Retake Clicked")
        imagePath?.let { path -> File(path).takeIf { it.exists() }?.delete() }
        finish()
    }

    /**
     * The event lets pending-trip listeners refresh, and RESULT_OK makes HelmetSelfieActivity
     * finish as well.
     */
    private fun onUploadSucceeded() {
        EventBus.getDefault().post(RefreshPendingTripEvent())
        showToast(R.string.label_helmet_upload_msg)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Uploads only when tripId is non-null, and a null path is sent as an empty string.
     */
    private fun uploadPhoto() {
        tripId?.let {
            viewModel.uploadHelmetSelfie(imagePath.orEmpty(), it)
        }
    }

    companion object {

        private const val EXTRA_IMAGE = "image"
        private const val EXTRA_TRIP_ID = "trip_id"

        /**
         * Stores the path and the nullable trip id under the keys that init reads back.
         */
        fun newIntent(context: Context, tripId: Long?, imagePath: String) = Intent(context, HelmetSelfiePreviewActivity::class.java)
            .apply {
                putExtra(EXTRA_IMAGE, imagePath)
                putExtra(EXTRA_TRIP_ID, tripId)
            }
    }
}
