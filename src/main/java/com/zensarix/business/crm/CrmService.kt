/*
 * Implementations push the rider's profile, identity, location and events to a CRM; pushLocation
 * reports completion through its callback.
 */
package com.zensarix.business.crm

import android.location.Location
import com.zensarix.business.model.User

/**
 * A CRM destination (CleverTap).
 */
interface CrmService {
    fun pushUserProfile(user: User)

    fun pushUserIdentity(userId: String)

    fun setTrackingEnabled(enabled: Boolean)

    fun pushLocation(location: Location, callback: () -> Unit)

    fun pushEvent(event: String, params: Map<String, Any>)
}
