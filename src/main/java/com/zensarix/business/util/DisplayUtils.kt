package com.zensarix.business.util

import android.content.Context
import android.graphics.Rect
import android.view.View

object DisplayUtils {

    fun dpToPx(dp: Int, context: Context): Int = ViewUtils.dpToPx(dp, context)

    /** Height of the window area that stays visible, which shrinks while the keyboard is open. */
    fun getVisibleHeight(view: View): Int {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        return rect.height()
    }
}
