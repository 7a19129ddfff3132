/*
 * Converts a JSONObject into a JsonSerializable2 by reading a static deserializer field from that
 * class through reflection and delegating to it, with one shared instance exposed for callers.
 */
package io.primer.android.internal

import org.json.JSONObject

internal class JsonSerializationLambda : (JSONObject) -> JsonSerializable2 {

    override fun invoke(obj: JSONObject): JsonSerializable2 {
        // The deserializer is read by reflection from the static field "g".
        return JsonSerializable2::class.java.getDeclaredField("g").run {
            // Checks the field's declared type before get(null), which reads the static value
            // without an instance.
            if (type != JSONObjectDeserializer::class.java) {
                throw IllegalStateException("Deserializer is not of the type JSONObjectDeserializer")
            }

            (get(null) as JSONObjectDeserializer<*>).deserialize(obj) as JsonSerializable2
        }
    }

    companion object {
        @JvmField
        val INSTANCE = JsonSerializationLambda()
    }
}
