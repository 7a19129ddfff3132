/*
 * Serializable response holding one integer log level.
 */
package com.raltalor.capturmicromobility.models.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CapturLogLevelResponse(
    val level: Int,
)
