/*
 * Result of an email check: whether the email is used, with mobile, medias and email.
 */
package com.zensarix.business.model

class EmailCheckResponse(
    val emailUsed: Boolean,
    val mobile: String,
    val medias: List<String>,
    val email: String
)
