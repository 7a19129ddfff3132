/*
 * Asks the rider in a non-cancelable dialog to return the helmet, with the title and message
 * picked for a group or single trip and an animation picked by vehicle type. gotIt logs, dismisses
 * and then calls listener, while cancel only logs and dismisses, so the caller is told nothing on
 * cancel. newInstance stores a nullable vehicleType and isGroupTrip in the arguments that initView
 * reads.
 */
package com.zensarix.business.ui.trip.helmet

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnSafeClickListener
import databinding.ReturnHelmetDialogBinding

class ReturnHelmetDialog : BaseCenterDialog() {
    override fun getLayoutResId() = R.layout.dialog_return_helmet

    /**
     * Lazy and tied to requireView(), so it must not be read before the fragment's view exists.
     */
    private val binding by lazy { ReturnHelmetDialogBinding.bind(requireView()).apply {
        lifecycleOwner = viewLifecycleOwner
    } }
    /**
     * Called only from gotIt, after dismiss; cancel never calls it.
     */
    var listener: (()->Unit)? = null

    override fun initView(bundle: Bundle?) {
        LeanplumMgr.lazyInstance.trackScreen("d_return_helmet")
        AnalyticsTracker2.trackEvent("Trip ReturnHelmet Viewed")

        // With isCancelable false, back presses and outside taps do not close the dialog, which
        // leaves gotIt and cancel as its only exits.
        isCancelable = false

        binding.gotIt.setOnSafeClickListener {
            LeanplumMgr.lazyInstance.forwardEvent("click_d_return_helmet_end_trip")
            AnalyticsTracker2.trackEvent("Trip ReturnHelmet EndTrip Clicked")

            dismiss()

            listener?.invoke()
        }
        binding.cancel.setOnSafeClickListener {
            LeanplumMgr.lazyInstance.forwardEvent("click_d_return_helmet_cancel")
            AnalyticsTracker2.trackEvent("Trip ReturnHelmet Cancel Clicked")

            dismiss()
        }

        // The key is "isGroupTrip", not the "isGroupMode" that NoHelmetDetectedDialog uses, and a
        // missing key picks the single-trip strings.
        val isGroupTrip = requireArguments().getBoolean("isGroupTrip", false)

        if (isGroupTrip) {
            binding.title.setText(R.string.return_the_helmet_title_group)
            binding.message.setText(R.string.return_the_helmet_message_group)
        } else {
            binding.title.setText(R.string.return_the_helmet_title_single)
            binding.message.setText(R.string.return_the_helmet_message_single)
        }

        // An exact "SCOOTER" picks the scooter file, and any other value, null included, gets the
        // e-bike one.
        val lotFile = when(requireArguments().getString("vehicleType")) {
            "SCOOTER" -> "helmet/return_helmet_scooter.lottie"
            else -> "helmet/return_helmet_ebike.lottie"
        }
        binding.animation.setAnimation(lotFile)
        binding.animation.playAnimation()
    }

    companion object {
        fun newInstance(vehicleType: String?, isGroupTrip: Boolean): ReturnHelmetDialog {
            val args = Bundle()
            args.putString("vehicleType", vehicleType)
            args.putBoolean("isGroupTrip", isGroupTrip)
            val fragment = ReturnHelmetDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
