/*
 * Base class for photo screens that builds a CameraViewComponent from the subclass's camera face
 * and preview and ties it to the activity lifecycle. It then asks for camera permission in a
 * coroutine and passes the result to onCameraPermissionResult, and it forwards the camera's
 * loading signals to the activity's loading UI. Subclasses can ask for permission again through
 * onEnableCameraAccessClicked.
 */
package com.zensarix.business.view.activity

import android.Manifest
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import com.zensarix.business.view.component.CameraCallback
import com.zensarix.business.view.component.CameraFace
import com.zensarix.business.view.component.CameraViewComponent
import kotlinx.coroutines.launch

abstract class BaseTakingPhotoActivity : BaseActivity(), CameraCallback {

    abstract fun getCameraFace(): CameraFace
    abstract fun getPreviewView(): PreviewView
    protected lateinit var cameraViewComponent: CameraViewComponent

    /** The layout's camera preview (camera_preview), bound by BaseTakingPhotoActivity_ViewBinding. */
    lateinit var cameraView: PreviewView

    override fun showCameraLoading() = onShowLoading()
    override fun hideCameraLoading() = onHideLoading()

    override fun init() {
        // getCameraFace and getPreviewView are read only once here, so the subclass must be able
        // to supply them by the time init runs.
        cameraViewComponent = CameraViewComponent(this, getCameraFace(), getPreviewView(), this)
        lifecycle.addObserver(cameraViewComponent)

        // call onCameraPermissionResult()
        lifecycleScope.launch {
            val hasCamera = requestPermissionAccess(Manifest.permission.CAMERA)
            onCameraPermissionResult(hasCamera)
        }
    }

    /**
     * Retry path that uses requestCameraAccess, unlike the first request in init, and reports
     * through the same callback.
     */
    protected fun requestCameraPermission() {
        lifecycleScope.launch {
            val hasCamera = requestCameraAccess()
            onCameraPermissionResult(hasCamera)
        }

    }

    abstract fun onCameraPermissionResult(hasPermission : Boolean)

    /** The camera-access prompt asks for the camera again. */
    fun onEnableCameraAccessClicked() = requestCameraPermission()
}
