package com.zensarix.business.util

import android.content.Context
import androidx.annotation.StringRes

/**
 * Picks the singular string for a count of one and the plural string otherwise.
 */
object PluralUtil {

    fun getQuantityText(count: Int, context: Context, @StringRes singular: Int, @StringRes plural: Int): String =
        context.getString(if (count == 1) singular else plural)
}
