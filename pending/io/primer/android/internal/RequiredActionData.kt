/*
 * A required action parsed from JSON; DESERIALIZER exposes fromJson as a JsonObjectDeserializer.
 */
package io.primer.android.internal

import org.json.JSONObject

internal data class RequiredActionData(
    val name: RequiredActionName,
    val description: String,
    val clientToken: String?
) : DeserializedResult {
    companion object {
        val DESERIALIZER = JsonObjectDeserializer { fromJson(it) }

        fun fromJson(t: JSONObject) =
            RequiredActionData(
                RequiredActionName.valueOf(t.getString("name")),
                t.getString("description"),
                t.optionalString("clientToken")
            )
    }
}
