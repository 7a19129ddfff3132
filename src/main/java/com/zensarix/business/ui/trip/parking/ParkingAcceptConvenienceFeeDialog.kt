/*
 * Shows a dialog that cannot be dismissed by back or outside taps, offering two choices: end the
 * trip with a convenience fee, or go find a station. The message is built from the city's
 * configured fee, and the fee amount inside it is colored and bolded. The host creates the dialog
 * with newInstance and assigns onContinue and onFindStation. Each button logs an analytics event,
 * dismisses the dialog, and then calls its callback.
 */
package com.zensarix.business.ui.trip.parking

import com.hhyu.neuron.R
import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.onSingleClick
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.PriceFormatter
import databinding.ParkingAcceptConvenienceFeeBinding

/**
 * Lets the user end the trip with a convenience fee or go find a station instead.
 */
class ParkingAcceptConvenienceFeeDialog : BaseCenterDialog() {
    private val layoutId = R.layout.dialog_parking_accept_convenience_fee

    private val binding by lazy { ParkingAcceptConvenienceFeeBinding.bind(requireView()).apply {
        setLifecycleOwner(viewLifecycleOwner)
    } }

    /**
     * Assigned by the host after newInstance. When a callback is left null, its button only logs
     * the event and dismisses the dialog.
     */
    var onContinue: (() -> Unit)? = null
    var onFindStation: (() -> Unit)? = null

    companion object {

        fun newInstance(): ParkingAcceptConvenienceFeeDialog {
            return ParkingAcceptConvenienceFeeDialog()
        }
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Display convenience fee in paragraph with bold formatting
        val pointsText = PriceFormatter.format(CountryMgr.getInstance().convenienceFee)
        val pointsString = getString(
            R.string.convenienceFeeMessage,
            pointsText
        )

        // Create spannable for bold, colored formatting on fee amount
        val spannable = android.text.SpannableStringBuilder(pointsString)
        // Finds the first occurrence of the fee in the message. For example, if the message is
        // "Pay 1.00 now" and the fee text is "1.00", the span runs from 4 to 8. If the translated
        // string does not contain the fee text, indexOf returns -1 and the message is shown
        // unstyled.
        val boldStart = pointsString.indexOf(pointsText)
        if (boldStart != -1) {
            val boldEnd = boldStart + pointsText.length
            // Exclusive on both ends, so text added at the edges of the span is not styled. The
            // bold span below covers the same range.
            spannable.setSpan(
                android.text.style.ForegroundColorSpan(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        R.color.feeHighlight
                    )
                ),
                boldStart,
                boldEnd,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                boldStart,
                boldEnd,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.message.text = spannable

        // Handle user interactions
        setCancelable(false)

        // User accepts the convenience fee - close dialog and continue with fee
        binding.continueWithFee.onSingleClick {
            Analytics.trackEvent("Trip EndTrip Continue With Fee Clicked")
            dismiss()
            // The callback runs after dismiss has been requested, so the host acts while the
            // dialog is already closing.
            onContinue?.invoke()
        }

        // User chooses to find a different station - close dialog and notify
        binding.findStation.onSingleClick {
            Analytics.trackEvent("Trip EndTrip Find A Station Clicked")
            dismiss()
            onFindStation?.invoke()
        }
    }
}
