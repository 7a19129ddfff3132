/*
 * Turns the raw age-check reply from the server into a VerifyAgeResult.
 */
package com.zensarix.business.model

data class VerifyAgeResponse (
    val dob: String?,
    val ocrStatus: String?,
    val ageEligibility: String?
) {
    /**
     * Any ocrStatus other than VERIFY_SUCCEED, or any other ageEligibility value including null,
     * falls through to OCR_FAILED; this method never returns DECLARED_AGE.
     */
    fun getVerifyAgeResult(): VerifyAgeResult {
        return if (this.ocrStatus == "VERIFY_SUCCEED" && this.ageEligibility == "UNDER") {
            VerifyAgeResult.UNDER_AGE
        } else if (this.ocrStatus == "VERIFY_SUCCEED" && this.ageEligibility == "ABOVE") {
            VerifyAgeResult.ABOVE_AGE
        } else if (this.ocrStatus == "VERIFY_SUCCEED" && this.ageEligibility == "INVALID_PHOTO") {
            VerifyAgeResult.INVALID_PHOTO
        } else {
            VerifyAgeResult.OCR_FAILED
        }
    }
}
