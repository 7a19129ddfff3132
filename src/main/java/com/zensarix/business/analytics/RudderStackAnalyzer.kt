/*
 * Implements AnalyticsTracker on a RudderStack client built once per instance. The client uses a
 * data plane URL and key from app helpers, has lifecycle and screen-view tracking on, and sets its
 * log level to 0 when device logging is disabled, otherwise 2. Both identify paths share
 * buildRudderTraits, which sets the id and the app, OS and device traits before applying per-call
 * extras. track copies extras into properties and logs failures instead of throwing.
 */
package com.zensarix.business.analytics

import android.content.Context
import android.os.Build
import com.google.ar.core.ArCoreApk
import com.zensarix.business.App
import com.zensarix.business.extension.appVersionCode
import com.zensarix.business.extension.appVersionName
import com.zensarix.business.model.User
import com.zensarix.business.security.Secrets
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.Logger
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits

class RudderStackAnalyzer(
    context: Context,
    private val logger: Logger,
) : AnalyticsTracker {
    private val rudderClient: RudderClient =
        run {
            val analyticsLevel = if (DeviceInfo.isLoggingDisabled()) 0 else 2
            val config =
                RudderConfig.Builder()
                    .withDataPlaneUrl(DeviceInfo.rudderStackUrl())
                    .withTrackLifecycleEvents(true)
                    .withRecordScreenViews(true)
                    .withLogLevel(analyticsLevel)
                    .build()
            RudderClient.getInstance(context, Secrets.getRudderStackKey(), config)
        }

    private fun buildRudderTraits(
        userId: String,
        block: RudderTraits.() -> Unit = {},
    ) = RudderTraits().apply {
        putId(userId)
        // Device and version traits are added only when App.instance is non-null; otherwise the
        // traits hold just the id plus whatever block adds.
        App.instance?.let {
            val arCoreAvailable =
                ArCoreApk.getInstance().checkAvailability(it).name
            put("arcore_availability", arCoreAvailable)
            // The dollar sign is escaped, so the key literally starts with "$" and is not a string
            // template.
            put("\$android_app_version_code", it.appVersionCode())
            put("\$android_app_version", it.appVersionName())
            put("\$android_os_version", Build.VERSION.SDK_INT)
            put("\$os", "Android")
            put("\$android_brand", Build.BRAND)
            put("\$android_model", Build.MODEL)
            put("\$android_manufacturer", Build.MANUFACTURER)
        }
        // block runs last, so a key it puts replaces any default trait with the same name.
        block()
    }

    override fun identify(user: User) {
        val messageBuilder =
            buildRudderTraits(user.id.toString()) {
                put("country", AppSettings.instance.country)
                // Each optional user field is added only when non-null, so missing fields are left
                // out rather than sent as null.
                user.displayName?.let { putName(it) }
                user.email?.let { putEmail(it) }
                user.emailVerified?.let { put("email_verified", it) }
                user.notificationMarketing?.let { put("notifications_enabled", it) }
                user.locationMarketing?.let { put("locations_enabled", it) }
                user.city?.let { put("city", it) }
                // The phone is set only when both parts are non-empty, joined with no separator:
                // "+1" and "234" give "+1234".
                if (!user.countryCode.isNullOrEmpty() && !user.mobile.isNullOrEmpty()) {
                    putPhone("${user.countryCode}${user.mobile}")
                }
            }
        rudderClient.identify(messageBuilder)
    }

    override fun identifyById(userId: String) {
        rudderClient.identify(buildRudderTraits(userId))
    }

    override fun registerId(id: String) {
        // The device token goes through the static RudderClient method, not the rudderClient
        // instance.
        RudderClient.putDeviceToken(id)
    }

    override fun setEntrySource(source: String) {
        // Writes into the client context's custom map, replacing any earlier value under
        // "entry_source".
        rudderClient.rudderContext.customContextMap["entry_source"] = source
    }

    override fun track(
        eventName: String,
        extras: Map<String, Any>,
    ) {
        // Exceptions from building the properties or sending the event are logged here and do not
        // reach the caller.
        try {
            val properties =
                RudderProperty().apply {
                    extras.forEach { (key, value) ->
                        put(key, value)
                    }
                }
            rudderClient.track(eventName, properties)
        } catch (e: Exception) {
            logger.error(e, "track failed")
        }
    }

    override fun reset() {
        rudderClient.reset()
        rudderClient.reset(true)
    }
}
