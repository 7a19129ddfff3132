/*
 * Builds a Gson that registers DateSerializer and DateDeserializer for Date and sets the long date
 * style.
 */
package com.zensarix.business.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.text.DateFormat
import java.util.Date

object GsonUtils {
    fun create(): Gson = GsonBuilder().apply {
        registerTypeAdapter(Date::class.java, DateSerializer()).setDateFormat(DateFormat.LONG)
        registerTypeAdapter(Date::class.java, DateDeserializer()).setDateFormat(DateFormat.LONG)
    }.create()
}
