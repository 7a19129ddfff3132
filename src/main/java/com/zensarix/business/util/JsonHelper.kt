package com.zensarix.business.util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson reading and writing of stored values, with the app's Date adapters.
 */
object JsonHelper {
    private val gson: Gson by lazy { GsonUtils.create() }

    /** Null when the text does not parse as the given type. */
    fun <T> fromJson(json: String, type: Type): T? = try {
        gson.fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }

    fun toJson(value: Any?): String = gson.toJson(value)

    /** Indented JSON, for reading on the debug screens. */
    fun pretty(value: Any?): String = gson.newBuilder().setPrettyPrinting().create().toJson(value)
}
