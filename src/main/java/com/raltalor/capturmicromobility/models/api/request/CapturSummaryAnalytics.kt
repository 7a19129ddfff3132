/*
 * Carries a summary of one capture attempt as a serializable request model, with attempt timing
 * held as integer start and end values.
 */
package com.raltalor.capturmicromobility.models.api.request

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class CapturSummaryAnalytics(
    var reference     : String,
    var assetType     : String,
    var locationName  : String,
    var sessionId     : String,
    var attemptId     : String,
    var attemptNo     : Int,
    var reason        : String,
    var decision      : String,
    var frameCount    : Int,
    var attemptStartAt: Int,
    var attemptEndAt  : Int,
)
