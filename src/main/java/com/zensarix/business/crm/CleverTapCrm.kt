/*
 * Forwards the app's CRM calls to the CleverTap SDK. The constructor sets credentials, lifecycle
 * tracking, the log level and the FCM push token, and most CrmService methods then map their data
 * onto one SDK call. Every call goes through the nullable clevertap instance, so those calls do
 * nothing if no default instance was obtained.
 */
package com.zensarix.business.crm

import android.app.Application
import android.location.Location
import android.os.Bundle
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.zensarix.business.model.User
import com.zensarix.business.security.Secrets
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.DeviceIdMgr
import com.zensarix.business.util.DeviceInfo
import java.util.Locale

class CleverTapCrm(application: Application) : CrmService {
    private var clevertap: CleverTapAPI? = null

    init {
        // Credentials and the "sg1" region are set before the default instance is requested below.
        CleverTapAPI.changeCredentials(
            Secrets.getClevertapAccountId(), Secrets.getClevertapToken(), "sg1"
        )

        ActivityLifecycleCallback.register(application)
        clevertap = CleverTapAPI.getDefaultInstance(application.applicationContext)
        // Verbose SDK logging is used only on rooted devices or emulators and is off elsewhere.
        CleverTapAPI.setDebugLevel(
            if (DeviceInfo.isRooted() || DeviceInfo.isEmulator()) {
                CleverTapAPI.LogLevel.VERBOSE
            } else {
                CleverTapAPI.LogLevel.OFF
            }
        )
        // The token is registered asynchronously once Firebase returns it, and the listener
        // reaches the instance through getCleverTapApi.
        Firebase.messaging.token.addOnSuccessListener { token ->
            getCleverTapApi()?.pushFcmRegistrationId(token, true)
        }
    }

    fun getCleverTapApi(): CleverTapAPI? = clevertap

    override fun pushUserProfile(user: User) {
        // Null user fields stay as null values in the map. For example, a phoneNumber of 123 is
        // sent as "+123", and the locale language is cut to at most two characters.
        val userProfile = mapOf(
            "Identity" to user.id?.toString(),
            "Name" to user.displayName,
            "Email" to user.email,
            "Phone" to user.phoneNumber?.let { "+$it" },
            "email_verified" to user.emailVerified,
            "notifications_enabled" to user.notificationMarketing,
            "locations_enabled" to user.locationMarketing,
            "language" to Locale.getDefault().language.take(2),
            "country" to CountryMgr.instance.code,
            "city" to user.city,
            "MSG-sms" to user.smsMarketing,
            "MSG-push" to user.notificationMarketing,
            "MSG-email" to user.emailMarketing,
            "device_id" to DeviceIdMgr.deviceId(),
        )
        clevertap?.pushProfile(userProfile)
    }

    fun handlePushExtras(extras: Bundle) {
        clevertap?.pushNotificationClickedEvent(extras)
    }

    override fun pushUserIdentity(userId: String) {
        // Unlike pushUserProfile, this sends the language uncut and also passes the device id as
        // onUserLogin's second argument.
        val userProfile = mapOf(
            "Identity" to userId,
            "language" to Locale.getDefault().language,
            "country" to CountryMgr.instance.code,
            "device_id" to DeviceIdMgr.deviceId(),
        )
        clevertap?.onUserLogin(userProfile, DeviceIdMgr.deviceId())
    }

    override fun setTrackingEnabled(enabled: Boolean) {
    }

    override fun pushLocation(location: Location, callback: () -> Unit) {
        clevertap?.setLocation(location)
        // The callback runs right after the call, even when clevertap is null.
        callback.invoke()
    }

    override fun pushEvent(event: String, params: Map<String, Any>) {
        clevertap?.pushEvent(event, params)
    }

    companion object {
    }
}
