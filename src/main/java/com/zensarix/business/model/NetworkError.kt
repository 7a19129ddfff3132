/*
 * Wraps a nullable message as an ApiError compared by that message.
 */
package com.zensarix.business.model

data class NetworkError(val message: String?) : ApiError
