/*
 * Callback contract for camera output: each captured frame arrives as an ImageProxy, and each
 * failure as a CapturError.
 */
package com.raltalor.capturmicromobility.events

import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.pblic.error.CapturError

/**
 * Events raised by the camera
 */
interface CapturCameraEvents {
    fun didCaptureBuffer(buffer: ImageProxy)
    fun didReceiveCameraError(error: CapturError)
}
