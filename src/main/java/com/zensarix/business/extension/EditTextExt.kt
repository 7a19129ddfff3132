package com.zensarix.business.extension

import android.widget.EditText

/**
 * Runs [action] when the keyboard's [imeAction] key (e.g. EditorInfo.IME_ACTION_DONE) is pressed
 * in this field; other editor actions are left to the default handling.
 */
fun EditText.setOnImeAction(imeAction: Int, action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            action()
            true
        } else {
            false
        }
    }
}
