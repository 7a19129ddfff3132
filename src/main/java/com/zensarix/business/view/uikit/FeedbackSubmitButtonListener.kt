/*
 * Callbacks from FeedbackSubmitButton: a contact-number tap passes the number, a submit tap passes
 * nothing.
 */
package com.zensarix.business.view.uikit

interface FeedbackSubmitButtonListener {
    fun onZegoNumberClicked(zegoNumber: String)
    fun onSubmitClicked()
}
