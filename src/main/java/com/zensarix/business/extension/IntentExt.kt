package com.zensarix.business.extension

import android.content.Context
import android.content.Intent

fun Intent.launchIntent(context: Context) {
    context.startActivity(this)
}

/** Starts the intent's screen; when no app can open it, nothing happens. */
fun Intent.startActivitySafely(context: Context) {
    try {
        context.startActivity(this)
    } catch (e: android.content.ActivityNotFoundException) {
    }
}

@JvmName("startActivitySafelyFor")
fun startActivitySafely(intent: Intent, context: Context) = intent.startActivitySafely(context)

fun Intent.launchFrom(context: Context) = launchIntent(context)
