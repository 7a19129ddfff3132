/*
 * Shows a dialog that cannot be cancelled, reporting a failed parking photo check, with a title, a
 * message and an illustration chosen by the error type. All data arrives through the arguments
 * bundle written by newInstance and read back in initView. The host sets onRetakePhoto and
 * onContinueRiding. Each button logs an analytics event, dismisses the dialog, and then calls its
 * callback.
 */
package com.zensarix.business.ui.trip.parking

import com.hhyu.neuron.R
import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.onSingleClick
import databinding.RealTimeParkingErrorBinding

class RealTimeParkingErrorDialog : BaseCenterDialog() {
    private val layoutId = R.layout.dialog_real_time_parking_error

    private val binding by lazy { RealTimeParkingErrorBinding.bind(requireView()).apply {
        setLifecycleOwner(viewLifecycleOwner)
    }}

    var onRetakePhoto: (() -> Unit)? = null
    var onContinueRiding: (() -> Unit)? = null

    companion object {
        /**
         * Every value may be null and is stored under the key that initView reads back.
         */
        fun newInstance(title: String?, message: String?, type: String?, imageUrl: String?): RealTimeParkingErrorDialog {
            return RealTimeParkingErrorDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                    putString("type", type)
                    putString("image", imageUrl)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Logged every time initView runs.
        Analytics.trackEvent("Parking Audit Alert Viewed")
        // Set non-cancelable
        setCancelable(false)

        // Set up button listeners
        binding.retakePhoto.onSingleClick {
            Analytics.trackEvent("Parking Audit Alert Retake Photo Clicked")
            dismiss()
            onRetakePhoto?.invoke()
        }

        binding.continueRiding.onSingleClick {
            Analytics.trackEvent("Parking Audit Alert Continue Ride Clicked")
            dismiss()
            onContinueRiding?.invoke()
        }

        // Load data
        val title = requireArguments().getString("title")
        val message = requireArguments().getString("message")
        val type = requireArguments().getString("type")
        val imageUrl = requireArguments().getString("image")

        binding.title.text = title
        binding.message.text = message
        // The three known types show bundled drawables and ignore imageUrl. A null type or any
        // other value loads the remote image instead.
        when (type) {
            "GRASS" -> {
                binding.image.setImageResource(R.drawable.parking_grass)
            }
            "BLOCKING_ACCESS" -> {
                binding.image.setImageResource(R.drawable.parking_blocking_access)
            }
            "AGAINST_BUILDING" -> {
                binding.image.setImageResource(R.drawable.parking_against_building)
            }
            else -> {
                binding.image.loadImage(imageUrl)
            }
        }
    }
}
