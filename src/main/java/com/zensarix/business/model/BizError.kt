/*
 * Wraps a decoded ErrorResponse as the business-error kind of ApiError.
 */
package com.zensarix.business.model

data class BizError(
    val value: ErrorResponse
) : ApiError
