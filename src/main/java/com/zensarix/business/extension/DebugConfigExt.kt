package com.zensarix.business.extension

import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebView

/**
 * Applies the debug tools' settings that need no restart: in a debuggable build the app's web
 * views can be inspected remotely.
 */
fun Context.applyDebugConfig() {
    val debuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    WebView.setWebContentsDebuggingEnabled(debuggable)
}
