package com.raltalor.capturmicromobility.camera

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.raltalor.capturmicromobility.events.CapturCameraType
import com.raltalor.capturmicromobility.pblic.CapturCameraManager

/**
 * Composable function for displaying an ultrawide camera view.
 *
 * @param flashLightOn Indicates whether the flashlight is turned on
 * @param system The CapturCameraManager instance
 * @param ultraWideState Indicates whether the ultrawide camera is preferred
 * @param modifier The modifier for the composable
 */
@Composable
fun CapturUltraWideCamera(
    flashLightOn: Boolean = false,
    system: CapturCameraManager,
    ultraWideState: Boolean = false,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    // Get the application context and lifecycle owner from CompositionLocal
    val context = LocalContext.current
    val applicationContext = context.applicationContext
    val lifecycleOwner = LocalLifecycleOwner.current

    // Memoize the camera selectors
    val ultraWideCameraSelector = remember { getWideAngleCameraSelector(applicationContext) }
    val regularCameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // Create a memoized camera controller
    val cameraController = remember {
        LifecycleCameraController(applicationContext).apply {
            setEnabledUseCases(CameraController.IMAGE_ANALYSIS)
            val executor = ContextCompat.getMainExecutor(applicationContext)
            // The analyzer runs on the main executor, so runPredictions is called on the main
            // thread.
            setImageAnalysisAnalyzer(executor, CapturAnalyser(
                { result -> system.runPredictions(result) },
                applicationContext
            ))
        }
    }

    // Bind the camera controller to the lifecycle owner
    DisposableEffect(lifecycleOwner) {
        cameraController.bindToLifecycle(lifecycleOwner)
        onDispose {
            // The controller is unbound on dispose and when lifecycleOwner changes, before it
            // binds to the new owner.
            cameraController.unbind()
        }
    }

    // Create the camera preview

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = { context ->
                // Create the PreviewView and set the camera controller
                PreviewView(context).apply {
                    controller = cameraController
                }
            },
            modifier = modifier,
            update = { previewView ->
                // Update the controller when recomposition occurs
                previewView.controller?.enableTorch(flashLightOn)
                system.setFlashForAnalytics(flashLightOn)

                // Update the camera selector during recomposition
                previewView.controller?.cameraSelector = when {
                    // ultraWideState is ignored when no ultrawide camera was found, and the
                    // default back camera is used instead.
                    ultraWideState && ultraWideCameraSelector != null -> ultraWideCameraSelector
                    else -> regularCameraSelector
                }

                // Determine whether we have an ultra-wide camera and update analytics accordingly
                system.setCameraForAnalytics(
                    if (ultraWideState && ultraWideCameraSelector != null) {
                        CapturCameraType.ULTRAWIDE
                    } else if (!ultraWideState) {
                        CapturCameraType.REGULAR
                    } else {
                        val range = getZoomRatioRange(applicationContext)
                        val zoomRatio = range.first

                        // The zoom is moved to the widest ratio only when ultrawide is requested
                        // and no separate ultrawide camera was found.
                        previewView.controller?.setZoomRatio(zoomRatio)

                        // A minimum zoom ratio below 1, for example 0.5, means this back camera
                        // can zoom out wider than its default view, so it is reported as
                        // ULTRAWIDE. The fallback ratio of 1.0 reports REGULAR.
                        if (zoomRatio < 1) {
                            CapturCameraType.ULTRAWIDE
                        } else {
                            CapturCameraType.REGULAR
                        }
                    }
                )
            }
        )
    }
}

/**
 * Get a camera selector for an ultra-wide camera, if it exists, from a back facing camera.
 *
 * @param context The application context
 * @return The camera selector for the ultra-wide camera, or null if it doesn't exist
 */
private fun getWideAngleCameraSelector(context: Context): CameraSelector? {
    val cameraManager =
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    try {
        for (id in cameraManager.cameraIdList) {
            val chars = cameraManager.getCameraCharacteristics(id)
            val direction = chars.get(CameraCharacteristics.LENS_FACING)
            if (direction == CameraCharacteristics.LENS_FACING_BACK) {
                val capabilities = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS) ?: floatArrayOf()
                val focalLength = capabilities.minOrNull() ?: Float.MAX_VALUE
                // A back camera counts as ultrawide when its shortest focal length is under 2.0. A
                // camera that reports no focal lengths gets Float.MAX_VALUE here, so it never
                // matches.
                if (focalLength < 2.0f) {
                    return CameraSelector.Builder().addCameraFilter {
                        it.filter {
                            val cameraInfo = Camera2CameraInfo.from(it)
                            cameraInfo.cameraId == id
                        }
                    }.build()
                }
            }
        }
    } catch (ex: CameraAccessException) {
        // The failure is logged and swallowed, so the caller falls back to the regular back
        // camera.
        ex.printStackTrace()
    }
    return null
}

private fun getZoomRatioRange(context: Context): Pair<Float, Float> {
    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    try {
        for (id in cameraManager.cameraIdList) {
            val chars = cameraManager.getCameraCharacteristics(id)
            val direction = chars.get(CameraCharacteristics.LENS_FACING)

            // Only the first back-facing camera is read, because every path below returns.
            if (direction != CameraCharacteristics.LENS_FACING_BACK) {
                continue
            }

            // CONTROL_ZOOM_RATIO_RANGE exists only from API 30 (R). Older devices take the
            // digital-zoom fallback, whose lower bound is always 1.0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val range = chars.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
                if (range != null) {
                    return range.lower to range.upper
                }
            }
            // Fall back to the maximum digital zoom when no zoom ratio range is available
            val maxDigitalZoom = chars.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
            return 1.0f to (maxDigitalZoom ?: 1.0f)
        }
    } catch (ex: CameraAccessException) {
        ex.printStackTrace()
    }

    // This is reached when there is no back camera or access fails. It never yields a ratio below
    // 1.
    return Pair(1.0f, 1.0f)
}
