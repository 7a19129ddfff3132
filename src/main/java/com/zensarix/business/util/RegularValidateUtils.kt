/*
 * Regex checks for user names and email addresses.
 */
package com.zensarix.business.util

import java.util.regex.Pattern

object RegularValidateUtils {
    val REGEX_USERNAME = "^[.A-Za-z0-9_\\-\\u4e00-\\u9fa5]+" // letters, digits, '.', '_', '-' and CJK characters
    val REGEX_EMAIL = "^[A-Za-z0-9._\\-+%]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"

    fun isUserName(username: String): Boolean {
        // Pattern.matches must match the whole string, and an empty string fails because the class
        // needs one or more characters.
        return Pattern.matches(REGEX_USERNAME, username)
    }

    fun isEmail(email: String): Boolean {
        return Pattern.matches(REGEX_EMAIL, email)
    }
}
