// Stand-in for the Datadog Android SDK v3 RUM feature (see com.datadog.android.Datadog).
package com.datadog.android.rum

import com.datadog.android.api.SdkCore
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy

object Rum {
    /**
     * This only records the configuration on the core. Nothing is tracked or sent, unlike the
     * SDK's enable, which starts RUM monitoring.
     */
    fun enable(rumConfiguration: RumConfiguration, sdkCore: SdkCore) {
        sdkCore.features["rum"] = rumConfiguration
    }

    fun isEnabled(sdkCore: SdkCore): Boolean = sdkCore.features.containsKey("rum")
}

class RumConfiguration private constructor(
    val applicationId: String,
    val viewTrackingStrategy: ActivityViewTrackingStrategy?,
    val trackUserInteractions: Boolean,
    val longTaskThresholdMs: Long
) {
    class Builder(private val applicationId: String) {
        private var viewTrackingStrategy: ActivityViewTrackingStrategy? = null
        private var trackUserInteractions = false
        private var longTaskThresholdMs = 100L

        fun useViewTrackingStrategy(strategy: ActivityViewTrackingStrategy): Builder =
            apply { viewTrackingStrategy = strategy }

        fun trackUserInteractions(): Builder = apply { trackUserInteractions = true }

        fun trackLongTasks(longTaskThresholdMs: Long): Builder =
            apply { this.longTaskThresholdMs = longTaskThresholdMs }

        fun build(): RumConfiguration =
            RumConfiguration(applicationId, viewTrackingStrategy, trackUserInteractions, longTaskThresholdMs)
    }
}
