/*
 * Shows a non-cancelable centered dialog that asks the rider to secure the vehicle. newInstance
 * stores the vehicle type and the group-trip flag as arguments, and initView uses them to pick the
 * animation and the title. The caller assigns onGotIt; the got-it button dismisses the dialog and
 * then runs that callback, while cancel only dismisses it.
 */
package com.zensarix.business.ui.trip.helmet

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.extension.setSafeOnClickListener
import databinding.DialogLockVehicleBinding

class LockVehicleDialog : BaseCenterDialog() {

    /**
     * Uses requireView, so the binding is valid only once the fragment view exists, as it does in
     * initView.
     */
    private val binding by lazy { DialogLockVehicleBinding.bind(requireView()).apply {
        setLifecycleOwner(viewLifecycleOwner)
    }}

    override fun getLayoutResId() = R.layout.dialog_lock_vehicle

    var onGotIt: (() -> Unit)? = null

    companion object {
        fun newInstance(vehicleType: String?, isGroupTrip: Boolean): LockVehicleDialog {
            return LockVehicleDialog().apply {
                arguments = Bundle().apply {
                    putString("vehicleType", vehicleType)
                    putBoolean("isGroupTrip", isGroupTrip)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isCancelable = false
        // Only the exact string SCOOTER gets the scooter animation; null or any other value,
        // including other casing, falls back to the e-bike animation.
        val animationAsset = if (requireArguments().getString("vehicleType") == "SCOOTER") {
            "helmet/lock_vehicle_scooter.lottie"
        } else {
            "helmet/lock_vehicle_ebike.lottie"
        }
        binding.animation.setAnimation(animationAsset)
        binding.animation.playAnimation()

        // Defaults to the single-rider title when the flag is absent.
        val isGroupTrip = requireArguments().getBoolean("isGroupTrip", false)
        if (isGroupTrip) {
            binding.title.setText(R.string.secure_the_vehicle_title_group)
        } else {
            binding.title.setText(R.string.secure_the_vehicle_title_single)
        }

        // Dismisses first and then invokes the callback, which may be null, in which case nothing
        // more happens.
        binding.gotIt.setSafeOnClickListener {
            dismiss()
            onGotIt?.invoke()
        }

        binding.cancel.setSafeOnClickListener {
            dismiss()
        }
    }
}
