/*
 * Turns a camera frame into a decision. The predictor classifies the frame, then the stored core
 * configuration's verifier setting chooses either the highest-confidence rule or the per-class
 * threshold rule. Either rule builds condition strings from the predictions and returns the first
 * stored decision whose conditions match, else the last decision. The chosen decision item becomes
 * an output that also carries the raw predictions. Missing configuration, missing predictions, no
 * decision and exceptions from makePredictions all go to the completion handler as
 * MODEL_VERIFICATION_FAILED.
 */
package com.raltalor.capturmicromobility.verifier

import android.content.Context
import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoordinatesResponse
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturDecision
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.pblic.models.CapturPrediction
import com.raltalor.capturmicromobility.predictors.ImagePredictor
import com.raltalor.capturmicromobility.storage.CapturStorage

internal class ImageVerifierImp(context: Context): ImageVerifier {

     private val imagePredictor = ImagePredictor.getInstance(context)

    /**
     * The completion handler is called with an error when there is no core configuration, the
     * predictions are null, or no decision is found.
     */
    override fun verify(input: ImageProxy, completionHandler: (CapturOutput?, CapturError?) -> Unit) {
        //Check for configuration
        val coreConfig = CapturStorage.getCapturClientConfigurationCoreResponse() ?: run {
            completionHandler(null, CapturError(CapturError.ErrorType.MODEL_VERIFICATION_FAILED, "No core configuration"))
            // Returning here means no prediction is attempted without a core configuration.
            return
        }
        //perform verification
        val verifier = coreConfig.data.verifier
        // Only exceptions thrown while makePredictions is being called are caught here.
        try {
            this.imagePredictor.makePredictions(input) { predictions ->
               //find the decision
                predictions ?: run {
                    completionHandler(null, CapturError(CapturError.ErrorType.MODEL_VERIFICATION_FAILED, "No predictions"))
                    // This leaves only the prediction callback, so the handler is not called again
                    // below.
                    return@makePredictions
                }
                // Only the exact string "max" selects the max rule, and any other value falls
                // through to threshold.
                val decisionData = if(verifier == "max") {
                    max(predictions)
                } else {
                    threshold(predictions)
                } ?: run {
                    // Either rule returns null only when the client configuration is missing or
                    // its decision array is empty.
                    completionHandler(null, CapturError(CapturError.ErrorType.MODEL_VERIFICATION_FAILED, "No decision found"))
                    return@makePredictions
                }
                // The decision item's title and description fill both the guidance fields and the
                // decision fields.
                val output = CapturOutput(
                    decision = CapturDecision.getDecisionForDecisionString(decisionData.decisionValue),
                    reason = decisionData.reasonCode,
                    guidanceTitle = decisionData.title,
                    guidanceDetail = decisionData.description,
                    decisionTitle = decisionData.title,
                    decisionDetail = decisionData.description,
                    realtimePrediction = predictions
                )
                completionHandler(output, null)
            }
        } catch (e: Exception) {
            completionHandler(null, CapturError(CapturError.ErrorType.MODEL_VERIFICATION_FAILED, e.localizedMessage ?: e.toString()))
        }
    }

    /**
     * Return the decision based on the maximum probability from the predictions list
     *
     * @param predictions - list of predictions
     *
     * @return DecisionItem - The decision to return
     */
     override fun max(predictions: List<CapturPrediction>): CapturClientConfigurationCoordinatesResponse.CapturClientConfigurationData.DecisionItem? {

         val config = CapturStorage.getCapturClientConfigurationResponse() ?: return null

         // On an empty list this yields null, which leaves the condition list empty, so only the
         // final fallback can apply.
         val maxPrediction = predictions.maxByOrNull {
             it.confidence
         }
         // For example, a top prediction classified "x" gives the single condition
         // "parking_status==x".
         val maxPredictionConditionString = maxPrediction?.let { "parking_status==${it.classification}" }
         val conditionList = maxPredictionConditionString?.let {
             listOf(it)
         } ?: emptyList()
         val decisionArray = config.data.decisionArray
         for (decision in decisionArray) {
             for (condition in decision.conditions) {
                 // The parts of a compound condition are split on "&&", trimmed and tested with
                 // isSubsetOf against the one-element condition set.
                 if (condition.contains("&&")) {
                     val conditions = condition.split("&&").map { it.trim() }
                     if (conditions.toSet().isSubsetOf(conditionList.toSet())) {
                         return decision
                     }
                 } else {
                     // A plain condition must equal the built string exactly, and it is not
                     // trimmed.
                     if (conditionList.contains(condition)) {
                         return decision
                     }
                 }
             }
         }
         // This falls back to the last configured decision and is null only when the array is
         // empty.
         return decisionArray.lastOrNull()
    }

    /**
     * Return the decision based on the threshold from the predictions list
     *
     * @param predictions - list of predictions
     *
     * @return DecisionItem - The decision to return
     */
    override fun threshold(predictions: List<CapturPrediction>): CapturClientConfigurationCoordinatesResponse.CapturClientConfigurationData.DecisionItem? {

        val config = CapturStorage.getCapturClientConfigurationResponse() ?: return null

        //Get the conditions in an array
        val conditionList = predictions.map {
            // A confidence of exactly 0.5 counts as true. For example, "c" at 0.5 gives "c==true",
            // and at 0.49 it gives "c==false".
            if (it.confidence >= 0.5) {
                "${it.classification}==true"
            } else {
                "${it.classification}==false"
            }
        }
        val decisionArray = config.data.decisionArray
        for (decision in decisionArray) {
            for (condition in decision.conditions) {
                if (condition.contains("&&")) {
                    val conditions = condition.split("&&").map { it.trim() }
                    // For example, "a==true && b==false" is split into two trimmed parts, which
                    // are checked against every prediction's condition.
                    if (conditions.toSet().isSubsetOf(conditionList.toSet())) {
                        return decision
                    }
                } else {
                    if (conditionList.contains(condition)) {
                        return decision
                    }
                }
            }
        }
        // The same fallback as max applies: the last decision, or null for an empty array.
        return decisionArray.lastOrNull()
    }
}
