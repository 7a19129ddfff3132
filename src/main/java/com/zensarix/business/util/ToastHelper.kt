package com.zensarix.business.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.zensarix.business.App

/**
 * Short messages to the rider. [show] takes the kind of message as well ("active" for a
 * confirmation); a system toast shows every kind alike.
 */
object ToastHelper {

    @get:JvmName("instance")
    val instance: ToastHelper
        get() = this

    fun showToast(message: String) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(@StringRes message: Int) = showToast(App.instance.getString(message))

    fun show(message: String, status: String? = null) = showToast(message)

    fun show(@StringRes message: Int, status: String? = null) = showToast(message)

    fun showSuccessId(@StringRes message: Int, status: String? = null) = show(message, status)

    fun showSuccess(message: String, status: String? = null) = show(message, status)

    fun showSuccess(@StringRes message: Int, status: String? = null) = show(message, status)

    fun showError(message: String) = show(message, "error")
}
