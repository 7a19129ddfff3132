/*
 * Shows a user's submitted concession evidence and its review status. At startup, init hides the
 * unused card parts, requests the evidence from EvidenceViewModel, builds the three-column media
 * grid, and then subscribes to the view model's evidence and error streams. Each time evidence
 * arrives, the name, type and image grid are filled, and a background colour, an analytics event
 * and an action button are chosen for the status. A verified status leads to the pass page and a
 * failed one to the upload page, and both close this screen; tapping an image opens a preview
 * dialog.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.model.EvidenceResponse
import com.zensarix.business.model.EvidenceStatusMode
import com.zensarix.business.model.MediaEntity
import com.zensarix.business.model.transformEvidenceStatusToEnum
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.view.adapter.MediaDisplayAdapter
import com.zensarix.business.view.fragment.MediaPreviewFragment
import com.zensarix.business.viewmodels.EvidenceViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityReviewEvidenceBinding

class ReviewEvidenceActivity : NeuronViewModelBaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_review_evidence
    /**
     * Gives the base activity this screen's single view model as a one-item list.
     */
    override val viewModels: List<NeuronViewModel>
        get() = listOf(evidenceViewModel)

    companion object IntentFactory {

        // pageFrom may be null, and the extra key must stay identical to the one the pageFrom
        // property reads back.
        fun createIntent(
            context: Context,
            pageFrom: String? = null,
        ): Intent {
            return Intent(context, ReviewEvidenceActivity::class.java).apply {
                putExtra("PARAM_PAGE_FROM", pageFrom)
            }
        }

    }

    private val evidenceViewModel: EvidenceViewModel by viewModels()
    private val pageFrom: String? by lazy { intent.getStringExtra("PARAM_PAGE_FROM") }
    /**
     * Binds lazily on first use to the view already inflated under R.id.root, with this activity
     * as lifecycle owner so that bound observable data follows the screen's lifecycle.
     */
    private val binding: ActivityReviewEvidenceBinding by lazy {
        ActivityReviewEvidenceBinding.bind(findViewById(R.id.root)).apply { lifecycleOwner = this@ReviewEvidenceActivity }
    }
    /**
     * Assigned in initRecyclerView and read by renderEvidence, so it must be set before any
     * evidence is rendered, or access throws.
     */
    private lateinit var mediaDisplayAdapter: MediaDisplayAdapter

    fun openSupportPage() {
        startActivity(
            WebViewActivity.IntentFactory.buildIntent(
                this,
                "",
                "https://help.example/hc/en-us/sections/concession-program",
                ""
            ))
    }

    override fun initBackPressedCallback() {
        // Back always just closes this screen, with no further handling.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    override fun init() {
        // initViews runs before observer, so the load request and the adapter both exist before
        // evidence results are observed.
        initViews()
        observer()
    }

    private fun initRecyclerView() {
        // Media thumbnails are laid out three per row.
        binding.layoutEvidenceCard.rvMedia.layoutManager = GridLayoutManager(this, 3)
        mediaDisplayAdapter = MediaDisplayAdapter().apply {
            onItemClickListener = onItemClick@{
                // Null items are dropped here, so only real entities reach the preview.
                it ?: return@onItemClick
                openMediaPreview(it)
            }
        }
        binding.layoutEvidenceCard.rvMedia.adapter = mediaDisplayAdapter
    }

    private fun initViews() {
        hideOptionalViews()
        initRecyclerView()
    }

    private fun observer() {
        observe(evidenceViewModel.concessionInfo) {
            renderEvidence(it)
        }
        observe(evidenceViewModel.errors) {
            handleApiError(it)
        }
    }

    private fun renderDifferentEvidenceStatusView(response: EvidenceResponse) {
        binding.evidenceStatusView.setEvidenceStatus(response)
        // The raw status is mapped to an enum; any value other than VERIFIED or FAILED falls into
        // the else branch and is reported as pending.
        val status = transformEvidenceStatusToEnum(response.status)

        when (status) {
            EvidenceStatusMode.VERIFIED -> {
                AnalyticsTracker2.track(
                    "Profile ConcessionSubmission Viewed",
                    mapOf("concession_status" to "pass")
                )
                binding.statusBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.green_85))
                // The action button opens the pass page, which also closes this screen.
                binding.evidenceStatusView.actionClickListener = { startPassPage() }
            }
            EvidenceStatusMode.FAILED -> {
                AnalyticsTracker2.track(
                    "Profile ConcessionSubmission Viewed",
                    mapOf("concession_status" to "fail")
                )
                binding.statusBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.red_89))
                // Reapplying records the rejection remark first, then replaces this screen with
                // the upload page.
                binding.evidenceStatusView.actionClickListener = {
                    AnalyticsTracker2.track(
                        "Profile ConcessionSubmission Reapply Clicked",
                        mapOf("concession_rejection_reason" to response.remark)
                    )
                    openUploadPage()
                }
            }
            else -> {
                // Pending and other statuses set no action listener here, so actionClickListener
                // keeps whatever it held before.
                AnalyticsTracker2.track(
                    "Profile ConcessionSubmission Viewed",
                    mapOf("concession_status" to "pending")
                )
                binding.statusBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.cyan_86))
            }
        }
    }

    /**
     * Hides the parts of the evidence card this page doesn't use, then loads the evidence.
     */
    private fun hideOptionalViews() {
        binding.layoutEvidenceCard.tvMissEvidence.visibility = View.GONE
        binding.layoutEvidenceCard.llAddPhoto.visibility = View.GONE
        evidenceViewModel.loadConcessionInfo()
    }

    private fun renderEvidence(response: EvidenceResponse) {
        binding.layoutEvidenceCard.tvFullName.text = response.fullName
        binding.layoutEvidenceCard.tvType.text = response.type
        // Each image becomes one MediaEntity built from its large URL, which may be null, so two
        // images give two grid cells. If images is null, the adapter is not updated and keeps its
        // earlier data.
        response.images?.map { MediaEntity(it.image?.large) }
            ?.let {
                mediaDisplayAdapter.setData(it)
            }
        renderDifferentEvidenceStatusView(response)
    }

    private fun openMediaPreview(mediaEntity: MediaEntity) {
        AnalyticsTracker2.track("Profile ConcessionReview Image Clicked")
        val fragment = MediaPreviewFragment.newInstance(mediaEntity)
        // Shown as a dialog fragment under a fixed tag in the support fragment manager.
        fragment.show(supportFragmentManager, "MediaPreviewFragment")
    }

    private fun startPassPage() {
        startActivity(
            PassActivity.createIntent(
                context = this,
                fromPage = "PAGE_FROM_REVIEW_EVIDENCE_PAGE",
                eventSource = PassEventSourceType.CONCESSION.type
            )
        )
        // Finishing removes this review screen, so pressing back on the pass page does not return
        // here.
        finish()
    }

    private fun openUploadPage() {
        startActivity(
            UploadEvidenceActivity.createIntent(
                this
            )
        )
        // Closing here means pressing back on the upload page does not return to this review.
        finish()
    }
}
