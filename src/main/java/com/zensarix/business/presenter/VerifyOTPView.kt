/*
 * Declares the callbacks that VerifyOtpCodePresenter uses for the SMS countdown, sign-in results,
 * errors and navigation. onLoginFailed defaults its throwable to null.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.ErrorResponse

interface VerifyOTPView : BaseView {

    fun startCountDown()
    fun sendVerifyCodeFailed()
    fun showErrorTips()
    fun stopCountDown()
    fun startEmailPage()
    fun startHomePage()
    fun showErrorResponse(errorResponse: ErrorResponse)
    fun onLoginFailed(throwable: Throwable? = null)
    fun startProfilePage()
}
