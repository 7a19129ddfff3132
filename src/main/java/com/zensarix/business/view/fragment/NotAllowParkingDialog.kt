/*
 * Centered dialog that shows one of three fixed icon-and-text pairs, chosen by a type string in
 * its arguments. Callers reach it only through the three public factories, which pass the matching
 * type to the private newInstance; initView reads the type back and fills ivIcon and tvDesc. A
 * missing or unknown type closes the dialog at once, and continueTrip closes it too.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSafeClickListener
import databinding.DialogNotAllowParkingBinding

class NotAllowParkingDialog : BaseCenterDialog() {

    override fun getLayoutResId() = R.layout.dialog_not_allow_parking

    private val binding: DialogNotAllowParkingBinding by lazy {
        DialogNotAllowParkingBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    companion object {
        /**
         * Private so that only the three type strings below can end up in the arguments.
         */
        private fun newInstance(type : String) : NotAllowParkingDialog {
            return NotAllowParkingDialog().apply {
                val bundle = Bundle()
                bundle.putString("NOT_ALLOW_PARKING_TYPE", type)
                arguments = bundle
            }
        }
        fun newOutOfServiceDialog() : NotAllowParkingDialog {
            return newInstance("TYPE_OUT_OF_SERVICE")
        }
        fun newNoParkingDialog() : NotAllowParkingDialog {
            return newInstance("TYPE_NO_PARKING")
        }
        fun newNoRidingDialog() : NotAllowParkingDialog {
            return newInstance("TYPE_NO_RIDING")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // For example, newNoParkingDialog stores TYPE_NO_PARKING, so this reads that string and
        // the second branch sets the no-parking-zone drawable and description.
        val type = arguments?.getString("NOT_ALLOW_PARKING_TYPE")
        when (type) {
            "TYPE_OUT_OF_SERVICE" -> {
                binding.ivIcon.setImageResource(R.drawable.not_allow_parking_out_of_service)
                binding.tvDesc.setText(getString(R.string.not_allowed_parking_desc_out_of_service))
            }
            "TYPE_NO_PARKING" -> {
                binding.ivIcon.setImageResource(R.drawable.not_allow_parking_no_parking_zone)
                binding.tvDesc.setText(getString(R.string.not_allowed_parking_desc_no_parking))
            }
            "TYPE_NO_RIDING" -> {
                binding.ivIcon.setImageResource(R.drawable.not_allow_parking_no_riding_zone)
                binding.tvDesc.setText(getString(R.string.not_allowed_parking_desc_no_riding))
            }
            else -> dismiss()
        }

        binding.continueTrip.setOnSafeClickListener {
            dismiss()
        }

    }

}
