/*
 * Passes every camera frame straight to the onResults callback and chooses a default analysis
 * resolution from the sizes the device cameras report. The default is 1280x720 when the first
 * camera with YUV_420_888 output sizes lists it. Otherwise, or when camera access fails, it is
 * 640x480.
 */
package com.raltalor.capturmicromobility.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

internal class CapturAnalyser(
    private val onResults: (image: ImageProxy) -> Unit,
    private val context: Context
) : ImageAnalysis.Analyzer {

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // The frame is not closed here, so closing it is left to onResults.
        onResults(image)
    }

    override fun updateTransform(matrix: Matrix?) {
        super.updateTransform(matrix)
    }

    override fun getTargetCoordinateSystem(): Int {
        return 0
    }

    // Prefers 1280x720 when the camera offers it, otherwise falls back to 640x480
    override fun getDefaultTargetResolution(): Size {
        val availableResolutions = getSupportedResolutions()
        val preferredResolution = Size(1280, 720)
        // Size equality compares width and height, so a list of only 1920x1080 and 640x480 has no
        // match and yields 640x480.
        return availableResolutions.find { it == preferredResolution } ?: Size(640, 480)
    }

    private fun getSupportedResolutions(): Array<Size> {
        val cameraManager =
            context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        return try {
            // Cameras are checked in id-list order, and the return inside let leaves the whole
            // function with the first camera's YUV_420_888 sizes.
            val cameraIds = cameraManager.cameraIdList
            for (cameraId in cameraIds) {
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    ?.getOutputSizes(ImageFormat.YUV_420_888)
                    ?.let {
                        return it
                    }
            }
            arrayOf(Size(640, 480))
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            arrayOf(Size(640, 480))
        }
    }

}
