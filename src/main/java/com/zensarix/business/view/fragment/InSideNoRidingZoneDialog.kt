/*
 * Asks the rider to confirm unlocking while inside a no-riding zone, shown as an expanded bottom
 * sheet. create can store a vehicle id, and initView reads it back into one tracking parameter.
 * That parameter is reused by the viewed, unlock and cancel events, and each button calls its
 * listener before dismissing.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setOnSafeClickListener
import databinding.DialogInsideNoridingZoneBinding

class InSideNoRidingZoneDialog : BaseCenterDialog() {
    companion object Factory {
        fun create(vehicleId: Long?): InSideNoRidingZoneDialog {
            return InSideNoRidingZoneDialog().apply {
                // With a null id no arguments are set at all, so initView later reads a null
                // vehicle id.
                if (vehicleId != null) {
                    arguments = Bundle().apply {
                        putLong("vehicle_id", vehicleId)
                    }
                }
            }
        }
    }

    var onUnlockListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null

    private val binding by lazy {
        DialogInsideNoridingZoneBinding.bind(requireView()).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun getLayoutResId() = R.layout.dialog_inside_noriding_zone

    override fun initView(savedInstanceState: Bundle?) {
        // This is null when create got no id, and the stored Long otherwise.
        val vehicleId =
            arguments?.getLong("vehicle_id")

        val trackParam = listOf(
            "scooter_id" to vehicleId
        )

        AnalyticsTracker2.track(
            "Trip StartTripInNoRidingZone Viewed",
            trackParam
        )

        binding.unlock.setOnSafeClickListener {
            AnalyticsTracker2.track(
                "Trip StartTripInNoRidingZone Unlock Clicked",
                trackParam
            )
            // Here the listener runs before dismiss, the reverse of the group ride dialog's order.
            onUnlockListener?.invoke()
            dismiss()
        }

        binding.cancel.setOnSafeClickListener {
            AnalyticsTracker2.track(
                "Trip StartTripInNoRidingZone Cancel Clicked",
                trackParam
            )
            onCancelListener?.invoke()
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.run {
            // Only the expanded state is set here. Unlike the group ride sheet, hideable is left
            // as the behavior has it.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
