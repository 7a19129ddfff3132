/*
 * Turns a payment method result into JSON by delegating to the mapper held by its concrete success
 * or error class.
 */
package io.primer.android.internal

import org.json.JSONObject

class ResultJsonMapper : JsonConverter<PaymentMethodResult> {
    /**
     * Any other subtype fails with an IllegalStateException from error().
     */
    override fun toJson(t: PaymentMethodResult): JSONObject =
        when (t) {
            is PaymentMethodSuccessResult -> PaymentMethodSuccessResult.SUCCESS_RESULT_MAPPER.toJson(
                t
            )

            is PaymentMethodErrorResult -> PaymentMethodErrorResult.ERROR_RESULT_MAPPER.toJson(
                t
            )

            else -> error("Unsupported instance of $t")
        }
}
