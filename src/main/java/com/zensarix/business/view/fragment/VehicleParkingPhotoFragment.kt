/*
 * Shows a full-screen dialog with a photo that Glide loads from the "PARAM_PATH" argument, and a
 * button that closes it.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.hhyu.neuron.R
import databinding.ParkingPhotoBinding

class VehicleParkingPhotoFragment : DialogFragment(R.layout.fragment_vehicle_parking_photo) {

    companion object

    /**
     * Binding on first access needs the view to exist, so it is first used in `onViewCreated`.
     */
    private val binding by lazy {
        ParkingPhotoBinding.bind(requireView()).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    private val photoPath by lazy {
        // Without arguments or the key, this is null.
        arguments?.getString("PARAM_PATH")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.with(this).load(photoPath).into(binding.photo)
        binding.closeButton.setOnClickListener { onCloseClicked(it) }

    }

    private fun onCloseClicked(view: View) {
        // Allows closing even after the fragment's state has been saved.
        dismissAllowingStateLoss()
    }

}
