/*
 * Request payload holding only a device platform string.
 */
package com.raltalor.capturmicromobility.models.api.request

data class CapturLogLevelRequest (
    val devicePlatform: String
)
