/*
 * Holds the request fields paymentMethod and locale and turns them into a JSON object;
 * jsonSerializer, exposed as a static field, delegates to toJson.
 */
package io.primer.android.internal

import org.json.JSONObject

internal data class IssuingBankDataParameters(val paymentMethod: String, val locale: String
) : JsonConvertible {

    companion object {

        @JvmField
        val jsonSerializer = JsonObjectSerializer { toJson(it as IssuingBankDataParameters) }

        fun toJson(t: IssuingBankDataParameters): JSONObject {
            return JSONObject().apply {
                put("paymentMethod", t.paymentMethod)
                put("locale", t.locale)
            }
        }
    }
}
