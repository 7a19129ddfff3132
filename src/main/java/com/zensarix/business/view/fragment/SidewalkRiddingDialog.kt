/*
 * Dialog that logs a view event when set up, shows a message built around a distance string picked
 * by AppSettings2, and cannot be closed by back or outside taps, only by gotIt.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.util.AppSettings2
import databinding.DialogSidewalkRiddingBinding
import java.util.Locale

class SidewalkRiddingDialog : BaseDialogFragment2() {

    override val layoutResId: Int
        get() = R.layout.dialog_sidewalk_ridding

    private val binding: DialogSidewalkRiddingBinding by lazy {
        DialogSidewalkRiddingBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    companion object {
        fun newInstance() : SidewalkRiddingDialog {
            return SidewalkRiddingDialog()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker2.track("Trip SidewalkRiding Viewed")
        LeanplumMgr.getInstance().track("d_sidewalk_riding")

        // Back presses and outside taps no longer close it, leaving gotIt as the button that does.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.gotIt.setOnSafeClickListener {
            LeanplumMgr.getInstance().track("click_d_sidewalk_riding_got_it")
            dismiss()
        }

        val appSettings = AppSettings2.getInstance()
        // The setting supplies a string resource id, which is resolved here and inserted as the
        // format argument of the label.
        val distance = getString(appSettings.getSidewalkDistanceRes())
        // Capitalize the first letter of the message
        val message = getString(R.string.label_sidewalk_riding_detected, distance).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        binding.tvMessage.text = message
    }

}
