// Stand-in for Stripe's card scanner screen (com.stripe:stripecardscan); see CardScanSheet.
package com.stripe.android.stripecardscan.scanui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult

open class ScanFragment : Fragment() {
    internal var onResult: ((CardScanSheetResult) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /**
     * Reports Failed once on first resume; Stripe's scanner instead reads the card by camera.
     */
    override fun onResume() {
        super.onResume()
        onResult?.invoke(CardScanSheetResult.Failed(UnsupportedOperationException("Card scanning is not available on this device")))
        onResult = null
    }
}
