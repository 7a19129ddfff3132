/*
 * Shows a non-cancelable dialog with an unlock-vehicle animation chosen by vehicle type and one
 * gotIt button that dismisses it and then calls listener. Unlike the other helmet dialogs, it logs
 * no analytics events.
 */
package com.zensarix.business.ui.trip.helmet

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSafeClickListener
import databinding.UnlockVehicleDialogBinding

class UnlockVehicleDialog : BaseCenterDialog() {
    override fun getLayoutResId() = R.layout.dialog_unlock_vehicle

    /**
     * Read only inside initView, after the view exists, because requireView() throws before that.
     */
    private val binding by lazy { UnlockVehicleDialogBinding.bind(requireView()).apply {
        lifecycleOwner = viewLifecycleOwner
    } }
    var listener: (()->Unit)? = null

    override fun initView(bundle: Bundle?) {
        isCancelable = false

        // Any value but an exact "SCOOTER", null included, picks the e-bike file.
        val lotFile = when(requireArguments().getString("vehicleType")) {
            "SCOOTER" -> "helmet/unlock_vehicle_scooter.lottie"
            else -> "helmet/unlock_vehicle_ebike.lottie"
        }
        binding.animation.setAnimation(lotFile)
        binding.animation.playAnimation()

        binding.gotIt.setOnSafeClickListener {
            dismiss()

            // With no listener set, gotIt only closes the dialog.
            listener?.invoke()
        }
    }

    companion object {
        fun newInstance(vehicleType: String?): UnlockVehicleDialog {
            val args = Bundle()
            args.putString("vehicleType", vehicleType)
            val fragment = UnlockVehicleDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
