package com.zensarix.business.extension

import android.content.Context
import com.google.ar.core.ArCoreApk

/**
 * Whether ARCore can run on this device (installed or installable); the end-trip request reports
 * it to the server.
 */
fun supportsArCore(context: Context): Boolean =
    ArCoreApk.getInstance().checkAvailability(context).isSupported
