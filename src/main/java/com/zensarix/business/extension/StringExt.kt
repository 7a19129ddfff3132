/*
 * String helpers for email and MAC-address validation, charset encodability, MD5 hex digests and
 * UUID parsing.
 */
package com.zensarix.business.extension

import android.util.Patterns
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.security.MessageDigest
import java.util.UUID
import java.util.regex.Pattern

fun String?.isValidEmail(): Boolean {
    return !this.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.canEncodeIn(charset: Charset): Boolean = try {
    // Returns false when the charset cannot encode this string or throws
    // UnsupportedCharsetException.
    charset.newEncoder()?.canEncode(this) ?: false
} catch (e: UnsupportedCharsetException) {
    e.printStackTrace()
    false
}

fun String?.isMacAddress(): Boolean {
    // Needs six colon-separated hex pairs, such as AA:bb:CC:dd:EE:ff.
    return !this.isNullOrEmpty() && Pattern.matches("([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}", this)
}

/**
 * Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
 */
fun String.toMd5(): String = MessageDigest
    .getInstance("MD5")
    .digest(this.toByteArray())
    .joinToString(separator = "") { "%02x".format(it) }

fun String.toUuid(): UUID = UUID.fromString(this)
