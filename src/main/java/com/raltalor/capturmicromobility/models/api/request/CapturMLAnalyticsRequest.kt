/*
 * Bundles device, session, attempt, model, camera and location details into one serializable ML
 * analytics request.
 */
package com.raltalor.capturmicromobility.models.api.request

import com.raltalor.capturmicromobility.models.analytics.CapturAttemptIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturDeviceIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturSessionIdentifier
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so callers must pass every argument, even if only as null.
 */
@Serializable
data class CapturMLAnalyticsRequest(
    var deviceInfo: CapturDeviceIdentifier?,
    var sessionInfo: CapturSessionIdentifier?,
    var attemptInfo: CapturAttemptIdentifier?,
    var modelSlug: String?,
    var etag: String?,
    var location: LocationCoordinates?,
    var cameraType: String?,
    var isFlashOn: Boolean?
)
