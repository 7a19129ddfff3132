/*
 * Adds the callback that shows the one-time password entry screen.
 */
package com.zensarix.business.presenter

interface PhoneNumberLoginView : BaseView {
    fun showVerifyOTPView()
}
