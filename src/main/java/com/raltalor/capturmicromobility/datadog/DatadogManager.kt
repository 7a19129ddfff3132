/*
 * Sets up a separate, named Datadog instance for the SDK with RUM turned on, and lets callers
 * attach user details to it. initialize must run first. It returns early if the instance already
 * exists or a credential is empty. It then builds the core configuration for the EU1 site with
 * consent granted, and enables RUM only when core setup returns an instance. updateUserInfo merges
 * new values into a map kept in the companion. It pushes that map with the device id only after
 * the named instance is initialized.
 */
package com.raltalor.capturmicromobility.datadog

import android.content.Context
import android.util.Log
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.api.SdkCore
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy

/**
 * One-shot setup of the SDK's own Datadog instance with RUM enabled.
 */
internal class DatadogManager {

    companion object {
        /**
         * Every Datadog call here passes this id, so all of them reach the same named core; it
         * also prefixes the service string.
         */
        private const val INSTANCE_NAME = "captur-sdk-android"
        private const val SERVICE_NAME = INSTANCE_NAME
        private const val APP_VARIANT = "android"
        private const val SDK_VERSION = "2.12.0"
        /**
         * RUM reports main-thread work longer than this many milliseconds as a long task.
         */
        private const val LONG_TASK_THRESHOLD_MS = 100L

        private const val CLIENT_TOKEN = "<DATADOG_CLIENT_TOKEN>"
        private const val APPLICATION_ID = "<DATADOG_APPLICATION_ID>"
        private const val ENVIRONMENT = "production"

        /**
         * Collects user info across updateUserInfo calls; a repeated key takes the later value,
         * and nothing is ever removed.
         */
        private val extraUserInfo: MutableMap<String, Any> = mutableMapOf()

        fun initialize(applicationContext: Context) {
            // Once the named instance exists, later calls do nothing, so calling this more than
            // once is harmless.
            if (Datadog.isInitialized(INSTANCE_NAME)) return

            if (CLIENT_TOKEN.isEmpty() || APPLICATION_ID.isEmpty() || ENVIRONMENT.isEmpty()) {
                Log.w("DatadogManager", "Captur Datadog initialization skipped: missing credentials")
                return
            }

            // The host app's label goes into the service string; any failure while reading it
            // falls back to "unknown".
            val projectName = try {
                val pm = applicationContext.packageManager
                val ai = pm.getApplicationInfo(applicationContext.packageName, 0)
                pm.getApplicationLabel(ai).toString()
            } catch (_: Exception) {
                "unknown"
            }

            try {
                // For a host app labelled Scooter this gives captur-sdk-android-2.12.0-Scooter, so
                // events carry both the SDK version and the host app.
                val version = "$SERVICE_NAME-$SDK_VERSION-$projectName"

                val sdkConfig = Configuration
                    .Builder(
                        clientToken = CLIENT_TOKEN,
                        env = ENVIRONMENT,
                        variant = APP_VARIANT,
                        service = version,
                    )
                    .useSite(DatadogSite.EU1)
                    .build()

                // A null result means the core did not start; RUM is enabled only on a non-null
                // core.
                val coreInstance: SdkCore? = Datadog.initialize(
                    instanceId = INSTANCE_NAME,
                    context = applicationContext,
                    configuration = sdkConfig,
                    trackingConsent = TrackingConsent.GRANTED,
                )

                if (coreInstance != null) {
                    // trackExtras = true attaches the extras of each tracked activity's intent to
                    // its RUM view.
                    val viewTracking = ActivityViewTrackingStrategy(trackExtras = true)
                    val rumConfig = RumConfiguration
                        .Builder(applicationId = APPLICATION_ID)
                        .useViewTrackingStrategy(viewTracking)
                        .trackUserInteractions()
                        .trackLongTasks(LONG_TASK_THRESHOLD_MS)
                        .build()

                    Rum.enable(rumConfig, coreInstance)
                    Log.i("DatadogManager", "Captur Datadog initialized successfully")
                } else {
                    Log.e("DatadogManager", "Datadog.initialize returned null.")
                }
            } catch (e: Exception) {
                // Any exception during configuration or RUM setup is logged and swallowed, so the
                // host app carries on without monitoring.
                Log.e("DatadogManager", "Failed to initialize Captur Datadog: ${e.message}", e)
            }
        }

        fun updateUserInfo(newInfo: Map<String, String>) {
            // Values are merged before the init check, so info given before initialize is kept and
            // sent with the first update after it.
            extraUserInfo.putAll(newInfo)

            if (!Datadog.isInitialized(INSTANCE_NAME)) {
                Log.w("DatadogManager", "Skipping user info update: Datadog not initialised")
                return
            }

            // The whole accumulated map is sent each time, not only newInfo, keyed to the device
            // id from CapturStorage.
            Datadog.setUserInfo(
                id = CapturStorage.getDeviceId(),
                name = null,
                email = null,
                extraInfo = extraUserInfo,
            )
        }
    }
}
