/*
 * Receives the concatenated code each time the last cell of a VerificationCodeView holds text.
 */
package com.zensarix.business.view.uikit

interface VerficationCodeListener {
    fun onOTPCodeComplete(otpCode: String)
}
