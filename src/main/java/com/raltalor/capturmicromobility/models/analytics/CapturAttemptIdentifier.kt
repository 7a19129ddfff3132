package com.raltalor.capturmicromobility.models.analytics

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * CapturAttemptIdentifier is the model for the identifier associated with a capture attempt, its attempt number
 * and its collection of frame identifiers.
 */
@Serializable
data class CapturAttemptIdentifier(
    var attemptId: String,
    var attemptNo: Int,
    var timestamp: Double = Date().time / 1000.0,
    var frames: List<CapturFrameIdentifier> = mutableListOf()
)
