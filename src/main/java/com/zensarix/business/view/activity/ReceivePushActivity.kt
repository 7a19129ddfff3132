/*
 * Shows the signup step that asks whether the user wants news and offers. Each button logs the
 * choice to Leanplum and AnalyticsTracker2, then calls trackMarketingLogin with true or false. The
 * step counter for "show_marketing_communication" is looked up from NavigationHelper.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.util.NavigationHelper
import databinding.ActivityReceivePushBinding

class ReceivePushActivity : BaseRegisterActivity() {

    private val binding by lazy {
        ActivityReceivePushBinding.bind(findViewById(R.id.receive_push_root)).apply {
            lifecycleOwner = this@ReceivePushActivity
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_receive_push

    override fun getAnalyticsName(): String = "Signup ReceiveNewsOffersOptIn Viewed"

    override fun getScreenName(): String = "receive_news_offers_opt_in_screen"

    override fun init() {
        initListeners()
        showRegisterProgress()
        // Both buttons only call trackMarketingLogin. Moving to the next signup step happens here, on
        // every emission of the usage-tracking data.
        getUserViewModel().usageTrackingLiveData.observe(this) {
            // The activity is not finished here, so it stays below the next page; a repeated
            // emission starts that page again.
            startActivity(NavigationHelper.createPageIntent(this, "show_marketing_communication"))
        }
    }

    private fun initListeners() {
        // Debounced so that quick repeated taps do not send duplicate tracking calls.
        binding.btnSure.setDebounceClickListener {
            optInNewsOffers()
        }

        binding.btnNotNow.setDebounceClickListener {
            optOutNewsOffers()
        }
    }

    private fun optOutNewsOffers() {
        LeanplumMgr.getLazyInstance().track("receive_news_offers_opt_in_select_no")
        AnalyticsTracker2.logEvent("Signup ReceiveNewsOffersOptIn No Clicked")
        getUserViewModel().trackMarketingLogin(marketingCommunication = false)
    }

    private fun optInNewsOffers() {
        LeanplumMgr.getLazyInstance().track("receive_news_offers_opt_in_select_yes")
        AnalyticsTracker2.logEvent("Signup ReceiveNewsOffersOptIn Yes Clicked")
        getUserViewModel().trackMarketingLogin(marketingCommunication = true)
    }

    private fun showRegisterProgress() {
        val progressInfo = NavigationHelper.getProgressInfo("show_marketing_communication")
        with(binding) {
            // The progress view is always hidden. Its progress and ring text are still set when
            // getProgressInfo returns a pair: first is the current progress and second is the
            // centre text. A null result leaves them unchanged.
            registerProgressView.visibility = View.GONE
            if (progressInfo != null) {
                registerProgressView.setCurrentProgress(progressInfo.first)
                registerProgressView.setRingCenterText(progressInfo.second)
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ReceivePushActivity::class.java)
        }
    }
}
