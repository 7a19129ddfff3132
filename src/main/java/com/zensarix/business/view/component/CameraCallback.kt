package com.zensarix.business.view.component

import java.io.File

/** What a [CameraViewComponent] reports to its screen. */
interface CameraCallback {
    fun showCameraLoading()
    fun hideCameraLoading()
    fun onPhotoCaptured(file: File)
}
