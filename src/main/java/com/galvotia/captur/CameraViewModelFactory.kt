/*
 * Builds CameraViewModel instances for ViewModelProvider and passes in the camera manager and
 * Flutter messenger that the view model needs. A request for any other class throws
 * IllegalArgumentException.
 */
package com.galvotia.captur

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.raltalor.capturmicromobility.pblic.CapturCameraManager

import io.flutter.plugin.common.BinaryMessenger

class CameraViewModelFactory(
    private val capturCameraManager: CapturCameraManager,
    private val binaryMessenger: BinaryMessenger
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of CameraViewModel.
        if (modelClass.isAssignableFrom(CameraViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CameraViewModel(capturCameraManager, binaryMessenger) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
