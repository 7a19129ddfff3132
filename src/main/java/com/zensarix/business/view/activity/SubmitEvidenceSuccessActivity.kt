/*
 * Confirmation shown after concession evidence is submitted. It shows today's date and offers two
 * exits, both of which open ConcessionDiscountActivity and close this screen. "View application"
 * also puts ReviewEvidenceActivity on top of it. Back is overridden, so the user can leave only
 * through these buttons.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.ui.account.profile.ConcessionDiscountActivity
import com.zensarix.business.util.DateFormatter
import databinding.ActivityEvidenceSubmitSuccessBinding
import java.util.Date

class SubmitEvidenceSuccessActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_evidence_submit_success
    override fun getAnalyticsName(): String = "Profile ConcessionAppsubmitted Viewed"

    private val binding by lazy {
        ActivityEvidenceSubmitSuccessBinding.bind(findViewById<View>(R.id.root)).apply {
            lifecycleOwner = this@SubmitEvidenceSuccessActivity
        }
    }

    companion object EvidenceSuccessLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, SubmitEvidenceSuccessActivity::class.java)
        }
    }

    override fun init() {
        initLightStatusBar()
        // The date is taken from the device clock once in init and formatted with DateFormatter's
        // pattern, so it does not change while the screen stays open.
        binding.tvDate.text = DateFormatter.format(
            Date(System.currentTimeMillis()),
            DateFormatter.getDatePattern()
        )

        binding.btnDone.setDebouncedClickListener(action = {
            AnalyticsTracker2.logEvent("Profile ConcessionAppsubmitted Done Clicked")
            startActivity(ConcessionDiscountActivity.createIntent(this))
            finish()
        })

        // The order of the two starts matters: ReviewEvidenceActivity ends up on top, so pressing
        // back from it lands on ConcessionDiscountActivity.
        binding.tvViewApplication.setDebouncedClickListener(action = {
            AnalyticsTracker2.logEvent("Profile ConcessionAppsubmitted Viewapp Clicked")
            startActivity(ConcessionDiscountActivity.createIntent(this))
            startActivity(ReviewEvidenceActivity.createIntent(this))
            finish()
        })
    }

    /**
     * Because super is not called, the system back action does nothing.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
