package com.raltalor.capturmicromobility.verifier

import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoordinatesResponse
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.pblic.models.CapturPrediction

/**
 * Both decision methods return the first matching DecisionItem in configured order, or the last
 * item when none matches. max builds its condition only from the highest-confidence prediction.
 * threshold marks every prediction true or false at confidence 0.5.
 */
internal interface ImageVerifier {

    /**
     * verify an image
     */
    fun verify(input: ImageProxy, completionHandler: (CapturOutput?, CapturError?) -> Unit)

    /**
     * Return the decision based on the maximum probability from the predictions list
     *
     * @param predictions - list of predictions
     *
     * @return DecisionItem - The decision to return
     */
    fun max(predictions: List<CapturPrediction>): CapturClientConfigurationCoordinatesResponse.CapturClientConfigurationData.DecisionItem?

    /**
     * Return the decision based on the threshold from the predictions list
     *
     * @param predictions - list of predictions
     *
     * @return DecisionItem - The decision to return
     */
    fun threshold(predictions: List<CapturPrediction>): CapturClientConfigurationCoordinatesResponse.CapturClientConfigurationData.DecisionItem?
}
