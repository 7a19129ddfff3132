/*
 * Pairs a question key with chosen option keys and a comment. isValid needs at least one option, a
 * comment when one is required, and at most 250 characters.
 */
package com.zensarix.business.model

data class Answer(
    val questionKey: String,
    val optionKeys: List<String>,
    val comments: String?,
    @Transient val isCommentRequired: Boolean
) {
    fun isValid(): Boolean {
        val commentLength = comments?.length ?: 0
        return optionKeys.isNotEmpty()
                && (!isCommentRequired || commentLength > 0)
                && commentLength <= 250
    }
}
