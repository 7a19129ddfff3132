package com.raltalor.capturmicromobility.pblic.models

import android.graphics.Bitmap

/**
 * CapturOutput contains the information about the image and the decision that was made.
 *
 * @property decision The CapturDecision that was made.
 * @property reason The reason why the decision was made.
 * @property guidanceTitle (Optional) The title of the guidance.
 * @property guidanceDetail (Optional) Additional guidance information.
 * @property decisionTitle (Optional) The title of the decision.
 * @property decisionDetail (Optional) Additional decision information.
 * @property realtimePrediction (Optional) List of predictions and their confidence.
 * @property image (Optional) The image that was taken.
 */
data class CapturOutput(
    var decision: CapturDecision,
    var reason: String,
    var guidanceTitle: String? = null,
    var guidanceDetail: String? = null,
    var decisionTitle: String? = null,
    var decisionDetail: String? = null,
    var realtimePrediction: List<CapturPrediction>? = null,
    var image: Bitmap? = null
) {
    /**
     * Returns a copy of this [CapturOutput] with [realtimePrediction] set to null.
     */
    fun redacted(): CapturOutput {
        // The copy is shallow, so image still points to the same Bitmap and recycling it affects
        // both. Reassigning fields on the copy leaves this instance unchanged.
        return this.copy(realtimePrediction = null)
    }
}
