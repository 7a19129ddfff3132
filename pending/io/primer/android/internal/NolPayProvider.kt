/*
 * Supplies the PrimerNolPay singleton object through a no-argument factory function.
 */
package io.primer.android.internal

import io.primer.nolpay.api.PrimerNolPay

internal object NolPayProvider : () -> PrimerNolPay {
    override fun invoke(): PrimerNolPay = PrimerNolPay
}
