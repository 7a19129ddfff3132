// Stand-in for the Datadog Android SDK v3 (dd-sdk-android-core/-rum): only the calls the
// parking-photo SDK makes. A plain in-process stand-in: it keeps instances and user info, and
// sends nothing anywhere.
package com.datadog.android

import android.content.Context
import com.datadog.android.api.SdkCore
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    private val instances = mutableMapOf<String, SdkCore>()
    private var userInfo: Map<String, Any?> = emptyMap()

    @Synchronized
    fun isInitialized(instanceName: String? = null): Boolean = instances.containsKey(instanceName ?: "")

    @Synchronized
    fun initialize(
        instanceId: String?,
        context: Context,
        configuration: Configuration,
        trackingConsent: TrackingConsent
    ): SdkCore? {
        val name = instanceId ?: ""
        return instances.getOrPut(name) { SdkCore(name, configuration, trackingConsent) }
    }

    @Synchronized
    fun setUserInfo(id: String?, name: String?, email: String?, extraInfo: Map<String, Any?>) {
        userInfo = mapOf("id" to id, "name" to name, "email" to email) + extraInfo
    }
}

enum class DatadogSite { US1, US3, US5, EU1, AP1, US1_FED }
