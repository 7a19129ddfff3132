/*
 * Shows a tandem-riding notice that is closed through its two buttons, and logs an analytics event
 * when it opens and on each tap. Got it only dismisses the dialog. Learn more opens the help link
 * in WebViewActivity and then dismisses.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnSafeClick
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.view.activity.WebViewActivity
import databinding.TandemRiddingBinding

/**
 * dialog for tandem rider scenario
 */
class TandemRiddingDialog : BaseDialogFragment2() {

    companion object {
        fun newInstance() = TandemRiddingDialog()
    }

    override val layoutResId = R.layout.dialog_tandem_ridding

    private val binding: TandemRiddingBinding by lazy {
        TandemRiddingBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner }
    }

    override fun initView(savedInstanceState: Bundle?) {
        LeanplumMgr.instance.trackEvent("d_tandem_riding")

        // Back-press cancel and outside taps are both turned off, so tapping outside or pressing
        // back does not close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.gotIt.setOnSafeClick {
            LeanplumMgr.instance.trackEvent("click_d_tandem_riding_got_it")
            dismiss()
        }

        binding.learnMore.setOnSafeClick {
            LeanplumMgr.instance.trackEvent("click_d_tandem_riding_learn_more")

            // The help URL is read from HelpLinkProvider at tap time, and the activity is started
            // before the dialog is dismissed.
            startActivity(WebViewActivity.IntentFactory.buildIntent(
                requireActivity(),
                "",
                HelpLinkProvider.getHelpLink(),
                "tandem_ridding_screen"))
            dismiss()
        }
    }
}
