package com.zensarix.business.util

/**
 * Text clean-up for values that come from the server.
 */
object StringHelper {

    /** The text without surrounding white space; null stays null. */
    fun normalize(text: String?): String? = text?.trim()
}
