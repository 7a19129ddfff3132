/*
 * Shows or hides a view's soft keyboard through the input method service, doing nothing if that
 * service is missing.
 */
package com.zensarix.business.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a view.
 */
object KeyboardUtil {

    fun showKeyboard(view: View) {
        // Focus comes first, because the keyboard opens for the focused view.
        view.requestFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the view's window token, so any view in that window works.
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
