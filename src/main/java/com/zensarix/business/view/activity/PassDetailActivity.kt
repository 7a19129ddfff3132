/*
 * Shows one pass in a fragment container, as either a purchase screen or a detail screen,
 * depending on the launch intent's extras. createIntent packs the pass and a purchasable flag, and
 * init reads them back. If the pass extra is missing or is not a Pass, the !! in init throws a
 * NullPointerException. On the detail path, init seeds the pass view model and sets RESULT_OK once
 * the pay view model reports success. Activity results with request code 400 go to the first
 * attached fragment.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.model.Pass
import com.zensarix.business.ui.pass.PassViewModel
import com.zensarix.business.ui.pass.detail.PassDetailFragment
import com.zensarix.business.ui.pass.purchase.PassPurchaseFragment
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PayViewModel

class PassDetailActivity : NeuronViewModelBaseActivity() {

    override fun getLayoutId() = R.layout.activity_fragment_container
    override val viewModels: List<NeuronViewModel> = emptyList()
    private val passViewModel by viewModels<PassViewModel>()
    private val payViewModel by viewModels<PayViewModel>()

    /**
     * Records the click with both analytics trackers before opening the help page in
     * WebViewActivity.
     */
    private fun openLearnMore() {
        LeanplumMgr.getInstance().track("click_subscription_learn_more")
        AnalyticsTracker2.trackEvent("Payment RatesPasses LearnMore Clicked")
        startActivity(
            WebViewActivity.buildIntent(
                this,
                "",
                "https://help.example/hc/categories/360002682013",
                "subscription_learn_more_screen",
            ),
        )
    }

    companion object {
        /**
         * These extra keys must match the strings init reads, or the pass lookup yields null and
         * init throws.
         */
        fun createIntent(context: Context, pass: Pass, purchasable: Boolean) = Intent(context, PassDetailActivity::class.java).apply {
            putExtra("PARAM_PASS", pass)
            putExtra("PARAM_PURCHASABLE", purchasable)
        }
    }

    override fun init() {
        AnalyticsTracker2.trackEvent("RatePass PassDetail Viewed")
        // The typed getParcelableExtra overload is only available on newer platform versions
        val pass = when {
            DeviceInfo.isAtLeastTiramisu() -> {
                if (intent.hasExtra("PARAM_PASS")) {
                    intent.getParcelableExtra("PARAM_PASS", Pass::class.java)
                } else null
            }

            else -> {
                if (intent.hasExtra("PARAM_PASS")) {
                    intent.getParcelableExtra<Parcelable>("PARAM_PASS") as? Pass
                } else null
            }
        }!!

        // A missing flag reads as false, so the detail screen is the default.
        val purchasable = intent.getBooleanExtra("PARAM_PURCHASABLE", false)

        // The purchase fragment gets the pass as an argument, while the detail fragment is created
        // with no arguments and depends on the view model calls below.
        val passFragment = if (purchasable) {
            PassPurchaseFragment.newInstance(pass)
        } else {
            // As on the Pass screen: the fragment reads the chosen pass and the rider's running pass
            // from the view model; a pass bought here refreshes the rates screen's list on return.
            passViewModel.refreshUiState(pass)
            passViewModel.loadPass()
            // Until this fires, the activity keeps the default RESULT_CANCELED for its caller.
            observe(payViewModel.successEvent) { setResult(RESULT_OK) }
            PassDetailFragment.newInstance()
        }
        // replace swaps out any fragment already in R.id.container rather than stacking a second
        // one.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, passFragment)
        transaction.commit()
    }

    /**
     * Public wrapper around the private openLearnMore, so code holding this activity can trigger
     * it.
     */
    fun onLearnMoreClick() {
        openLearnMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only code 400 is forwarded, and only to the first fragment. If no fragment is attached,
        // the result is dropped and super is not called.
        if (requestCode == 400) {
            val fragment = supportFragmentManager.fragments.firstOrNull()
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
