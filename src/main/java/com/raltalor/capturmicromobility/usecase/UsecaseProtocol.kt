/*
 * Declares a single entry point that checks a camera frame and reports an output or an error
 * through a callback.
 */
package com.raltalor.capturmicromobility.usecase

import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturOutput

interface UsecaseProtocol {

    /**
     * Verify an image with the default model
     */
    fun execute(input: ImageProxy, completion: (CapturOutput?, CapturError?) -> Unit)

}
