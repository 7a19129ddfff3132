/*
 * Consent screen listing three agreements, each shown in an expandable `UserProtocolWebView`.
 * `setupItems` names and loads each item, then expands the first one after a short delay. Taps on
 * the items behave as an accordion: at most one item is expanded, and it takes the leftover
 * height. A registration progress ring appears only when the setting allows it and progress info
 * exists for this page. Confirm shows a loading state and reports the consent, and the
 * `usageTrackingLiveData` emission that follows hides the loading state and moves to the next
 * page.
 */
package com.zensarix.business.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.view.uikit.RegisterProgressView
import com.zensarix.business.view.uikit.UserProtocolWebView
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.NavigationHelper

class UserProtocolActivity : BaseRegisterActivity() {

    /**
     * This is lazy so the views are looked up after the layout is set. It holds the three items
     * that `toggleItemExpansion` walks.
     */
    private val protocolViews by lazy {
        arrayListOf(
            findViewById<UserProtocolWebView>(R.id.itemPersonalInformation),
            findViewById(R.id.itemLocationInformation),
            findViewById(R.id.itemLocationBased)
        )
    }

    private fun updateRegisterProgress() {
        // The pair's first value is the ring progress and the second is its centre text, while
        // null means this page has no progress step.
        val info = NavigationHelper.getProgressInfo("show_user_protocol")

        // The ring shows only when the setting is on and info exists.
        findViewById<RegisterProgressView>(R.id.registerProgressView).visibility =
            if (AppSettings2.getInstance().isRegisterProgressEnabled()) {
                if (info == null) View.GONE else View.VISIBLE
            } else {
                View.GONE
            }

        info?.apply {
            findViewById<RegisterProgressView>(R.id.registerProgressView).setCurrentProgress(first)
            findViewById<RegisterProgressView>(R.id.registerProgressView).setRingCenterText(second)
        }
    }

    override fun getLayoutResId() = R.layout.activity_user_protocol

    private fun showWebViewItem(
        v: UserProtocolWebView,
        params: LinearLayout.LayoutParams
    ) {
        v.showWebView()
        v.layoutParams = params
    }

    private fun hideWebViewItem(
        v: UserProtocolWebView,
        params: LinearLayout.LayoutParams
    ) {
        v.hideWebView()
        v.layoutParams = params
    }

    private fun setupClickListeners() {
        findViewById<UserProtocolWebView>(R.id.itemPersonalInformation).setOnClickListener {
            toggleItemExpansion(findViewById(R.id.itemPersonalInformation))
        }

        findViewById<UserProtocolWebView>(R.id.itemLocationInformation).setOnClickListener {
            toggleItemExpansion(findViewById(R.id.itemLocationInformation))
        }

        findViewById<UserProtocolWebView>(R.id.itemLocationBased).setOnClickListener {
            toggleItemExpansion(findViewById(R.id.itemLocationBased))
        }
    }

    private fun setupItems() {
        findViewById<UserProtocolWebView>(R.id.itemPersonalInformation).setItemName(
            getString(R.string.label_personal_information)
        )
        findViewById<UserProtocolWebView>(R.id.itemLocationInformation).setItemName(
            getString(R.string.label_location_information)
        )
        findViewById<UserProtocolWebView>(R.id.itemLocationBased).setItemName(
            getString(R.string.lable_location_based)
        )

        findViewById<UserProtocolWebView>(R.id.itemPersonalInformation).loadUrl("https://h5-qa.terms" +
                ".example/korean-terms/kr/information-collection-consent.html")

        findViewById<UserProtocolWebView>(R.id.itemLocationInformation)
            .loadUrl("https://h5-qa.terms.example/korean-terms/kr/location-information-business" +
                    ".html")

        findViewById<UserProtocolWebView>(R.id.itemLocationBased)
            .loadUrl("https://h5-qa.terms.example/korean-terms/kr/location-based-service.html")

        // 200 ms after setup the first item is toggled, which expands it if its web view is hidden
        // and collapses the other two.
        findViewById<UserProtocolWebView>(R.id.itemPersonalInformation).postDelayed({
            toggleItemExpansion(findViewById(R.id.itemPersonalInformation))
        }, 200)
    }

    private fun launchProtocolScreen() {
        // The same "show_user_protocol" key is used for the progress info, so the next page is
        // resolved from this screen's step.
        startActivity(NavigationHelper.createPageIntent(this, "show_user_protocol"))
    }

    private fun toggleItemExpansion(target: UserProtocolWebView) {
        // Collapsed items wrap their content, while the expanded item gets height 0 with weight 1
        // so it fills the remaining space.
        val ex = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val fl = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1.0f
        )

        protocolViews.forEach {
            // A tapped item that is already expanded collapses, which leaves all three collapsed,
            // and a collapsed one expands while the rest collapse.
            if (it == target) {
                if (it.isWebViewVisible()) {
                    hideWebViewItem(it, ex)
                } else {
                    showWebViewItem(it, fl)
                }
            } else {
                hideWebViewItem(it, ex)
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        setupItems()
        updateRegisterProgress()
        setupClickListeners()

        // Each emission ends the loading state started in `onConfirmClicked` and opens the next
        // page.
        getUserViewModel().usageTrackingLiveData.observe(this) {
            onHideLoading()
            launchProtocolScreen()
        }
    }

    @OnClick
    fun onConfirmClicked() {
        // The loading state stays up until `usageTrackingLiveData` emits in response to the call
        // below.
        onShowLoading()

        LeanplumMgr.getInstance().track(
            "click_personal_location_information_agree_to_all"
        )

        AnalyticsTracker2.logEvent("Signup PersonalLocationInfo Agree2All Clicked")
        getUserViewModel().trackMarketingLogin(
            userProtocol = true
        )
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UserProtocolActivity::class.java)
        }
    }
}
