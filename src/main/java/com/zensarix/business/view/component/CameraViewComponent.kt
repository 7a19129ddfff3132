package com.zensarix.business.view.component

import android.content.Context
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hhyu.neuron.R
import java.io.File

/**
 * Shows the camera in a [PreviewView] and takes photos into the cache folder, for the screen that
 * observes it through its lifecycle. The camera is bound when the screen is created; without a
 * usable camera nothing is bound and no photo is taken.
 */
class CameraViewComponent(
    private val context: Context,
    private val cameraFace: CameraFace,
    private val previewView: PreviewView,
    private val callback: CameraCallback
) : DefaultLifecycleObserver {

    private val imageCapture = ImageCapture.Builder().build()
    private var camera: Camera? = null
    private var torchOn = false

    override fun onCreate(owner: LifecycleOwner) {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val provider = runCatching { future.get() }.getOrNull() ?: return@addListener
            val selector = if (cameraFace == CameraFace.FRONT) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }
            if (!runCatching { provider.hasCamera(selector) }.getOrDefault(false)) return@addListener
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }
            provider.unbindAll()
            camera = provider.bindToLifecycle(owner, selector, preview, imageCapture)
        }, ContextCompat.getMainExecutor(context))
    }

    fun takePhoto() {
        if (camera == null) return
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        callback.showCameraLoading()
        imageCapture.takePicture(
            options,
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    callback.hideCameraLoading()
                    callback.onPhotoCaptured(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    callback.hideCameraLoading()
                }
            }
        )
    }

    /** The flash mode of the next photo: ImageCapture.FLASH_MODE_AUTO (0), _ON (1) or _OFF (2). */
    fun flashMode(): Int = imageCapture.flashMode

    /** Sets the flash mode of the next photo, one of those [flashMode] returns. */
    fun setFlashMode(mode: Int) {
        imageCapture.flashMode = mode
    }

    /** True while the torch is on. */
    fun torchMode(): Boolean = torchOn

    /** Switches the torch and shows its state on [icon]. */
    fun toggleTorch(icon: ImageView) {
        val control = camera?.cameraControl ?: return
        torchOn = !torchOn
        control.enableTorch(torchOn)
        icon.setImageResource(if (torchOn) R.drawable.ic_torch_on else R.drawable.ic_torch_off)
    }
}
