/*
 * Key–value config entry; commentOption is compared case-sensitively, so null or any other text is
 * neither optional nor required.
 */
package com.zensarix.business.model

data class ConfigItem(
    val key: String,
    val value: String,
    val commentOption: String?
) {
    fun isCommentOptional(): Boolean {
        return commentOption == "OPTIONAL"
    }

    fun isCommentRequired(): Boolean {
        return commentOption == "REQUIRED"
    }
}
