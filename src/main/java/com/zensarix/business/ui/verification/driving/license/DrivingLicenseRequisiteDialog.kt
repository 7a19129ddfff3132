/*
 * Asks whether the user wants to go ahead with a driving-license requirement and reports the
 * choice through resultListener. The dialog cannot be dismissed by back or outside touch. Proceed
 * passes true and not-now passes false, and each choice is logged to analytics before the dialog
 * is dismissed.
 */
package com.zensarix.business.ui.verification.driving.license

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.onDebounce
import com.zensarix.business.view.fragment.BaseDialogFragment
import databinding.DialogDrivingLicenseRequisiteBinding

class DrivingLicenseRequisiteDialog : BaseDialogFragment() {
    companion object {
        fun newInstance() = DrivingLicenseRequisiteDialog()
    }

    private val layoutResId = R.layout.dialog_driving_license_requisite
    private val binding: DialogDrivingLicenseRequisiteBinding by lazy {
        DialogDrivingLicenseRequisiteBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Receives true for confirm and false for cancel. It is null unless the caller sets it.
     */
    var resultListener: ((isHit: Boolean) -> Unit)? = null

    override fun getLayoutResId() = layoutResId

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker2.trackEvent("DriveLicense Required Sheet Viewed")
        isCancelable = false
        // Dismissal comes before the callback on both buttons.
        binding.confirm.onDebounce {
            AnalyticsTracker2.trackEvent("DriveLicense Required Sheet Proceed Clicked")
            this.dismiss()
            resultListener?.invoke(true)
        }
        binding.cancel.onDebounce {
            AnalyticsTracker2.trackEvent("DriveLicense Required Sheet NotNow Clicked")
            this.dismiss()
            resultListener?.invoke(false)
        }
    }
}
