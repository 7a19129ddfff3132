/*
 * Shows a just-taken helmet selfie for a trip and lets the rider upload it or discard it to
 * retake. init reads the trip id and image path from the intent built by createIntent, loads the
 * file into the preview with Glide, styles the buttons and starts observing the view model's
 * upload result. Tapping upload shows a loading state and calls uploadHelmetSelfie. The observer
 * later hides it and, on a true result, posts a pending-trip refresh, opens the home screen and
 * deletes the local photo.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.hhyu.neuron.R
import com.zensarix.business.event.RefreshPendingTripEvent
import com.zensarix.business.view.uikit.TweakableOutlineProvider
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.viewmodels.PhotoManageViewModel
import java.io.File
import org.greenrobot.eventbus.EventBus
import com.zensarix.business.util.AppState
import com.zensarix.business.util.AppUtils

class HelmetSelfiePreviewActivity : BaseActivity() {

    @BindView(R.id.iv_preview)
    lateinit var previewImage: ImageView

    @BindView(R.id.tx_helmet_selfie_preview_title)
    lateinit var txHelmetSelfiePreviewTitle: TextView

    @BindView(R.id.btn_upload_helmet)
    lateinit var btnUploadHelmet: ImageView

    @BindView(R.id.btn_retake_helmet)
    lateinit var btnRetakePhoto: ImageView

    /**
     * Set in init with getLongExtra and a default of -1, so after init it is never null and a
     * missing extra becomes -1.
     */
    private var tripId: Long? = null
    private var imagePath: String? = null

    private val viewModel by viewModels<PhotoManageViewModel>()

    override fun getLayoutId(): Int =
        R.layout.activity_helmet_selfie_preview

    override fun getScreenName() = "helmet_selfie_preview_screen"

    override fun getAnalyticsEventName(): String = "Trip HelmetSelfiePreview Viewed"

    companion object {
        fun createIntent(context: Context, tripId: Long?, imagePath: String): Intent {
            return Intent(context, HelmetSelfiePreviewActivity::class.java).apply {
                putExtra("image", imagePath)
                putExtra("trip_id", tripId)
            }
        }
    }

    override fun init() {
        previewImage.visibility = View.VISIBLE
        txHelmetSelfiePreviewTitle.visibility = View.VISIBLE
        findViewById<View>(R.id.view_retake).visibility = View.VISIBLE
        findViewById<View>(R.id.view_upload).visibility = View.VISIBLE
        tripId = intent.getLongExtra("trip_id", -1)
        imagePath = intent.getStringExtra("image")

        Glide.with(this)
            .load(imagePath)
            .into(previewImage)

        setupViews()
        observeUpload()
    }

    private fun setupViews() {
        // The title is rewritten only when the incentive is positive; at zero or below, the
        // layout's own text stays and no slide-in animation runs.
        val amount = AppState.getInstance().helmetIncentive
        if (amount > 0.0) {
            val message = getString(R.string.label_helmet_selfie_preview_title, AppUtils.formatHelmetIncentive(amount))
            val boldText = getString(R.string.label_helmet_selfie_preview_title_bold)

            txHelmetSelfiePreviewTitle.text = AppUtils.boldPart(this, message, boldText)
            val anim = AnimationUtils.makeInChildBottomAnimation(this)
            txHelmetSelfiePreviewTitle.startAnimation(anim)
        }
        
        val radius = resources.getDimensionPixelOffset(R.dimen.space_xxxlarge)
        // One provider instance is shared by both buttons, and its corner radius is the
        // space_xxxlarge dimension in pixels.
        val provider = TweakableOutlineProvider(
            radius.toFloat(),
            1f,
            1f,
            0,
            0
        )

        // A non-zero elevation makes the outline cast a shadow; the value is in pixels.
        btnUploadHelmet.apply {
            outlineProvider = provider
            elevation = 4f
        }

        btnRetakePhoto.apply {
            outlineProvider = provider
            elevation = 4f
        }
    }

    private fun observeUpload() {
        // hideLoading runs for every emitted value, so a false or null result still clears the
        // loading state started in onUploadClicked; only exactly true counts as success.
        viewModel.getHelmetSelfieUploadedLiveData().observe(this) { success ->
            hideLoading()
            if (success == true) {
                onUploadSuccess()
                // The local photo is no longer needed once the upload has succeeded; after a
                // failure it stays for another try.
                imagePath?.let { File(it).let { f -> if(f.exists()) f.delete() } }
            }
        }
    }

    private fun onUploadSuccess() {
        // Posted on the default bus before HomeActivity is started; this activity does not call
        // finish here.
        EventBus.getDefault().post(RefreshPendingTripEvent())
        showToast(R.string.label_helmet_upload_msg)
        startActivity(HomeActivity.newIntent(this))
    }

    @OnClick(R.id.view_retake)
    fun onRetakeClicked() {
        AnalyticsTracker2.getInstance().trackEvent("click_retake_parking_photo")
        AnalyticsTracker2.log("Trip HelmetSelfie Retake Clicked")
        // imagePath!! throws if the "image" extra was absent; otherwise the file is deleted only
        // if it still exists, then the screen closes.
        File(imagePath!!).let { f -> if(f.exists()) f.delete() }
        finish()
    }

    @OnClick(R.id.view_upload)
    fun onUploadClicked() {
        // When AppUtils.isBlocked() is true, this returns before any loading state or upload.
        if (AppUtils.isBlocked()) return
        tripId?.let {
            showLoading()
            // A null path is sent as an empty string, and the result comes back through the
            // observer set up in observeUpload.
            viewModel.uploadHelmetSelfie(imagePath ?: "", it)
        }
    }
}
