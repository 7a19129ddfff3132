package com.zensarix.business.util

import com.google.gson.Gson

/**
 * Plain Gson conversions used for request signing and logging.
 */
object JsonUtil {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** A JSON object as a map; nested objects and arrays become maps and lists. */
    fun toMap(json: String): Map<String, Any> = JsonMapUtils.toMap(json)
}
