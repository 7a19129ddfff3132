package com.zensarix.business.view.fragment

/**
 * Receives the address entered in VerifyStudentEmailDialog, trimmed and checked for form.
 */
interface EmailVerifyListener {
    fun onVerifyEmail(email: String)
}
