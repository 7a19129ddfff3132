package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.dialNumber
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.util.AppSettings2
import databinding.ActivityScootSafeBinding

class ScootSafeActivity : BaseActivity() {
    override fun getScreenName(): String = "scoot_safe_screen"
    override fun getAnalyticsName(): String = "Trip Topple Viewed"
    private val layoutId = R.layout.activity_scoot_safe
    override fun getLayoutId(): Int = layoutId

    private val binding by lazy {
        ActivityScootSafeBinding.bind(findViewById<View>(R.id.scoot_safe_root)).apply {
            lifecycleOwner = this@ScootSafeActivity
        }
    }

    companion object ScootSafeLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, ScootSafeActivity::class.java)
        }
    }

    override fun init() {
        setupListeners()
        // Sets a dark status bar using the bannerTransparent colour.
        initDarkStatusBar(R.color.bannerTransparent)
    }

    private fun setupListeners() {
        binding.viewIamOkay.setDebouncedClickListener {
            handleImOkayClick()
        }

        binding.viewEmergencyAssistance.setDebouncedClickListener {
            handleEmergencyClick()
        }
    }

    private fun handleImOkayClick() {
        AnalyticsTracker2.logEvent("Trip Topple ImAlright Clicked")
        LeanplumMgr.getLazyInstance()
            .track("topple_dialog_action_ok")
        // Home is started before finish, so this screen is not left on the back stack.
        startActivity(HomeActivity.newIntent(this))
        finish()
    }

    private fun handleEmergencyClick() {
        AnalyticsTracker2.logEvent("Trip Topple EmergencyAssistance Clicked")
        LeanplumMgr.getLazyInstance()
            .track("click_emergency_call")
        callEmergencyAssistance()
    }

    private fun callEmergencyAssistance() {
        // finish is handed to dialNumber as a callback, so this screen closes only when dialNumber
        // calls it, not right after this line.
        this.dialNumber(AppSettings2.getInstance().emergencyNumber) { finish() }
    }
}
