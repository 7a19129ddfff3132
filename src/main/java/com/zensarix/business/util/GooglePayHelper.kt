package com.zensarix.business.util

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zensarix.business.App

/**
 * Google services on this device: sign-in with Google and Google Pay need Play services.
 */
object GooglePayHelper {

    fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.instance) == ConnectionResult.SUCCESS
}
