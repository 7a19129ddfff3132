// Stand-in for the Datadog Android SDK v3 SdkCore (see com.datadog.android.Datadog).
package com.datadog.android.api

import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

class SdkCore(val name: String, val configuration: Configuration, var trackingConsent: TrackingConsent) {
    internal val features = mutableMapOf<String, Any>()
}
