/*
 * Warns the rider about detected swerving and blocks casual dismissal. On display, and on each of
 * its three buttons, it sends a matching event to both AnalyticsTracker2 and LeanplumMgr. The
 * buttons acknowledge the warning, open a help page, or report a false positive with a
 * confirmation toast. Every button closes the dialog after its action.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.activity.WebViewActivity
import databinding.DialogDangerousDrivingBinding

class DangerousDrivingDialog : BaseDialogFragment2() {

    override val layoutResId = R.layout.dialog_dangerous_driving

    private val binding: DialogDangerousDrivingBinding by lazy {
        DialogDangerousDrivingBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker2.track("Trip Swerving Viewed")
        LeanplumMgr.getLazyInstance().track("d_swerving")
        // Uses the nullable dialog, so these settings are skipped when no dialog exists yet.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        bindListeners()
    }

    private fun bindListeners() {
        binding.gotIt.setDebouncedClickListener {
            AnalyticsTracker2.track("Trip Swerving GotIt Clicked")
            LeanplumMgr.getLazyInstance().track("click_d_swerving_got_it")
            dismiss()
        }
        binding.learnMore.setDebouncedClickListener {
            AnalyticsTracker2.track("Trip Swerving LearnMore Clicked")
            LeanplumMgr.getLazyInstance().track("click_d_swerving_learn_more")
            // Starts the web page for the help link with an empty title string and a fixed tag,
            // then dismisses; the activity launch does not depend on the dialog staying open.
            startActivity(WebViewActivity.IntentFactory.buildIntent(requireActivity(), "", HelpLinkProvider.getHelpLink(), "neuron_dangerous_driving"))
            dismiss()
        }
        // Reports the warning as a false positive: both trackers record it, a toast confirms
        // receipt, and the dialog closes.
        binding.tips.setDebouncedClickListener {
            AnalyticsTracker2.track("Trip Swerving FalsePositive Clicked")
            LeanplumMgr.getLazyInstance().track("click_d_swerving_false_positive")
            ToastHelper.show(R.string.label_feedback_received)
            dismiss()
        }
    }

    companion object Factory {
        fun create() = DangerousDrivingDialog()

        fun newInstance() = create()
    }
}
