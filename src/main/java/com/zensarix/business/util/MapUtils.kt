package com.zensarix.business.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the route to a place in a maps app (Google Maps, or the browser on its web page).
 */
object MapUtils {

    /** The address is the destination; without one the coordinates are. */
    fun openDirections(context: Context, address: String?, latitude: Double?, longitude: Double?) {
        val destination = if (!address.isNullOrEmpty()) Uri.encode(address) else "$latitude,$longitude"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$destination"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
