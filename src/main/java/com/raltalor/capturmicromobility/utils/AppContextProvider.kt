/*
 * Holds one process-wide Context. init must run before getContext, or the lateinit read throws.
 */
package com.raltalor.capturmicromobility.utils

import android.content.Context

object AppContextProvider {

    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context
    }

    fun getContext(): Context {
        return appContext
    }
}
