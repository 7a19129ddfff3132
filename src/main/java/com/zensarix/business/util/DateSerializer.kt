package com.zensarix.business.util

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

/**
 * Writes a Date as epoch milliseconds, the form DateDeserializer reads back.
 */
class DateSerializer : JsonSerializer<Date?> {
    override fun serialize(src: Date?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src?.time ?: 0L)
}
