/*
 * Builds the payment parameters from a payment response. The id and order id form a Payment, and
 * the status is copied. The required action's name and client token are copied too, and both
 * become null when there is no required action.
 */
package io.primer.android.internal

import io.primer.android.domain.payments.additionalInfo.PrimerCheckoutAdditionalInfo
import io.primer.android.domain.payments.create.model.Payment

internal object CheckoutAdditionalInfoMapper {
    fun PaymentResponse.toPaymentParams(info: PrimerCheckoutAdditionalInfo?) =
        PaymentParams(
            Payment(
                id,
                orderId,
            ),
            status,
            requiredAction?.name,
            requiredAction?.clientToken,
            info,
        )
}
