// Stand-in for Stripe's card scanner (com.stripe:stripecardscan), which no registry here serves.
// Only the calls the app makes. Scanning needs the camera and Stripe's on-device model: this host has
// neither, so an attached scanner reports Failed as soon as it starts.
package com.stripe.android.stripecardscan.cardscan

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.stripe.android.stripecardscan.scanui.ScanFragment

data class ScannedCard(val pan: String)

sealed interface CardScanSheetResult {
    data class Completed(val scannedCard: ScannedCard) : CardScanSheetResult
    data class Failed(val error: Throwable) : CardScanSheetResult
    data class Canceled(val reason: Throwable) : CardScanSheetResult
}

class CardScanSheet private constructor(private val callback: (CardScanSheetResult) -> Unit) {

    /** Shows the scanner in [containerId] of [fragmentManager]; its result goes to [callback]. */
    fun attachCardScanFragment(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        containerId: Int,
        callback: (CardScanSheetResult) -> Unit = this.callback,
    ) {
        val fragment = ScanFragment()
        fragment.onResult = callback
        fragmentManager.beginTransaction().replace(containerId, fragment, CARD_SCAN_FRAGMENT_TAG).commit()
    }

    companion object {
        private const val CARD_SCAN_FRAGMENT_TAG = "CardScanFragmentTag"

        @JvmStatic
        fun create(from: ComponentActivity, stripePublishableKey: String, callback: (CardScanSheetResult) -> Unit) =
            CardScanSheet(callback)

        @JvmStatic
        fun removeCardScanFragment(fragmentManager: FragmentManager) {
            fragmentManager.findFragmentByTag(CARD_SCAN_FRAGMENT_TAG)?.let {
                fragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }
}
