/*
 * Runs the sign-up step that asks UK users to opt in to news and offers. Each answer button logs
 * to both Leanplum and AnalyticsTracker2, then calls trackMarketingLogin with
 * marketingCommunication set to the choice. The screen advances only when usageTrackingLiveData
 * emits; it then opens the "show_marketing_communication" page and finishes. The description's
 * privacy-policy phrase opens that policy in a web view. A progress ring appears when the settings
 * allow it and progress info exists.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.NavigationHelper
import databinding.ActivityReceiveCommumicationsUkBinding

class UkReceiveCommunicationActivity : BaseRegisterActivity() {

    private val binding by lazy {
        ActivityReceiveCommumicationsUkBinding.bind(findViewById(R.id.receive_communication_uk_root))
            .also { it.lifecycleOwner = this }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UkReceiveCommunicationActivity::class.java)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_receive_commumications_uk

    override fun getScreenName(): String = "receive_uk_news_offers_opt_in_screen"

    override fun getAnalyticsName(): String = "Signup ReceiveUKNewsOffersOptIn Viewed"

    override fun init() {
        updateProgress()
        initListener()
        // Fires on any emission, including a value the LiveData already holds when the activity
        // becomes active. As a result, both answers lead to the same next page.
        getUserViewModel().usageTrackingLiveData.observe(this) {
            startActivity(
                NavigationHelper.createPageIntent(
                    this,
                    "show_marketing_communication"
                )
            )
            finish()
        }
        val privacyPolicyText = getString(R.string.label_privacy_policy)
        binding.tvDesc.setClickableLinks(
            getString(R.string.label_communications_desc),
            listOf(privacyPolicyText),
        ) {
            // Only the privacy-policy text is passed as a link, so any link tap opens the
            // privacy-policy URL.
            startActivity(
                WebViewActivity.buildIntent(
                    this@UkReceiveCommunicationActivity,
                    "",
                    HelpLinkProvider.getPrivacyPolicyUrl(),
                    "neuron_privacy_policy"
                )
            )
        }
    }

    private fun initListener() {
        binding.btnSure.setDebounceClickListener { onSureClicked() }
        binding.btnNotNow.setDebounceClickListener { onNotNowClicked() }
    }

    private fun onSureClicked() {
        LeanplumMgr.getLazyInstance().forwardEvent(
            "receive_uk_news_offers_opt_in_select_yes"
        )
        AnalyticsTracker2.trackEvent(
            "Signup ReceiveUKNewsOffersOptIn Yes Clicked"
        )
        getUserViewModel().trackMarketingLogin(marketingCommunication = true)
    }

    private fun onNotNowClicked() {
        LeanplumMgr.getLazyInstance().forwardEvent(
            "receive_uk_news_offers_opt_in_select_no"
        )
        AnalyticsTracker2.trackEvent(
            "Signup ReceiveUKNewsOffersOptIn No Clicked"
        )
        getUserViewModel().trackMarketingLogin(marketingCommunication = false)
    }

    private fun updateProgress() {
        // The result can be null. When present, its first value feeds setCurrentProgress and its
        // second the ring's center text.
        val registerProgress = NavigationHelper.getProgressInfo(
            "show_marketing_communication",
        )
        binding.registerProgressView.visibility =
            if (AppSettings2.getInstance().isRegisterProgressEnabled() && registerProgress != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The values are applied whenever progress info exists, even if the view stayed GONE
        // because the settings flag is off.
        registerProgress?.let {
            binding.registerProgressView.setCurrentProgress(it.first)
            binding.registerProgressView.setRingCenterText(it.second)
        }
    }
}
