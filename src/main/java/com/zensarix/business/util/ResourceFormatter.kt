package com.zensarix.business.util

import androidx.annotation.StringRes
import com.zensarix.business.App

/**
 * Strings from the app's resources, for code that holds no Context.
 */
object ResourceFormatter {

    fun getString(@StringRes resId: Int): String = App.instance.getString(resId)

    fun formatString(@StringRes resId: Int, vararg args: Any?): String = App.instance.getString(resId, *args)

    fun format(@StringRes resId: Int, vararg args: Any?): String = formatString(resId, *args)

    /** The height of the part of the window that is not covered, e.g. by the keyboard. */
    fun getVisibleHeight(view: android.view.View): Int {
        val frame = android.graphics.Rect()
        view.getWindowVisibleDisplayFrame(frame)
        return frame.height()
    }
}
