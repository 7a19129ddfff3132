/*
 * Wraps Toast so that each shown toast is remembered in one process-wide reference and, by
 * default, the earlier one is cancelled first. Callers build instances with makeText for plain
 * text or a string resource, or use showText to build and show in one call.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.widget.Toast

/**
 * Reassigned on every show, whether or not the earlier toast was cancelled.
 */
@Volatile
internal var globalBoast: Boast? = null

/**
 * Toast wrapper that can cancel the previously shown toast before showing a new one.
 */
class Boast private constructor(private val internalToast: Toast?) {

    fun cancel() {
        internalToast?.cancel()
    }

    @JvmOverloads
    fun show(cancelPrevious: Boolean = true) {
        // Passing false leaves the earlier toast on screen, but it is still replaced here, so
        // later shows can no longer cancel it.
        if (cancelPrevious && globalBoast != null) {
            globalBoast?.cancel()
        }
        globalBoast = this
        // A null inner toast only records this instance as the latest.
        internalToast?.show()
    }

    companion object {

        @JvmOverloads
        fun makeText(context: Context?, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Boast {
            return Boast(
                    Toast.makeText(context, text, duration)
            )
        }

        @JvmOverloads
        fun showText(context: Context?, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
            makeText(
                    context,
                    text,
                    duration
            ).show()
        }

        @JvmOverloads
        fun makeText(context: Context?, resId: Int, duration: Int = Toast.LENGTH_SHORT): Boast {
            return Boast(
                    Toast.makeText(context, resId, duration)
            )
        }

        @JvmOverloads
        fun showText(context: Context?, resId: Int, duration: Int = Toast.LENGTH_SHORT) {
            makeText(
                    context,
                    resId,
                    duration
            ).show()
        }

    }

}
