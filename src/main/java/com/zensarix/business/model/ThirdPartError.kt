/*
 * ApiError whose message defaults to null, so it can be built with no arguments.
 */
package com.zensarix.business.model

data class ThirdPartError(val message: String? = null): ApiError
