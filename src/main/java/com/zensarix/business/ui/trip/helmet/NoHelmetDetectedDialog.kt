/*
 * Shows a non-cancelable dialog saying no helmet was detected, with an animation chosen by vehicle
 * type and, for a positive city helmet replacement fee, a line naming that fee. newInstance stores
 * vehicleType and isGroupMode in the arguments, and initView reads them back. The caller sets
 * listener and gets false from the confirm button (logged as check again) or true from reportIssue
 * (logged as end trip), each after dismiss. Group mode changes only which analytics events fire
 * and whether they carry the trip list.
 */
package com.zensarix.business.ui.trip.helmet

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.TripHelper
import databinding.NoHelmetDetectedDialogBinding

class NoHelmetDetectedDialog : BaseCenterDialog() {
    override fun getLayoutResId() = R.layout.dialog_no_helmet_detected

    /**
     * Built lazily from requireView(), so the first access must come after the view exists, or
     * requireView() throws; initView is the first reader here.
     */
    private val binding by lazy { NoHelmetDetectedDialogBinding.bind(requireView()).apply {
        lifecycleOwner = viewLifecycleOwner
    } }
    /**
     * When null, both buttons still dismiss and log but nobody learns which one was pressed.
     */
    var listener: ((Boolean) -> Unit)? = null

    override fun initView(bundle: Bundle?) {
        isCancelable = false

        // A missing key reads as false, so a dialog created without newInstance takes the
        // single-rider branches.
        val isGroupMode = requireArguments().getBoolean("isGroupMode", false)

        // Only the single-rider events pass TripHelper.getTrips(); the group events go out without
        // the trip list.
        if (isGroupMode) {
            LeanplumMgr.lazyInstance.forwardEvent("d_helmets_not_detected")
            AnalyticsTracker2.trackEvent("Trip EndGroupTripHelmetNotDetected Viewed")
        } else {
            LeanplumMgr.lazyInstance.forwardEvent("d_no_helmet_detected")
            AnalyticsTracker2.trackEvent("Trip NoHelmet Viewed", trips = TripHelper.getTrips())
        }

        val replacementFee = CityConfigMgr.getInstance().helmetReplacementFee

        // A fee of 0 or less leaves replacementFee with the layout's own visibility and text,
        // while a fee such as 5 is formatted with its currency and placed into the label string.
        if (replacementFee > 0) {
            binding.replacementFee.isVisible = true
            binding.replacementFee.text = getString(
                R.string.label_no_helmet_avoid_additional_charges,
                CurrencyFormatter.formatWithCurrency(replacementFee)
            )
        }

        binding.confirm.setOnSafeClickListener {
            // Dismissing first means the listener runs while this dialog is already closing, so it
            // can start the next step.
            dismiss()

            listener?.invoke(false)

            if (isGroupMode) {
                AnalyticsTracker2.trackEvent("Trip NoHelmet CheckAgain Clicked")
                LeanplumMgr.lazyInstance.forwardEvent("click_d_helmets_not_detected_check_again")
            } else {
                AnalyticsTracker2.trackEvent("Trip NoHelmet CheckAgain Clicked", trips = TripHelper.getTrips())
                LeanplumMgr.lazyInstance.forwardEvent("click_d_no_helmet_detected_check_again")
            }
        }
        binding.reportIssue.setOnSafeClickListener {
            dismiss()

            listener?.invoke(true)

            if (isGroupMode) {
                LeanplumMgr.lazyInstance.forwardEvent("click_d_helmets_not_detected_end_trip")
                AnalyticsTracker2.trackEvent("Trip NoHelmet EndTrip Clicked")
            } else {
                AnalyticsTracker2.trackEvent("Trip NoHelmet EndTrip Clicked", trips = TripHelper.getTrips())
                LeanplumMgr.lazyInstance.forwardEvent("click_d_no_helmet_detected_end_trip")
            }
        }
        // Only the exact string "SCOOTER" picks the scooter file; null, lowercase or any other
        // value falls back to the e-bike animation.
        val lotFile = when(requireArguments().getString("vehicleType")) {
            "SCOOTER" -> "helmet/return_helmet_scooter.lottie"
            else -> "helmet/return_helmet_ebike.lottie"
        }
        binding.animation.setAnimation(lotFile)
        binding.animation.playAnimation()
    }

    companion object {
        /**
         * vehicleType is non-null here, while the other helmet dialogs' factories accept null.
         */
        fun newInstance(vehicleType: String, isGroupMode: Boolean): NoHelmetDetectedDialog {
            val args = Bundle()
            args.putString("vehicleType", vehicleType)
            args.putBoolean("isGroupMode", isGroupMode)
            val fragment = NoHelmetDetectedDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
