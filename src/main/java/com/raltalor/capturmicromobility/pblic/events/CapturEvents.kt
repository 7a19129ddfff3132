package com.raltalor.capturmicromobility.pblic.events

import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturCameraState
import com.raltalor.capturmicromobility.pblic.models.CapturOutput

/**
 * Receives what a capture attempt produces: camera state changes (with the decision once made),
 * guidance for the rider and errors.
 */
interface CapturEvents {
    fun capturDidGenerateEvent(state: CapturCameraState, metadata: CapturOutput?)

    fun capturDidGenerateError(error: CapturError)

    fun capturDidGenerateGuidance(metadata: CapturOutput)
}
