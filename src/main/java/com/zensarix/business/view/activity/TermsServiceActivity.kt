/*
 * Presents the terms-of-service step of sign-up. renderViewText fills one paragraph whose terms
 * and privacy-policy phrases open web pages, and a second paragraph that appears only when the
 * stored token asks for an age declaration. Agreeing records analytics and calls
 * trackMarketingLogin on the shared user view model. The screen moves on only when
 * usageTrackingLiveData emits; the observer then opens the "show_terms_services" page intent and
 * finishes. Exit records an event and shows the exit-registration dialog without leaving.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import databinding.ActivityTermsServiceBinding

class TermsServiceActivity : BaseRegisterActivity() {
    /**
     * Bound lazily on first use from the terms_service_root view, so it must not be touched before
     * that view is part of the activity's content.
     */
    private val binding by lazy {
        ActivityTermsServiceBinding.bind(findViewById(R.id.terms_service_root)).also { it.lifecycleOwner = this }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, TermsServiceActivity::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.activity_terms_service

    override fun getScreenName(): String = "terms_service_screen"

    override fun getAnalyticsName(): String = "Signup TermsService Viewed"

    override fun init() {
        renderViewText()
        initListener()
        initObserve()
    }

    private fun initListener() {
        binding.btnExit.setDebounceClickListener { onExitClicked() }
        binding.btnAgree.setDebounceClickListener { onAgreeClicked() }
    }

    private fun initObserve() {
        // Any emission triggers navigation, whatever its value. LiveData also replays a value it
        // already holds when this activity becomes active.
        getUserViewModel().usageTrackingLiveData.observe(this) {
            startActivity(
                NavigationHelper.createPageIntent(
                    this,
                    "show_terms_services"
                )
            )
            // Finishing removes this step from the back stack, so Back from the next page skips
            // it.
            finish()
        }
    }

    private fun onAgreeClicked() {
        LeanplumMgr.getLazyInstance().track(
            "click_terms_service_screen_agree"
        )
        // No navigation happens here; moving to the next page waits for the observer in
        // initObserve.
        getUserViewModel().trackMarketingLogin(termsOfService = true)
    }

    private fun onExitClicked() {
        LeanplumMgr.getLazyInstance().forwardEvent(
            "click_terms_service_screen_exit"
        )
        showExitRegisterDialog()
    }

    private fun renderViewText() {
        val strTermsService = getString(R.string.terms_of_service)
        val strPrivacyPolicy = getString(R.string.label_privacy_policy)
        binding.txTermsServiceContent1.apply {
            // The callback gets the tapped link text. Only an exact match with the privacy-policy
            // label opens the privacy URL; every other tag opens the terms-of-service URL.
            setClickableLinks(
                getString(R.string.label_terms_service_content_1),
                listOf(strTermsService, strPrivacyPolicy)
            ) { tag ->
                if (strPrivacyPolicy == tag) {
                    startActivity(
                        WebViewActivity.buildIntent(
                            this@TermsServiceActivity,
                            strPrivacyPolicy,
                            HelpLinkProvider.getPrivacyPolicyUrl(),
                            "terms_condition_screen"
                        )
                    )
                } else {
                    startActivity(
                        WebViewActivity.buildIntent(
                            this@TermsServiceActivity,
                            strTermsService,
                            HelpLinkProvider.getTermsOfServiceUrl(),
                            "terms_condition_screen"
                        )
                    )
                }
            }
        }

        binding.txTermsServiceContent2.text = Html.fromHtml(
            getString(R.string.label_terms_service_content_3), Html.FROM_HTML_MODE_LEGACY
        )
        // Shown only when a JWT token is stored and its showRiderAgeDeclare is true. A missing
        // token, or a null or false flag, sets GONE, so the paragraph takes no space.
        binding.txTermsServiceContent2.visibility = if (
            SharedPreferenceMgr.instance.getJwtToken()?.showRiderAgeDeclare == true
        ) View.VISIBLE else View.GONE
    }

}
