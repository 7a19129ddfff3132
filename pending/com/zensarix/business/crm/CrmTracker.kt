package com.zensarix.business.crm

import android.app.Application
import android.os.Bundle

/**
 * The app's CRM: CleverTap once init has run; before that, calls are dropped.
 */
object CrmTracker {
    private var crm: CleverTapCrm? = null

    /** Set when the stored city changes, so the next profile push carries the new city. */
    var cityChanged = false
        private set

    fun init(application: Application) {
        crm = CleverTapCrm(application)
    }

    fun getInstance(): CrmTracker = this

    fun setCityChanged(changed: Boolean) {
        cityChanged = changed
    }

    /** Hands a push message's data to CleverTap (notification-clicked/viewed tracking). */
    fun trackMessage(extras: Bundle) {
        crm?.handlePushExtras(extras)
    }
}
