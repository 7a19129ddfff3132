package com.zensarix.business.crm

import android.app.Application
import android.os.Bundle
import com.zensarix.business.model.User

/**
 * The app's CRM: CleverTap once init has run; before that, calls are dropped.
 */
object CrmTracker {

    @get:JvmName("instance")
    val instance: CrmTracker
        get() = this
    private var crm: CleverTapCrm? = null

    /** Set when the stored city changes, so the next profile push carries the new city. */
    var cityChanged = false
        private set

    fun init(application: Application) {
        crm = CleverTapCrm(application)
    }

    fun getInstance(): CrmTracker = this

    val tracker: CrmTracker
        get() = this

    /** Pushes the rider's profile to the CRM. */
    fun track(user: User) {
        crm?.pushUserProfile(user)
    }

    fun setUserId(userId: String) {
        crm?.pushUserIdentity(userId)
    }

    /** Sends the rider's location to the CRM; [onComplete] runs once it is pushed. */
    fun updateLocation(location: android.location.Location, onComplete: () -> Unit) {
        crm?.pushLocation(location, onComplete)
    }

    fun setEnabled(enabled: Boolean) {
        crm?.setTrackingEnabled(enabled)
    }

    fun setCityChanged(changed: Boolean) {
        cityChanged = changed
    }

    /** Hands a push message's data to CleverTap (notification-clicked/viewed tracking). */
    fun trackMessage(extras: Bundle) {
        crm?.handlePushExtras(extras)
    }
}
