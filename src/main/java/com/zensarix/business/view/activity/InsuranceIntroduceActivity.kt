/*
 * Shows the ride insurance introduction during signup. Tapping "Got it" asks the user view model
 * to record insurance acceptance. An observer on usageTrackingLiveData then opens the
 * "show_insurance_introduce" page and closes this screen. The description text carries a tappable
 * link that opens the city's insurance page in a WebView when one is configured.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.NavigationHelper
import databinding.ActivityInsuranceIntroduceBinding

class InsuranceIntroduceActivity : BaseRegisterActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, InsuranceIntroduceActivity::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_insurance_introduce
    override fun getScreenName(): String = "insurance_introduce_screen"
    override fun getAnalyticsName(): String = "Signup InsuranceIntroduce Viewed"


    private val binding: ActivityInsuranceIntroduceBinding by lazy {
        ActivityInsuranceIntroduceBinding.bind(findViewById(R.id.root)).also { it.lifecycleOwner = this }
    }

    private fun initGotItButton() {
        // Accepting only sends the request; moving to the next screen waits for the observer set
        // up in observeInsuranceStatus.
        binding.gotIt.setDebounceClickListener {
            acceptInsurance()
        }
    }

    override fun init() {
        initGotItButton()
        renderDescription()
        observeInsuranceStatus()
    }

    private fun observeInsuranceStatus() {
        // Any update after the request moves on and closes this screen
        getUserViewModel().usageTrackingLiveData.observe(this) {
            launchInsuranceScreen()
            // Finishing after the start call removes this screen from the back stack, so going
            // back from the insurance page skips it.
            finish()
        }
    }

    private fun acceptInsurance() {
        getUserViewModel().trackMarketingLogin(userInsurance = true)
    }

    private fun launchInsuranceScreen() {
        startActivity(
            NavigationHelper.createPageIntent(
                this,
                "show_insurance_introduce"
            )
        )
    }

    private fun renderDescription() {
        // Only the label_insurance_page text inside the description becomes tappable, and the
        // lambda runs on that tap.
        binding.description.setClickableLinks(
            getString(R.string.label_insurance_page_desc),
            listOf(getString(R.string.label_insurance_page))
        ) {
            // If the current city has no rideInsurance URL, or it is empty, the tap does nothing.
            CityConfigMgr.instance.getCitySetting().rideInsurance?.takeIf { it.isNotEmpty() }
                ?.let {
                    startActivity(
                        WebViewActivity.buildIntent(
                            this,
                            getString(R.string.label_insurance),
                            it,
                            "state_insurance_introduce_webview_screen"
                        )
                    )
                }
        }
    }
}
