/*
 * Callback for a tap on a banner tied to a given geofence.
 */
package com.zensarix.business.view.uikit

import com.zensarix.business.model.Geofence

interface GeofenceBannerListener {
    fun onGeofenceBannerClicked(geofence: Geofence)
}
