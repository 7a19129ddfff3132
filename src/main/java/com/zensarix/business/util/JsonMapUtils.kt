/*
 * Converts JSON text into plain nested maps and lists using Gson's tree model, and serializes a
 * map back to JSON. toMap and toList call each other for nested objects and arrays. Every
 * primitive is stored as its string form, so numbers and booleans come back as String values.
 */
package com.zensarix.business.util

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

object JsonMapUtils {

    fun toJson(map: Map<String, Any>): String {
        return Gson().toJson(map, Map::class.java)
    }

    fun parseJson(json: String): JsonObject {
        // asJsonObject throws IllegalStateException when the top-level value is an array or
        // primitive rather than an object.
        return JsonParser().parse(json).asJsonObject
    }

    fun toMap(json: String): Map<String, Any> {
        return toMap(parseJson(json))
    }

    fun toMap(json: JsonObject): Map<String, Any> {
        val result = HashMap<String, Any>()
        for (entry in json.entrySet()) {
            val key = entry.key
            val value = entry.value
            if (value is JsonArray) {
                result[key] = toList(value)
            } else if (value is JsonObject) {
                result[key] = toMap(value)
            } else {
                // A number 3 becomes "3" and true becomes "true". A JSON null is a JsonNull rather
                // than a JsonPrimitive, so this cast throws ClassCastException.
                result[key] = (value as JsonPrimitive).asString
            }
        }
        return result
    }

    fun toList(json: JsonArray): List<Any> {
        val result = ArrayList<Any>()
        // Element order is preserved, unlike object keys, which land in a HashMap with no fixed
        // order.
        for (i in 0 until json.size()) {
            val value = json.get(i)
            if (value is JsonArray) {
                result.add(toList(value))
            } else if (value is JsonObject) {
                result.add(toMap(value))
            } else {
                result.add((value as JsonPrimitive).asString)
            }
        }
        return result
    }

}
