/*
 * Generic wrapper that exposes a single payload through its data property.
 */
package com.zensarix.business.model

data class Response<T>(val data: T)
