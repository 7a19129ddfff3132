/*
 * Checks whether the active network claims internet access, reading its capabilities from
 * ConnectivityManager; the Context form only forwards.
 */
package com.zensarix.business.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the active network offers internet access. */
fun isNetworkConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // With no active network, the capabilities are null and the answer is false.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun Context.isNetworkAvailable(): Boolean = isNetworkConnected(this)
