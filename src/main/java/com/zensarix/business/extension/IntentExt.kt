package com.zensarix.business.extension

import android.content.Context
import android.content.Intent

fun Intent.launchIntent(context: Context) {
    context.startActivity(this)
}
