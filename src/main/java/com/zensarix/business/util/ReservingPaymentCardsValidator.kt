package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for payment-cards requirement in reserving flow.
 */
internal class ReservingPaymentCardsValidator(private val receiver: TripHelper) {
    /**
     * Same payment-cards check as the other flows; suspends until TripHelper returns.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkPaymentCards(activity, prefs)
}
