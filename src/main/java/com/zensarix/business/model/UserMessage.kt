/*
 * One message: a numeric level plus string params, type and event name, all nullable.
 */
package com.zensarix.business.model

data class UserMessage (
    val level: Long? = null,
    val params: String? = null,
    val type: String? = null,
    val eventName: String? = null
)
