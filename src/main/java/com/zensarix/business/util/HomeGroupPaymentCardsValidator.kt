package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for payment-cards requirement in group-ride flow.
 */
internal class HomeGroupPaymentCardsValidator(private val receiver: TripHelper) {
    /**
     * Shares the payment-cards check with reserving and riding; result passed through unchanged.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkPaymentCards(activity, prefs)
}
