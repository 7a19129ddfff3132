package com.raltalor.capturmicromobility.pblic.models

/**
 * The `CapturCameraState` enum represents the various states of the Captur camera.
 */
enum class CapturCameraState {
    /**
     * Ordinals follow declaration order, so reordering changes any ordinal-based comparison.
     */
    CAMERA_RUNNING,
    CAMERA_DECIDED
}
