/*
 * Reads one string claim from a JWT payload by taking the second dot-separated segment, decoding
 * it as URL-safe Base64 and parsing the result as JSON. Any exception, such as a token with no dot
 * or a missing key, yields null.
 */
package com.zensarix.business.util

import org.apache.commons.codec.binary.Base64
import org.json.JSONObject

object JwtDecoder {
    fun decodeEmail(token: String, key: String): String? {
        var emailValue: String? = null
        try {
            val parts = token.split(".")
            val body = Base64(true).decode(parts[1])
            val jsonMessage = String(body, Charsets.UTF_8)
            val email = JSONObject(jsonMessage)
            emailValue = email.getString(key)
        } catch (e: Exception) {
            return null
        }

        return emailValue
    }
}
