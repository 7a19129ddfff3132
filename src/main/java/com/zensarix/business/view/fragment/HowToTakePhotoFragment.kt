/*
 * Shows a guide for taking a photo, with a next button that navigates onward and passes along the
 * step argument this screen received. A callback registered in onAttach catches back presses, so
 * the button is the only way forward.
 */
package com.zensarix.business.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hhyu.neuron.R
import databinding.FragmentHowToTakePhotoBinding

class HowToTakePhotoFragment : BaseFragment() {
    // Swallows the system back press while this screen is shown
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_how_to_take_photo

    override fun getScreenName(): String
        = "Profile ConcessionCameraGuide Viewed"

    /**
     * This is a getter, not a lazy value, so each read binds the current view again. It only works
     * while the view exists.
     */
    private val binding
        get() = FragmentHowToTakePhotoBinding.bind(requireView()).also {
            it.lifecycleOwner = viewLifecycleOwner
        }

    private val args by navArgs<HowToTakePhotoFragmentArgs>()

    private val backPressCallback = BackPressCallback()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Using this fragment as the lifecycle owner keeps the callback active only while the
        // fragment is started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressCallback
        )
    }

    private fun navigateToNextStep() {
        // The received step is passed on unchanged.
        findNavController().navigate(HowToTakePhotoFragmentDirections.toNextStep(args.step))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nextButton.setOnClickListener {
            navigateToNextStep()
        }
    }
}
