/*
 * Shows a dialog that the user cannot cancel, explaining why a driving-license check failed. The
 * DrivingLicenseStatus travels in the fragment arguments by enum name. initView reads the status
 * back, logs an analytics event with a short type label, and fills the title and description for
 * that status. The understand button dismisses the dialog and then calls onUnderstandListener.
 */
package com.zensarix.business.ui.verification.driving.license

import android.os.Bundle
import androidx.core.os.bundleOf
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.onDebounce
import com.zensarix.business.model.DrivingLicenseStatus
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.view.fragment.BaseDialogFragment
import databinding.DialogDrivingLicenseFailureBinding

class DrivingLicenseFailureDialog : BaseDialogFragment() {
    companion object {
        /**
         * Bundle key holding the status enum's name.
         */
        private const val PARAM_DRIVING_LICENSE_STATUS = "PARAM_DRIVING_LICENSE_STATUS"

        /**
         * Stores status.name so that initView can rebuild the value with valueOf.
         */
        fun newInstance(status: DrivingLicenseStatus) = DrivingLicenseFailureDialog().apply {
            arguments = bundleOf(
                PARAM_DRIVING_LICENSE_STATUS to status.name
            )
        }
    }

    private val layoutResId = R.layout.dialog_driving_license_failure
    /**
     * Binds lazily to requireView(), so it may only be touched once the view exists, as it is in
     * initView.
     */
    private val binding: DialogDrivingLicenseFailureBinding by lazy {
        DialogDrivingLicenseFailureBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Set by the caller. It is not kept in arguments, so it is null if the fragment is recreated
     * without being set again.
     */
    var onUnderstandListener: (() -> Unit)? = null

    override fun getLayoutResId() = layoutResId

    private fun logFailureType(status: DrivingLicenseStatus) {
        // Maps status to an analytics label, for example EXPIRED gives "expired". Any status not
        // listed gives "other".
        val type = when (status) {
            DrivingLicenseStatus.EXIST -> "existed"
            DrivingLicenseStatus.UNDER_AGE -> "under_age"
            DrivingLicenseStatus.EXPIRED -> "expired"
            DrivingLicenseStatus.UNABLE_AUTH -> "unable_auth"
            else -> "other"
        }
        AnalyticsTracker2.trackEvent("DriveLicence Verify Failed Dialog", mapOf("type" to type))
    }

    override fun initView(savedInstanceState: Bundle?) {
        isCancelable = false
        // Missing arguments or a missing key fall back to UNABLE_AUTH. A name that is not an enum
        // constant makes valueOf throw.
        val status = arguments?.getString(PARAM_DRIVING_LICENSE_STATUS)?.let { name -> DrivingLicenseStatus.valueOf(name) } ?: DrivingLicenseStatus.UNABLE_AUTH
        logFailureType(status)
        when (status) {
            DrivingLicenseStatus.EXIST -> {
                binding.title.text = getString(R.string.driving_license_exist_title)
                binding.desc.text = getString(R.string.driving_license_exist_desc)
            }
            DrivingLicenseStatus.UNDER_AGE -> {
                // The configured rider age is formatted into both the title and the description.
                val age = CityConfigMgr.getInstance().getRiderAge()
                binding.title.text = getString(R.string.driving_license_invalid_age_title, age)
                binding.desc.text = getString(R.string.driving_license_invalid_age_desc, age)
            }
            DrivingLicenseStatus.EXPIRED -> {
                binding.title.text = getString(R.string.driving_license_expired_title)
                binding.desc.text = getString(R.string.driving_license_expired_desc)
            }
            else -> {
                binding.title.text = getString(R.string.driving_license_unable_authenticate_title)
                binding.desc.text = getString(R.string.driving_license_unable_authenticate_desc)
            }
        }
        // Debounced, so a quick double tap does not call the listener twice. The dialog is
        // dismissed before the listener runs.
        binding.understand.onDebounce {
            this.dismiss()
            onUnderstandListener?.invoke()
        }
    }
}
