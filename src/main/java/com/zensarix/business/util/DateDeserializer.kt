/*
 * A Gson deserializer that turns a JSON number of epoch milliseconds into a Date, treating 0 as no
 * date and returning null for it.
 */
package com.zensarix.business.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.util.Date

class DateDeserializer : JsonDeserializer<Date?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        element: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date? {
        // A non-primitive element or a non-numeric value makes these calls throw.
        val timestamp = element.asJsonPrimitive.asLong
        return if (timestamp == 0L) null else Date(timestamp)
    }
}
