/*
 * Presents the group ride terms as a dialog the rider has to answer with agree or not now.
 * initView logs that it was viewed, turns the named labels inside two texts into links to the
 * terms, privacy policy, riding rules or ride pass screens, and shows a deposit hold note when the
 * city deposit is positive. Each button logs the choice, dismisses, and then calls the listener
 * that the caller assigned on the instance.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.buildLinkedText
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.view.activity.WebViewActivity
import databinding.DialogGroupRideBinding

class GroupRideDialog : BaseCenterDialog() {
    /**
     * create and newInstance both build the same instance with no arguments. The callbacks are not
     * part of the arguments, so they must be set on the returned object.
     */
    companion object Factory {
        fun create(): GroupRideDialog {
            return GroupRideDialog()
        }

        fun newInstance() = create()
    }

    /**
     * Runs after the agree button dismisses the dialog. If it is null, the choice is only logged
     * before the dialog closes.
     */
    var onAgreeListener: (() -> Unit)? = null
    var onNotNowListener: (() -> Unit)? = null

    /**
     * Binds to the fragment's view on first use, so it must not be read before that view exists,
     * since requireView throws then.
     */
    private val binding by lazy {
        DialogGroupRideBinding.bind(requireView()).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun getLayoutResId() = R.layout.dialog_group_ride

    private fun openRidingRules() {
        startActivity(
            WebViewActivity.IntentFactory.buildIntent(
                requireContext(),
                getString(R.string.label_riding_rules),
                DeviceInfo.ridingRulesUrl()
            )
        )
    }

    private fun openTermsOfService() {
        startActivity(
            WebViewActivity.IntentFactory.buildIntent(
                requireContext(),
                requireContext().getString(R.string.label_neuron_terms_of_service),
                HelpLinkProvider.termsUrl(), "terms_condition_screen"
            )
        )
    }

    /**
     * Opens the pass screen with both middle arguments null and the group ride dialog as the event
     * source.
     */
    private fun openRidePass() {
        startActivity(
            PassActivity.createIntent(
                requireContext(), null,
                null,
                PassEventSourceType.GROUP_RIDE_DIALOG.type
            )
        )
    }

    private fun openPrivacyPolicy() {
        startActivity(
            WebViewActivity.IntentFactory.buildIntent(
                requireContext(),
                requireContext().getString(R.string.label_privacy_policy),
                HelpLinkProvider.privacyUrl(), "neuron_privacy_policy"
            )
        )
    }

    // Turns the known labels inside the text into links that open their pages
    private fun initLinks(view: TextView, @StringRes content: Int) {
        // These labels are read once and used twice: as the link list and as the when branches.
        // Each value handed back to the lambda is therefore compared against exactly the same
        // strings.
        val termsOfService = getString(R.string.label_neuron_terms_of_service)
        val ridingRules = getString(R.string.label_riding_rules)
        val privacyPolicy = getString(R.string.label_privacy_policy)
        val ridePass = getString(R.string.label_ride_pass)

        // Without LinkMovementMethod the text view does not pass taps to clickable spans, so the
        // links would not respond.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = getString(content).buildLinkedText(
            links = listOf(
                termsOfService, privacyPolicy,
                ridingRules, ridePass
            )
        ) {
            // A value that matches none of the four labels falls through and does nothing.
            when (it) {
                termsOfService -> {
                    openTermsOfService()
                }

                privacyPolicy -> {
                    openPrivacyPolicy()
                }

                ridingRules -> {
                    openRidingRules()
                }

                ridePass -> {
                    openRidePass()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker2.track("GroupRide RideTerms Viewed")

        // Back presses and outside taps cannot close the dialog, so the two buttons below are the
        // only way out.
        this.isCancelable = false
        LeanplumMgr.lazyInstance.trackEvent("d_group_ride_terms")
        AnalyticsTracker2.track("Trip GroupRideTerms Viewed")

        initLinks(binding.groupRideInfo, R.string.label_group_ride_info)
        initLinks(binding.groupRidePass, R.string.label_group_ride_pass)

        // The hold text is always filled in, but its container shows only for a positive amount. A
        // deposit of 0f hides it, while 2.5f shows it formatted.
        val depositAmount = CityConfigMgr.getInstance().groupTripDepositAmount
        val formattedAmount = CurrencyFormatter.formatWithCurrency(depositAmount)
        binding.temporaryHoldText.text =
            getString(R.string.label_group_ride_temporary_hold, formattedAmount)
        binding.temporaryHoldContainer.isVisible = depositAmount > 0f

        binding.startGroupRide.setOnSafeClickListener {
            AnalyticsTracker2.track("Trip GroupTripTerms Agree Clicked")
            LeanplumMgr.lazyInstance.trackEvent("d_group_ride_terms_y")
            // dismiss runs before the callback, so the listener acts while the dialog is already
            // closing.
            dismiss()
            onAgreeListener?.invoke()
        }

        binding.notNow.setOnSafeClickListener {
            AnalyticsTracker2.track("Trip GroupRideTerms Cancel Clicked")
            LeanplumMgr.lazyInstance.trackEvent("d_group_ride_terms_n")
            dismiss()
            onNotNowListener?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show the sheet fully expanded and keep it from being swiped away
        (dialog as? BottomSheetDialog)?.behavior?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With hideable off, dragging the sheet down cannot hide it either, which matches
            // isCancelable being false.
            isHideable = false
        }
    }
}
