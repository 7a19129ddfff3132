package com.raltalor.capturmicromobility.network.module

import com.raltalor.capturmicromobility.pblic.error.CapturError

/**
 * Outcome of Captur.initialiseModel: error is set when isInitialized is false.
 */
data class CapturInitialiseModelResult(
    val isInitialized: Boolean,
    val error: CapturError?
)
