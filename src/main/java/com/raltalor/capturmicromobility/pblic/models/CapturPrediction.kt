/*
 * Serializable classification label paired with its confidence.
 */
package com.raltalor.capturmicromobility.pblic.models

import kotlinx.serialization.Serializable

@Serializable
data class CapturPrediction(
    var classification: String,
    var confidence: Float,
)
