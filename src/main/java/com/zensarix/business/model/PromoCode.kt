/*
 * A promotion's value, type, status and validity dates, made Serializable; the id defaults to -1
 * when none is given.
 */
package com.zensarix.business.model

import java.io.Serializable
import java.util.Date

data class PromoCode(
    val value: Double? = null,
    val type: String? = null,
    val name: String? = null,
    val id: Long = -1L,
    val status: String? = null,
    val validAt: Date? = null,
    val validTime: Date? = null,
    val expiredAt: Date? = null
) : Serializable
