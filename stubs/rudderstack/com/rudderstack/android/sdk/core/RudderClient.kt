// Stand-in for the RudderStack Android SDK (com.rudderstack.android.sdk:core), which no registry
// here serves. The client keeps identify/track messages in memory; there is no data plane to send to.
package com.rudderstack.android.sdk.core

import android.content.Context

class RudderClient private constructor(val writeKey: String, val config: RudderConfig) {

    val rudderContext = RudderContext()

    /** Messages in the order they were given: ("identify", traits) or (event name, properties). */
    val messages = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun identify(traits: RudderTraits) {
        rudderContext.traits.clear()
        rudderContext.traits.putAll(traits.values)
        messages.add("identify" to traits.values.toMap())
    }

    fun track(event: String, property: RudderProperty) {
        messages.add(event to property.values.toMap())
    }

    fun reset() {
        rudderContext.traits.clear()
    }

    fun reset(clearAnonymousId: Boolean) {
        reset()
        if (clearAnonymousId) rudderContext.anonymousId = null
    }

    companion object {
        private var instance: RudderClient? = null
        private var deviceToken: String? = null

        /**
         * The context is never used in this stub, whereas the RudderStack SDK builds its event
         * storage and device context from it. Nothing here is ever sent to the data plane URL in
         * the config.
         */
        @JvmStatic
        fun getInstance(context: Context, writeKey: String, config: RudderConfig): RudderClient =
            instance ?: RudderClient(writeKey, config).also { instance = it }

        @JvmStatic
        fun putDeviceToken(token: String) {
            deviceToken = token
            instance?.rudderContext?.deviceToken = token
        }
    }
}

class RudderContext {
    val traits = LinkedHashMap<String, Any?>()
    val customContextMap: MutableMap<String, Any> = LinkedHashMap()
    var anonymousId: String? = java.util.UUID.randomUUID().toString()
    var deviceToken: String? = null
}

class RudderConfig private constructor(
    val dataPlaneUrl: String,
    val trackLifecycleEvents: Boolean,
    val recordScreenViews: Boolean,
    val logLevel: Int,
) {
    class Builder {
        private var dataPlaneUrl = ""
        private var trackLifecycleEvents = false
        private var recordScreenViews = false
        private var logLevel = 0

        fun withDataPlaneUrl(url: String) = apply { dataPlaneUrl = url }
        fun withTrackLifecycleEvents(enabled: Boolean) = apply { trackLifecycleEvents = enabled }
        fun withRecordScreenViews(enabled: Boolean) = apply { recordScreenViews = enabled }
        fun withLogLevel(level: Int) = apply { logLevel = level }
        fun build() = RudderConfig(dataPlaneUrl, trackLifecycleEvents, recordScreenViews, logLevel)
    }
}

class RudderTraits {
    val values = LinkedHashMap<String, Any?>()

    fun putId(id: String) = apply { values["id"] = id }
    fun putName(name: String) = apply { values["name"] = name }
    fun putEmail(email: String) = apply { values["email"] = email }
    fun putPhone(phone: String) = apply { values["phone"] = phone }
    fun put(key: String, value: Any?) = apply { values[key] = value }
}

class RudderProperty {
    val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?) = apply { values[key] = value }
}
