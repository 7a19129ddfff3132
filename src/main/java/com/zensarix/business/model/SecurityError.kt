/*
 * An ApiError that carries only a message, which may be null.
 */
package com.zensarix.business.model

data class SecurityError(val message: String?) : ApiError
