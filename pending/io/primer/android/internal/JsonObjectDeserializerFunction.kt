/*
 * Reads the static field "i" of DeserializedResponse by reflection and uses it to deserialize the
 * JSON. If the field's declared type is not JSONObjectDeserializer, it throws
 * IllegalStateException before deserializing.
 */
package io.primer.android.internal

import org.json.JSONObject

object JsonObjectDeserializerFunction : (JSONObject) -> DeserializedResponse {
    override fun invoke(json: JSONObject): DeserializedResponse {
        return with(DeserializedResponse::class.java.getDeclaredField("i")) {
            check(type == JSONObjectDeserializer::class.java) {
                "Deserializer is not of the type JSONObjectDeserializer"
            }
            (get(null) as JSONObjectDeserializer<*>).deserialize(json)
        } as DeserializedResponse
    }
}
