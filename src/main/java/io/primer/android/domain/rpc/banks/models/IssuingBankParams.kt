/*
 * Bundles a payment-method configuration id, payment method and Locale into one UseCaseParams
 * value; data class equality compares all three.
 */
package io.primer.android.domain.rpc.banks.models

import io.primer.android.internal.UseCaseParams
import java.util.Locale

data class IssuingBankParams(
    val paymentMethodConfigId: String,
    val paymentMethod: String,
    val locale: Locale,
) : UseCaseParams
