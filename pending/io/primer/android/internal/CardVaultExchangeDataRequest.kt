/*
 * Holds a CVV string and serializes it to a JSON object with one key.
 */
package io.primer.android.internal

import org.json.JSONObject

internal data class CardVaultExchangeDataRequest(
    val cvv: String,
) : JsonSerializable {
    companion object {
        private fun toJson(t: CardVaultExchangeDataRequest) = JSONObject().apply {
            put("cvv", t.cvv)
        }

        /**
         * Gives callers outside the companion access to the private toJson.
         */
        val CONVERTER = JsonObjectSerializer<CardVaultExchangeDataRequest>(::toJson)
    }
}
