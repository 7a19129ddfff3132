/*
 * Builds a response holding the "result" string of a JSON object; FROM_JSON delegates to fromJson
 * for callers that need a deserializer.
 */
package io.primer.android.internal

import org.json.JSONObject

internal data class AnalyticsDataResponse(val result: String) : DataResponse {

    companion object {

        internal val FROM_JSON: JSONObjectDeserializer<AnalyticsDataResponse> =
            JSONObjectDeserializer { jsonObject ->
                fromJson(jsonObject)
            }

        internal fun fromJson(t: JSONObject): AnalyticsDataResponse {
            // getString throws JSONException when the "result" key is absent.
            val result = t.getString("result")

            return AnalyticsDataResponse(
                result
            )
        }
    }
}
