/*
 * Deserializes a SessionInfo by reading SessionInfo's static field "c" through reflection and
 * delegating to it when it is a JSONObjectDeserializer.
 */
package io.primer.android.internal

import org.json.JSONObject

internal class JsonDeserializerLookup : Function1<JSONObject, SessionInfo> {

    override fun invoke(json: JSONObject): SessionInfo {
        val sessionInfoClass = SessionInfo::class
        val fieldName = "c"
        val field = sessionInfoClass.java.getDeclaredField(fieldName)
        // Any other field type ends in IllegalStateException, and a missing field throws
        // NoSuchFieldException from getDeclaredField.
        if (field.type == JSONObjectDeserializer::class.java) {
            val deserializer = field[null] as JSONObjectDeserializer<SessionInfo>
            return deserializer.deserialize(json)
        } else {
            error("Deserializer is not of the type JSONObjectDeserializer")
        }
    }

    companion object {
        val instance = JsonDeserializerLookup()
    }
}
