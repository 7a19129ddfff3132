/*
 * ApiError carrying a nullable message which, unlike ThirdPartError's, has no default and must
 * always be passed.
 */
package com.zensarix.business.model

data class TimeoutError(val message: String?): ApiError
