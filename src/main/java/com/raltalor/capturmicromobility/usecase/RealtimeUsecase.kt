/*
 * Adapts an image verifier to the use-case interface. Each frame goes to the verifier, and the
 * completion gets the verifier's error when one is present, otherwise its output.
 */
package com.raltalor.capturmicromobility.usecase

import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.verifier.ImageVerifierImp

internal class RealtimeUsecase(private val imageVerifier: ImageVerifierImp): UsecaseProtocol {

    /**
     * Any exception thrown while verify runs is reported as MODEL_VERIFICATION_FAILED through the
     * same completion instead of reaching the caller.
     */
    override fun execute(input: ImageProxy, completion: (CapturOutput?, CapturError?) -> Unit) {
        //perform verification
        try {
            imageVerifier.verify(input) {output, error ->

                error?.let { e ->  completion(null, e)} ?: kotlin.run { completion(output, null)}

            }
        } catch (e: Exception) {
            // An exception with no message is reported using its string form instead.
            completion(null, CapturError(CapturError.ErrorType.MODEL_VERIFICATION_FAILED, e.localizedMessage ?: e.toString()))
        }
    }
}
