package com.zensarix.business.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices

/**
 * The device's last known location, from the fused location provider.
 */
object LocationHelper {

    /** [callback] gets the last fix, or null when there is none or it can't be read. */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(context: Context, callback: (Location?) -> Unit) {
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { callback(it) }
            .addOnFailureListener { callback(null) }
    }
}
