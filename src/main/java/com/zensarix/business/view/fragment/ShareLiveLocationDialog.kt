/*
 * Dialog with stop and share buttons: each click logs an event to both AnalyticsTracker2 and
 * LeanplumMgr, calls the matching listener, then dismisses.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnSafeClickListener
import databinding.DialogShareLiveLocationBinding

class ShareLiveLocationDialog : BaseDialogFragment2() {

    override val layoutResId = R.layout.dialog_share_live_location

    private val binding: DialogShareLiveLocationBinding by lazy {
        DialogShareLiveLocationBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    companion object {
        fun newInstance() : ShareLiveLocationDialog {
            return ShareLiveLocationDialog()
        }
    }

    /**
     * Both listeners are optional and assigned by the caller after newInstance; if one is unset,
     * its click still tracks and dismisses.
     */
    var stopListener: (() -> Unit)? = null
    var shareListener : (() -> Unit)? = null


    override fun initView(savedInstanceState: Bundle?) {

        binding.stop.setOnSafeClickListener {
            AnalyticsTracker2.track("Trip Map LiveLocationStop Clicked")
            LeanplumMgr.getInstance().track("click_live_location_stop")
            // The listener runs before dismiss, while the dialog is still showing.
            stopListener?.invoke()
            dismiss()
        }
        binding.share.setOnSafeClickListener {
            AnalyticsTracker2.track("Trip Map LiveLocationLinkShare Clicked")
            LeanplumMgr.getInstance().track("click_live_location_share")
            shareListener?.invoke()
            dismiss()
        }
    }

}
