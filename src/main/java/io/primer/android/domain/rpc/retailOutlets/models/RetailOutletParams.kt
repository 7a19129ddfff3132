/*
 * Wraps only a payment-method configuration id so it can be passed as UseCaseParams.
 */
package io.primer.android.domain.rpc.retailOutlets.models

import io.primer.android.internal.UseCaseParams

data class RetailOutletParams(
    val paymentMethodConfigId: String
) : UseCaseParams
