/*
 * Shows a rider's special discounts. A parcelled PassSpecialDiscount arrives in the launching
 * Intent, and init turns it into a "Verified: ..." banner with bullet points and a list of
 * tappable discount rows. The banner combines the organization type's category with a concession
 * label once the evidence status is VERIFIED. Only CONCESSION rows carry a status badge. Tapping a
 * concession row opens the evidence step that matches the current status, while any other row
 * opens the organization email dialog. The view model is handed to the base class through
 * viewModels, and its errors are forwarded to handleApiError.
 */
package com.zensarix.business.ui.pass.discount

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.model.DiscountEntry
import com.zensarix.business.model.EvidenceStatusMode
import com.zensarix.business.model.PassSpecialDiscount
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.view.activity.EnterEvidenceFullNameActivity
import com.zensarix.business.view.activity.ReviewEvidenceActivity
import com.zensarix.business.view.activity.UploadEvidenceActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityConcessionBinding
import databinding.ItemPassDiscountBinding
import java.util.Locale

@AndroidEntryPoint(PassBaseActivity::class)
class PassSpecialDiscountActivity : Hilt_PassSpecialDiscountActivity() {

    private val layoutResId = R.layout.activity_concession

    private val viewModel: PassSpecialDiscountViewModel by viewModels()

    /**
     * Binds to the already inflated view with id root, so it must not be read before the base
     * class has set the content view. Setting lifecycleOwner lets LiveData used in the layout
     * follow this activity.
     */
    private val binding: ActivityConcessionBinding by lazy {
        ActivityConcessionBinding.bind(findViewById<View>(R.id.root)).apply {
            lifecycleOwner = this@PassSpecialDiscountActivity
        }
    }

    /**
     * Uses the typed overload on Tiramisu and later and the deprecated untyped one before that.
     * The final as? cast yields null when the extra is absent or of another type, so every later
     * use treats the concession as optional.
     */
    private val concession: PassSpecialDiscount? by lazy {
        if (DeviceInfo.instance.isAtLeastTiramisu()) {
            if (intent.hasExtra("PARAM_CONCESSION")) {
                intent.getParcelableExtra(
                    "PARAM_CONCESSION",
                    PassSpecialDiscount::class.java
                )
            } else {
                null
            }
        } else {
            @Suppress("DEPRECATION") if (intent.hasExtra("PARAM_CONCESSION")) intent.getParcelableExtra<Parcelable>(
                "PARAM_CONCESSION"
            ) else null
        } as? PassSpecialDiscount
    }

    override fun getLayoutResId(): Int = layoutResId

    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    /**
     * Logs the click to both analytics tools, then opens the help page in a WebViewActivity with
     * an empty title.
     */
    override fun onLearnMoreClicked() {
        LeanplumMgr.getLazyInstance().forwardEvent("click_subscription_learn_more")
        AnalyticsTracker2.trackEvent("Payment RatesPasses LearnMore Clicked")
        startActivity(
            WebViewActivity.buildIntent(
                this,
                "",
                url = "https://support.example/hc/categories/360002682013",
                state = "subscription_learn_more_screen"
            )
        )
    }

    /**
     * The banner is built first. Rows follow only when the entry list is non-null and non-empty;
     * with no entries the container is not cleared and keeps whatever the layout holds.
     */
    override fun init() {
        renderBanner()

        concession?.availableDiscountEntries.takeIf { !it.isNullOrEmpty() }?.let {
            renderDiscountEntries(it, concession?.status)
        }

        observeApiErrors()
    }

    /**
     * Upper-case label for a status badge.
     */
    private fun formatStatusLabel(status: EvidenceStatusMode): String {
        return getString(status.displayName).uppercase()
    }

    /**
     * Returns null when there is neither a VERIFIED status nor an organization type. For example,
     * type "HOTEL" with status VERIFIED gives the hotel staff label, then " & ", then the
     * concession label lowercased. "HOTEL" alone gives just the category, and VERIFIED with no
     * type gives the concession label alone. Unknown types fall back to the generic eligible
     * label.
     */
    private fun getOrganizationBannerText(): String? {
        var label: String? = null

        if (concession?.status == EvidenceStatusMode.VERIFIED) {
            label = getString(R.string.label_concession)
        }

        concession?.organization?.type?.let {
            val categoryId = when (it) {
                "COMPANY" -> R.string.label_corporate
                "HOTEL" -> R.string.label_hotel_staff
                "UNIVERSITY" -> R.string.label_educational
                "PUBLIC_HEALTH" -> R.string.label_public_health_worker
                else -> R.string.label_eligible_for_discount
            }

            val category = getString(categoryId)
            // This return exits the whole function from inside let, so the final return only runs
            // when no organization type is present.
            return if (label.isNullOrEmpty()) {
                category
            } else {
                category + " & " + label.lowercase(Locale.getDefault())
            }
        }

        return label
    }

    private fun observeApiErrors() {
        observe(viewModel.errors) {
            handleApiError(it)
        }
    }

    private fun handleDiscountClick(type: String) {
        // The type is matched case-insensitively here.
        if (type.equals("CONCESSION", true)) {
            // Tracking handling: Only for the standard Concession flow.
            AnalyticsTracker2.trackEvent("Profile RatesPasses Concession Clicked")

            // A null status starts at full-name entry and EXPIRED goes straight to upload. Every
            // other status opens the review screen.
            when (concession?.status) {
                null -> {
                    startActivity(EnterEvidenceFullNameActivity.createIntent(this))
                }

                EvidenceStatusMode.EXPIRED -> {
                    startActivity(UploadEvidenceActivity.createIntent(this))
                }

                else -> {
                    startActivity(ReviewEvidenceActivity.createIntent(this))
                }
            }
        } else {
            LeanplumMgr.getLazyInstance().forwardEvent("click_pass_verify_email")
            VerifyOrganizationEmailDialog.create().show(supportFragmentManager, "VerifyOrganizationEmailDialog")
        }
    }

    /**
     * With no banner text the whole container is hidden. Otherwise only the title after "Verified:
     * " is bold.
     */
    private fun renderBanner() {
        val bannerText = getOrganizationBannerText()
        if (bannerText.isNullOrEmpty()) {
            binding.concessionContainer.visibility = View.GONE
        } else {
            // "Verified: [Title]"
            val verifiedText = SpannableStringBuilder(getString(R.string.label_verified))
                .append(": ")
                .append(
                    bannerText,
                    FontManager.createTypefaceSpan(this, FontFamilyType.BOLD),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            binding.verifiedLabel.text = verifiedText

            // Bullets are set only when at least one discount exists; an empty list leaves the
            // bullets view as laid out.
            concession?.discounts
                ?.map { it.displayTitle }
                ?.ifEmpty { null }
                ?.let { binding.bullets.setBullets(it) }
        }
    }

    /**
     * Displays discounts with or without status badges.
     * Only validates status if the item is a Concession.
     */
    private fun renderDiscountEntries(
        discountEntries: List<DiscountEntry>,
        status: EvidenceStatusMode?
    ) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.container.removeAllViews()

        val inflater = LayoutInflater.from(this)

        // Each row is inflated without attaching, because its layout params are replaced below
        // before addView.
        discountEntries.forEach { entry ->
            val itemBinding =
                ItemPassDiscountBinding.inflate(inflater, binding.container, false)

            itemBinding.loadIcon(entry.iconUrl)

            // When titleInHtml is null, the title keeps the layout's default text.
            entry.titleInHtml?.let {
                itemBinding.title.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            // Logic Split:
            // 1. If type is CONCESSION, use strict status badge logic.
            // 2. If type is NOT CONCESSION (e.g., Verify Email), hide badge.
            if (entry.type == "CONCESSION" && status != null) {
                when (status) {
                    EvidenceStatusMode.PENDING -> {
                        itemBinding.status.text =
                            formatStatusLabel(EvidenceStatusMode.PENDING)
                        itemBinding.status.setBackgroundResource(R.drawable.bg_pass_cell_cyan21)
                        itemBinding.status.visibility = View.VISIBLE
                    }

                    EvidenceStatusMode.VERIFIED -> {
                        itemBinding.status.text =
                            formatStatusLabel(EvidenceStatusMode.VERIFIED)
                        itemBinding.status.setBackgroundResource(R.drawable.bg_pass_cell_cyan21)
                        itemBinding.status.visibility = View.VISIBLE
                    }

                    EvidenceStatusMode.FAILED -> {
                        itemBinding.status.text =
                            formatStatusLabel(EvidenceStatusMode.FAILED)
                        itemBinding.status.setBackgroundResource(R.drawable.bg_pass_cell_red46)
                        itemBinding.status.visibility = View.VISIBLE
                    }

                    else -> {
                        itemBinding.status.visibility = View.GONE
                    }
                }
            } else {
                itemBinding.status.visibility = View.GONE
            }

            // Taps hand the type's string form to handleDiscountClick, where anything not equal to
            // CONCESSION, ignoring case, opens the email dialog.
            itemBinding.root.setDebouncedClickListener {
                handleDiscountClick(entry.type.toString())
            }
            // Each row spans the full width with a bottom gap of space_middle, truncated from its
            // pixel dimension to whole pixels.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = resources.getDimension(R.dimen.space_middle).toInt()
            itemBinding.root.layoutParams = params

            binding.container.addView(itemBinding.root)
        }
    }

    companion object {
        /**
         * Stores the concession under the same key the lazy concession property reads, so the two
         * keys must stay in step.
         */
        fun createIntent(context: Context, concession: PassSpecialDiscount): Intent =
            Intent(context, PassSpecialDiscountActivity::class.java).putExtra("PARAM_CONCESSION", concession)
    }
}
