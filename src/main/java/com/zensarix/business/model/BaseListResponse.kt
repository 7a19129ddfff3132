/*
 * Gson-mapped list response with an error flag and message; the property isHasError is read from
 * the JSON key hasError.
 */
package com.zensarix.business.model

import com.google.gson.annotations.SerializedName

class BaseListResponse<T>(
        @field:SerializedName("errorMessage")
        val errorMessage: String,

        @field:SerializedName("hasError")
        val isHasError: Boolean,

        @field:SerializedName("responseObject")
        val responseObject: List<T>
)
