/*
 * Centered dialog for the scan-page ad: on setup it logs a view event and fills the title, text,
 * button labels and image from AdDate.scanPage; each button logs its own event, tells AdConfig the
 * ad was acted on and dismisses, and only confirm opens the ad URL first.
 */
package com.zensarix.business.view.uikit.ad

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.click
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.AdDate
import com.zensarix.business.util.AdConfig
import com.zensarix.business.view.fragment.BaseCenterDialog
import databinding.ScanBottomAdDialogBinding

class ScanBottomAdDialog : BaseCenterDialog() {

    override fun getLayoutResId() = R.layout.ad_scan_dialog_bottom

    /**
     * Lazily bound to the dialog's view, so the first use must come after the view exists, since
     * requireView throws before that.
     */
    private val binding by lazy {
        ScanBottomAdDialogBinding
            .bind(requireView())
            .apply {
                lifecycleOwner = viewLifecycleOwner
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker2.trackEvent("Trip ScanQRcode AD Viewed")

        // Each missing field keeps the layout's own text or image, and a null scanPage leaves all
        // of them.
        AdDate.scanPage?.let {
            it.title?.let { binding.title.text = it }
            it.text?.let { binding.text.text = it }
            it.confirmButton?.let { binding.confirm.text = it }
            it.cancelButton?.let { binding.cancel.text = it }
            it.pic?.let { binding.image.loadImage(it) }
        }

        binding.confirm.click {
            AnalyticsTracker2.trackEvent("Trip ScanQRcode AD ConfirmY Viewed")
            AdConfig.openUrl(requireContext(),(AdDate.scanPage?.url))
            AdConfig.onScanAdAction()
            dismiss()
        }

        binding.cancel.click {
            AnalyticsTracker2.trackEvent("Trip ScanQRcode AD ConfirmN Viewed")
            AdConfig.onScanAdAction()
            dismiss()
        }
    }

    companion object {
        fun newInstance() = ScanBottomAdDialog()
        const val TAG : String = "ScanBottomAdDialog"
    }
}
