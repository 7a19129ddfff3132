/*
 * Asks the rider to share live location, with cancel and next as the only exits because the dialog
 * is not cancellable. Both buttons record their choice in AnalyticsTracker2 and LeanplumMgr. Only
 * next invokes nextCallback, which the caller must set before the tap for anything to follow.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import databinding.DialogEnableLiveLocationBinding

class EnableLiveLocationDialog : BaseDialogFragment2() {
    override val layoutResId: Int = R.layout.dialog_enable_live_location

    private val binding: DialogEnableLiveLocationBinding by lazy {
        return@lazy DialogEnableLiveLocationBinding.bind(requireView())
                .apply {
                    lifecycleOwner = viewLifecycleOwner
                }
    }
    /**
     * Stays null unless the caller assigns it; then the next tap only tracks and dismisses.
     */
    var nextCallback: (() -> Unit)? = null
    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker2.track("Trip ShareLocation Viewed")
        LeanplumMgr.getLazyInstance().track("d_share_location")
        isCancelable = false
        binding.cancelButton.setOnClickListener {
            AnalyticsTracker2.track("Trip ShareLocation Cancel Clicked")
            LeanplumMgr.getLazyInstance().track("d_share_location_n")
            dismiss()
        }
        binding.nextButton.setOnClickListener {
            AnalyticsTracker2.track("Trip ShareLocation Next Clicked")
            LeanplumMgr.getLazyInstance().track("d_share_location_y")
            // Invoked before dismiss, so the caller's follow-up step starts while this dialog is
            // still showing.
            nextCallback?.invoke()
            dismiss()
        }

    }

    companion object Factory {
        fun create(): EnableLiveLocationDialog {
            return EnableLiveLocationDialog()
        }

        fun newInstance() = create()
    }
}
