/*
 * Request body of external payer details, serialized to a JSONObject with snake_case keys.
 */
package io.primer.android.internal

import org.json.JSONObject

internal data class ExternalPayerInfoRequest(
    val email: String?,
    val externalPayerId: String?,
    val firstName: String?,
    val lastName: String?,
) : JsonConvertible {

    companion object {
        val serializer = JsonConverter { toJson(it) }

        fun toJson(t: ExternalPayerInfoRequest): JSONObject {
            val json = JSONObject()
            // org.json's put with a null value removes the key, so absent fields are left out of
            // the JSON entirely.
            json.put("email", t.email)
            json.put("external_payer_id", t.externalPayerId)
            json.put("first_name", t.firstName)
            json.put("last_name", t.lastName)
            return json
        }
    }
}
