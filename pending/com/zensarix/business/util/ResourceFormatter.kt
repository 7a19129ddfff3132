package com.zensarix.business.util

import androidx.annotation.StringRes
import com.zensarix.business.App

/**
 * Strings from the app's resources, for code that holds no Context.
 */
object ResourceFormatter {

    fun getString(@StringRes resId: Int): String = App.instance.getString(resId)
}
