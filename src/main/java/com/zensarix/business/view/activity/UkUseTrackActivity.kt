/*
 * Shows a sign-up screen that asks the user to allow or decline usage tracking, and moves on to
 * the next sign-up page once the choice is recorded. init sets up the policy links, the two
 * buttons and the progress ring. Each button logs a Leanplum event and passes true or false to
 * trackMarketingLogin on the user view model. Navigation is driven only by usageTrackingLiveData,
 * which opens the page NavigationHelper returns for the "show_usage_tracing" step.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.NavigationHelper
import databinding.ActivityUseTrackUkBinding

class UkUseTrackActivity : BaseRegisterActivity() {

    /**
     * Bound lazily from the root view, so it must not be read before the layout from
     * getLayoutResId has been inflated, or findViewById finds no root; the lifecycle owner lets
     * layout bindings follow LiveData.
     */
    private val binding: ActivityUseTrackUkBinding by lazy {
        ActivityUseTrackUkBinding.bind(findViewById<View?>(R.id.use_track_uk_root)).also {
            it.lifecycleOwner = this
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UkUseTrackActivity::class.java)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_use_track_uk
    }

    override fun getScreenName(): String {
        return "improve_service_recommendations"
    }

    override fun getAnalyticsName(): String {
        return "Signup OptionalDataUsage Viewed"
    }

    private fun bindClickListeners() {
        binding.btnSure.setDebounceClickListener {
            submitOptIn()
        }
        binding.btnNotNow.setDebounceClickListener {
            submitOptOut()
        }
    }

    private fun initPolicyText() {
        val policyString = getString(R.string.label_privacy_policy)
        val cookieString = getString(R.string.label_cookie_policy)
        val tracking = getString(R.string.label_use_track_desc)

        // The two policy labels become clickable spans inside the description text, and the
        // callback receives the label that was tapped.
        binding.tvDesc.setClickableLinks(
            tracking,
            listOf(
                policyString, cookieString
            )
        ) { currentText ->
            if (policyString == currentText) {
                startActivity(
                    WebViewActivity.buildIntent(
                        this@UkUseTrackActivity,
                        "", HelpLinkProvider.getPrivacyPolicyUrl(),
                        "neuron_privacy_policy"
                    )
                )
            } else {
                // Any link other than the privacy label opens the cookie policy, so adding a third
                // label would also land here.
                startActivity(
                    WebViewActivity.buildIntent(
                        this@UkUseTrackActivity,
                        "", HelpLinkProvider.getCookiePolicyUrl(),
                        "neuron_privacy_cookie"
                    )
                )
            }
        }
    }

    /**
     * The button only records the choice; leaving the screen waits for the view model to publish
     * on usageTrackingLiveData.
     */
    private fun submitOptIn() {
        LeanplumMgr.getInstance().track("click_improve_service_recommendations_yes")
        getUserViewModel().trackMarketingLogin(usageTracking = true)
    }

    private fun submitOptOut() {
        LeanplumMgr.getInstance().track("click_improve_service_recommendations_no")
        getUserViewModel().trackMarketingLogin(usageTracking = false)
    }

    /**
     * The ring is visible only when the setting is enabled and the step has progress info, but the
     * progress values are applied whenever info exists, even while the ring is hidden.
     */
    private fun updateProgressView() {
        val progressInfo =
            NavigationHelper.getProgressInfo("show_usage_tracing")
        binding.registerProgressView.visibility =
            if (AppSettings2.getInstance().isRegisterProgressEnabled() && progressInfo != null) {
                View.VISIBLE
            } else View.GONE
        if (progressInfo != null) {
            binding.registerProgressView.setCurrentProgress(progressInfo.first.toInt())
            binding.registerProgressView.setRingCenterText(progressInfo.second)
        }
    }

    override fun init() {
        initPolicyText()
        bindClickListeners()
        updateProgressView()
        // Any emission starts the next page whatever its value, so opting in and opting out lead
        // to the same destination.
        getUserViewModel().usageTrackingLiveData.observe(this) {
            startActivity(
                NavigationHelper.createPageIntent(
                    this,
                    "show_usage_tracing"
                )
            )
        }
    }

}
