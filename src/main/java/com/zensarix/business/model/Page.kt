/*
 * Generic page of results; with all defaults it is empty, zero pages, neither first nor last.
 */
package com.zensarix.business.model

data class Page<T>(
    val content: List<T> = listOf<T>(),
    val totalPages: Int = 0,
    val last: Boolean = false,
    val first: Boolean = false
)
