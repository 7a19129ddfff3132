/*
 * Validates card data as a payment-card input through the manager's validation use case. On
 * success it stores the resulting errors on the manager and tells the listener whether that list
 * is empty.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.card.PrimerCardData

internal class CardValidationCoroutine(
    private val manager: AnalyticsLogger,
    private val cardData: PrimerCardData
) {
    suspend operator fun invoke() {
        manager.validationUseCase(
            RawDataValidationParams(PaymentMethodType.PAYMENT_CARD.name, cardData)
        ).onSuccess {
            manager.validationErrors = it

            // No one is notified when the listener is null, and an empty error list is reported as
            // true.
            manager.listener.let { listener ->
                listener?.onValidationChanged(it.isEmpty(), it)
            }
        }
    }
}
