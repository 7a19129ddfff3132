/*
 * Defines the shared view callbacks that PaymentView and BaseHomeView extend: error-event logging,
 * toasts and loading state.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.ErrorResponse

interface BaseView {
    fun logErrorEvent(eventName: String, errorResponse: ErrorResponse)
    fun showToast(message: String?)
    fun showToast(resId: Int)
    fun startLoading()
    fun stopLoading()
}
