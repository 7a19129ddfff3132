/*
 * A centered dialog that cannot be cancelled; its single button closes it and finishes the hosting
 * activity with RESULT_CANCELED.
 */
package com.zensarix.business.ui.trip.parking

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.app.Activity
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.extension.setSafeClickListener
import databinding.ParkingTimeoutDialogBinding

class ParkingTimeoutDialog: BaseCenterDialog() {
    companion object {
        fun newInstance(): ParkingTimeoutDialog {
            return ParkingTimeoutDialog()
        }
    }

    override fun getLayoutResId() = R.layout.dialog_parking_timeout

    /**
     * Bound lazily from requireView(), so it must first be read only after the dialog's view
     * exists.
     */
    private val binding by lazy {
        ParkingTimeoutDialogBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isCancelable = false

        binding.endTrip.setSafeClickListener {
            dismiss()
            // The result is set before finish() so that the launching screen receives
            // RESULT_CANCELED.
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }
}
