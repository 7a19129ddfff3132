/*
 * Shows a screen of discount passes with a banner built from the concession status and
 * organization type that createIntent puts into the launching intent. init first sets the banner
 * text, then turns the remote banner map from AppFlags into DiscountEntry items and inflates one
 * row per entry into the container. Each row may show a status badge from the concession status,
 * and a tap sends the user to a screen chosen by the entry's type and that status. Both intent
 * extras are read lazily, on first use.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.analytics.AnalyticsTracker2
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.zensarix.business.view.activity.BaseActivity
import butterknife.BindView
import com.hhyu.neuron.R
import com.zensarix.business.model.EvidenceStatusMode
import com.zensarix.business.model.DiscountEntry
import com.zensarix.business.model.transformEvidenceStatusToEnum
import com.zensarix.business.view.fragment.VerifyOrganizationEmailDialog
import databinding.ActivitySpecialDiscountBinding
import databinding.ItemPassDiscountBinding
import java.math.BigDecimal
import java.util.Locale
import com.zensarix.business.extension.setOnClick
import com.zensarix.business.util.AppFlags

class SpecialDiscountActivity : BaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_special_discount

    @BindView(R.id.root)
    lateinit var root: View

    private val binding by lazy { ActivitySpecialDiscountBinding.bind(root).apply { this.lifecycleOwner = this@SpecialDiscountActivity } }
    /**
     * Uses the same key that createIntent writes; a missing extra is passed on as null to
     * transformEvidenceStatusToEnum.
     */
    private val evidenceStatus by lazy { transformEvidenceStatusToEnum(intent.getStringExtra("PARAM_CONCESSION_STATUS")) }
    private val organizationType by lazy {
        intent.getStringExtra("PARAM_ORGANIZATION_TYPE")
    }

    companion object {
        fun createIntent(
            context: Context,
            concessionStatus: String?,
            organizationType: String?,
        ) =
            Intent(context, SpecialDiscountActivity::class.java).apply {
                putExtra(
                    "PARAM_CONCESSION_STATUS",
                    concessionStatus
                )
                putExtra(
                    "PARAM_ORGANIZATION_TYPE",
                    organizationType
                )
            }
    }

    override fun init() {
        binding.bannerText = buildBannerText()
        // When no banner passes remain after filtering, the container is left untouched.
        loadPasses().run {
            if (this.isNotEmpty()) renderPasses(this, evidenceStatus)
        }
    }

    fun openLearnMore() {
        AnalyticsTracker2.getInstance().trackEvent("click_subscription_learn_more")
        AnalyticsTracker2.logEvent("Payment RatesPasses LearnMore Clicked")
        startActivity(
            WebViewActivity.buildIntent(
                this@SpecialDiscountActivity,
                "",
                "https://help.example/hc/categories/360002682013",
                "subscription_learn_more_screen"
            )
        )
    }

    /**
     * A known organization type maps to its own label and any other non-null value to a generic
     * eligibility label. With a VERIFIED status the concession label is joined on after an
     * ampersand, in lower case. For example, "HOTEL" with VERIFIED gives the hotel label, then " &
     * ", then the concession label in lower case.
     */
    private fun buildBannerText(): String? {
        var concessionTitle: String? =
            if (evidenceStatus == EvidenceStatusMode.VERIFIED) getString(R.string.label_concession) else null
        organizationType?.let {
            val title = when (organizationType) {
                "PUBLIC_HEALTH" -> getString(R.string.label_public_health_worker)
                "HOTEL" -> getString(R.string.label_hotel_staff)
                "UNIVERSITY" -> getString(R.string.label_educational)
                "COMPANY" -> getString(R.string.label_corporate)
                else -> getString(R.string.label_eligible_for_discount)
            }
            return if (!concessionTitle.isNullOrEmpty()) "$title & ${concessionTitle.lowercase(Locale.getDefault())}" else title
        }
        // Reached only when no organization type was passed. The result is then the concession
        // label when VERIFIED, and null otherwise.
        return concessionTitle
    }

    // Banners that have a title and are explicitly not hidden, ordered by their "order" value
    private fun loadPasses(): List<DiscountEntry> {
        return AppFlags.ratesAndPassesBanners?.values?.toList()?.filter { it["title"] != null && it["hidden"]?.toString()?.toBoolean() == false }
            ?.sortedBy { it["order"]?.toString()?.toBigDecimalOrNull()?.toInt() }?.map {
                DiscountEntry(
                    it["icon"]?.toString(),
                    it["title"]?.toString(),
                    it["type"]?.toString(),
                    it["underlineText"]?.toString()
                )
            } ?: emptyList()

    }

    private fun renderPasses(passes: List<DiscountEntry>, status: EvidenceStatusMode?) {
        // Clears earlier rows so that a second call does not stack duplicate rows.
        binding.container.removeAllViews()
        val inflater = LayoutInflater.from(this)
        passes.forEach { passData ->
            ItemPassDiscountBinding.inflate(inflater, binding.container, false).apply {
                this.iconUrl = passData.iconUrl
                passData.titleInHtml?.run {
                    title.text = HtmlCompat.fromHtml(
                        this, HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
                // The badge is set only when the entry has a type and a status is known. Otherwise
                // the status view keeps whatever state the item layout gives it.
                if (passData.type != null && status != null) {
                    when (status) {
                        EvidenceStatusMode.PENDING -> {
                            this.status.setText(EvidenceStatusMode.PENDING.displayName)
                            this.status.setBackgroundResource(R.drawable.bg_pass_cell_cyan21)
                            this.status.visibility = View.VISIBLE
                        }

                        EvidenceStatusMode.VERIFIED -> {
                            this.status.setText(EvidenceStatusMode.VERIFIED.displayName)
                            this.status.setBackgroundResource(R.drawable.bg_pass_cell_cyan21)
                            this.status.visibility = View.VISIBLE
                        }

                        EvidenceStatusMode.FAILED -> {
                            this.status.setText(EvidenceStatusMode.FAILED.displayName)
                            this.status.setBackgroundResource(R.drawable.bg_pass_cell_red46)
                            this.status.visibility = View.VISIBLE
                        }

                        else -> {
                            this.status.visibility = View.GONE
                        }
                    }
                }

                root.setOnClick {
                    // A null type becomes the text "null", which fails the concessionPass check
                    // and so opens the email dialog.
                    handleItemClick(passData.type.toString())
                }
                val layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // Gives each row a bottom gap of space_middle, turned from a float
                        // dimension to whole pixels.
                        this.bottomMargin = resources.getDimension(R.dimen.space_middle).toInt()
                    }
                root.layoutParams = layoutParams
                binding.container.addView(root)
            }
        }
    }

    private fun handleItemClick(type: String) {
        // The match ignores case and may fall anywhere in the type string. Every other type opens
        // the organization email dialog.
        if (type.contains("concessionPass", true)) {
            AnalyticsTracker2.logEvent("Profile RatesPasses Concession Clicked")
            // An expired status goes straight to uploading evidence. No status starts the flow at
            // the full-name step, and any other status opens the evidence review.
            when (evidenceStatus) {
                EvidenceStatusMode.EXPIRED -> {
                    startActivity(UploadEvidenceActivity.createIntent(this))
                }

                null -> {
                    startActivity(EnterEvidenceFullNameActivity.createIntent(this))
                }

                else -> {
                    startActivity(ReviewEvidenceActivity.createIntent(this))
                }
            }
        } else {
            AnalyticsTracker2.getInstance().trackEvent("click_pass_verify_email")
            VerifyOrganizationEmailDialog.newInstance()
                .show(supportFragmentManager, "VerifyOrganizationEmailDialog")
        }
    }
}
