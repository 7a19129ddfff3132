/*
 * Lists four age verification outcomes, none of which means a pass.
 */
package com.zensarix.business.model

enum class AgeVerificationResult {
    VERIFY_FAILED,
    NEED_DOB,
    NEED_ID_DOCUMENT,
    UNDER
}
