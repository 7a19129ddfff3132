/*
 * Data response with no content: deserializing ignores the JSON and returns a new EmptyPayload.
 */
package io.primer.android.internal

import org.json.JSONObject

internal class EmptyPayload : DataResponse {

    companion object {

        val deserializer = JSONObjectDeserializer { fromJson(it) }

        fun fromJson(json: JSONObject): EmptyPayload {
            return EmptyPayload()
        }
    }
}
