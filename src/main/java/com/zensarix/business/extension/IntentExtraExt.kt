package com.zensarix.business.extension

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

/** The Parcelable extra [name], or null when it is missing or of another type. */
inline fun <reified T : Parcelable> Intent.parcelableExtra(name: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(name, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(name) as? T
    }

/** The Serializable extra [name], or null when it is missing or of another type. */
inline fun <reified T : Serializable> Intent.serializableExtra(name: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(name, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(name) as? T
    }

/** Starts the intent only when some app can handle it; otherwise nothing happens. */
fun Intent.startIfResolvable(context: Context) {
    if (resolveActivity(context.packageManager) != null) {
        context.startActivity(this)
    }
}
