/*
 * Shows the current city's riding rules and parking guidance, with an optional button that records
 * that the rider accepted them. On init, the activity logs a view event and inflates a view stub.
 * The inflate listener calls bind, which sets childBinding before anything else reads it. bind
 * picks one of two parking rows from the city config, then observes the view model's rule list.
 * renderCityRules turns each rule into a numbered row and makes the riding-rules label in the
 * description open a web page. The must-read extra from createIntent decides whether the button is
 * shown and which "from" value each analytics event carries.
 */
package com.zensarix.business.ui.education

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.hhyu.neuron.R
import databinding.ItemRidingRuleBinding
import databinding.LayoutZonesAndRidingRulesBinding
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSingleClickListener
import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.uikit.NeuronClickableSpan
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseEducationActivity::class)
class ZonesAndRidingRulesActivity : Hilt_ZonesAndRidingRulesActivity() {
    @Inject lateinit var repository: NeuronRepository
    /**
     * Assigned only in bind; reading it before the stub inflates throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var childBinding: LayoutZonesAndRidingRulesBinding
    private val viewModel: LocalRulesAndRegulationsViewModel by viewModels()

    /**
     * Hands the rules view model to the base class through this list.
     */
    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    override fun init() {
        // The base init runs first, so binding is ready before its content stub is used below.
        super.init()
        trackEvent("Trip LocalRulesAndRegulations Viewed")

        // The stub proxy's viewStub is null once inflated, so a repeat call skips this block
        // instead of inflating twice.
        binding.contentStub.viewStub?.apply {
            setLayoutResource(R.layout.layout_zones_and_riding_rules)
            // The listener is set before inflate() so that bind receives the inflated view.
            setOnInflateListener { _, inflated -> bind(inflated) }
            inflate()
        }
    }

    private fun bind(inflated: View) {
        childBinding = LayoutZonesAndRidingRulesBinding.bind(inflated)

        childBinding.helloCityText.text = getString(
            R.string.label_hello_city,
            CityConfigMgr.getInstance().city?.localName
        )
        // This row and ruleParkingZone test the same flag with opposite results, so exactly one of
        // them is visible.
        childBinding.ruleDesignatedParkingZone.visibility =
            if (CityConfigMgr.getInstance().allowsParkingOutside()) View.VISIBLE else View.GONE
        childBinding.ruleParkingZone.visibility =
            if (CityConfigMgr.getInstance().allowsParkingOutside()) View.GONE else View.VISIBLE

        childBinding.letsRideButton.apply {
            setOnSingleClickListener {
                trackEvent("Trip LocalRulesAndRegulations LetsRide Clicked")
                // Acceptance is saved before finish() closes the screen.
                SharedPreferenceMgr.getInstance().markLocalRulesAccepted()
                finish()
            }
            // Only shown when the rules must be read before riding
            visibility =
                if (intent.getBooleanExtra(PARAM_MUST_READ, false)) View.VISIBLE else View.GONE
        }

        loadRidingRules()
    }

    private fun loadRidingRules() {
        // The observer is registered before the load starts, so the first result reaches
        // renderCityRules.
        observe(viewModel.cityRules) { renderCityRules(it) }
        viewModel.loadCityRules()
    }

    private fun launchRidingRulesWebView() {
        startActivity(
            WebViewActivity.buildIntent(
                this,
                title = getString(R.string.label_riding_rules),
                url = HelpLinkProvider.getRidingRulesUrl()
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun renderCityRules(rules: List<String>) {
        // The title, container and description are all hidden together when the list is empty.
        childBinding.cityRuleTitle.visibility =
            if (rules.isNotEmpty()) View.VISIBLE else View.GONE
        childBinding.cityRuleContainer.visibility =
            if (rules.isNotEmpty()) View.VISIBLE else View.GONE

        val inflater = LayoutInflater.from(this)
        rules.forEachIndexed { index, rule ->
            val itemBinding = ItemRidingRuleBinding.inflate(inflater, childBinding.cityRuleContainer, false)
            // Numbers are one-based: index 0 shows "1".
            itemBinding.ruleNumber.text = (index + 1).toString()
            // Each rule is parsed as HTML in legacy mode, so markup in the rule text is rendered.
            itemBinding.ruleText.text = HtmlCompat.fromHtml(rule, HtmlCompat.FROM_HTML_MODE_LEGACY)
            childBinding.cityRuleContainer.addView(itemBinding.root)
        }

        val description = getString(R.string.city_rule_description)
        val riding = getString(R.string.label_riding_rules)
        // Case-insensitive search for the first occurrence of the label. All three spans below cover
        // just the label.
        val ridingIndex = description.indexOf(riding, 0, true)
        // For example, description "Read the Riding Rules" with label "riding rules" gives index 9
        // and end 21. A missing label gives -1, which the guard below catches.
        val ridingEnd = ridingIndex + riding.length

        childBinding.cityRuleDescription.visibility =
            if (rules.isNotEmpty()) View.VISIBLE else View.GONE
        // Without LinkMovementMethod, taps never reach the clickable span.
        childBinding.cityRuleDescription.movementMethod = LinkMovementMethod.getInstance()
        // The riding rules label inside the description becomes a bold, colored link
        childBinding.cityRuleDescription.text = SpannableString.valueOf(description).apply {
            // If the label is not found, the description is shown as plain text with no spans.
            if (ridingIndex < 0) return@apply
            setSpan(
                NeuronClickableSpan(tag = riding) {
                    launchRidingRulesWebView()
                },
                ridingIndex,
                ridingEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                FontManager.createTypefaceSpan(applicationContext, FontFamilyType.BOLD),
                ridingIndex,
                ridingEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.colorPrimary)),
                ridingIndex,
                ridingEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /** Opened as a must-read from scan to ride; from rider safety it is not. */
    private val isScanToRide: Boolean
        get() = intent.getBooleanExtra(PARAM_MUST_READ, false)

    private fun trackEvent(eventName: String) {
        // The tag is "scan_to_ride" when the must-read extra is true, and "rider_safety"
        // otherwise, including when the extra is absent.
        val from = if (isScanToRide) "scan_to_ride" else "rider_safety"
        AnalyticsTracker2.logEvent(event = eventName, properties = listOf("from" to from))
    }

    companion object {
        private const val PARAM_MUST_READ = "PARAM_MUST_READ"

        /**
         * isMustRead is the only input. True shows the button and tags analytics as scan_to_ride.
         */
        fun createIntent(context: Context, isMustRead: Boolean): Intent =
            Intent(context, ZonesAndRidingRulesActivity::class.java).apply {
                putExtra(PARAM_MUST_READ, isMustRead)
            }
    }
}
