/*
 * Serializable integer bit flags for log categories, where each companion value sets one distinct
 * bit.
 */
package com.raltalor.capturmicromobility.models.api.request

import kotlinx.serialization.Serializable

@Serializable
data class LogOptions(val rawValue: Int) {
    /**
     * True only when every bit of option is set: rawValue 5 contains apiCall (4) but not error
     * (2).
     */
    fun contains(option: LogOptions): Boolean = (rawValue and option.rawValue) == option.rawValue

    companion object {
        val flow = LogOptions(1 shl 0)
        val error = LogOptions(1 shl 1)
        val apiCall = LogOptions(1 shl 2)
        val apiError = LogOptions(1 shl 3)
        val modelDownload = LogOptions(1 shl 4)
        val modelInit = LogOptions(1 shl 5)
        val modelError = LogOptions(1 shl 6)
        val camera = LogOptions(1 shl 7)
    }
}
