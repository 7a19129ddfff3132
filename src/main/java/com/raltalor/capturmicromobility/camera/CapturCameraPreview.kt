/*
 * Shows a camera preview and sends each analysis frame through CapturAnalyser to
 * system.runPredictions. One remembered LifecycleCameraController is bound to the lifecycle owner
 * while this composable is in the tree and unbound when it leaves. Each view update applies torch
 * and zoom and reports them to system.
 */
package com.raltalor.capturmicromobility.camera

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

@Composable
fun CapturCameraPreview(
    flashLightOn: Boolean = false,
    zoomState: Boolean = false,
    system: CapturCameraManager,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    // Using the application context keeps the remembered controller and analyser from holding the
    // composing activity.
    val context = LocalContext.current.applicationContext
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember has no keys, so the controller keeps the system captured on first composition.
    val cameraController = remember {
        LifecycleCameraController(context).apply {
            setEnabledUseCases(LifecycleCameraController.IMAGE_ANALYSIS)
            // Because of the main executor, analyze and runPredictions run on the main thread.
            setImageAnalysisAnalyzer(
                ContextCompat.getMainExecutor(context),
                CapturAnalyser(
                    onResults = { imageProxy ->
                        system.runPredictions(imageProxy)
                    },
                    context = context
                )
            )
        }
    }
    // Keyed on the lifecycle owner, so a new owner unbinds the old binding before binding again.
    DisposableEffect(lifecycleOwner) {
        cameraController.bindToLifecycle(lifecycleOwner)
        onDispose {
            cameraController.unbind()
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = {
                PreviewView(it).apply {
                    controller = cameraController
                }
            },
            modifier = modifier,
            update = {
                it.controller?.enableTorch(flashLightOn)
                system.setFlashForAnalytics(flashLightOn)
                system.setCameraForAnalytics(CapturCameraType.REGULAR)

                if (zoomState) {
                    // Update re-runs when flashLightOn or zoomState change, so zoom switches
                    // between 2x and 1x.
                    it.controller?.setZoomRatio(2f)
                } else {
                    it.controller?.setZoomRatio(1f)
                }
            }
        )
    }
}
