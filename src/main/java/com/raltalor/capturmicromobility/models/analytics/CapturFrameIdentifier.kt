/*
 * A serializable record of one frame's number, reason and decision strings, action, predictions,
 * timestamp and optional Base64 string.
 */
package com.raltalor.capturmicromobility.models.analytics

import com.raltalor.capturmicromobility.pblic.models.CapturPrediction
import java.util.Date
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * The frameId and timestamp defaults are evaluated per construction, so each instance gets a fresh
 * random UUID and the current time; 1500 ms becomes 1.5.
 */
@Serializable
data class CapturFrameIdentifier(
    var frameId: String = UUID.randomUUID().toString(),
    var frameNo: Int,
    var reason: String,
    var decision: String,
    var frameAction: FrameAction,
    var predictions: List<CapturPrediction>,
    // Seconds since the epoch
    var timestamp: Double = Date().time / 1000.0,
    var base64String: String? = null
) {
    /**
     * kotlinx.serialization encodes these constants by name by default.
     */
    enum class FrameAction {
        DECIDE, GUIDE, NONE
    }
}
