/*
 * View models ask for strings by resource id, and the application context resolves them, so no
 * screen is kept alive by the view model.
 */
package com.zensarix.business.util

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Gives view models the app's strings without holding an activity.
 */
class ResourceManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * Kotlin picks this overload only when format arguments are passed. The one above returns the
     * raw string.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        context.getString(resId, *formatArgs)
}
