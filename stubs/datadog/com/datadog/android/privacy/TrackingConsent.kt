// Stand-in for the Datadog Android SDK v3 TrackingConsent (see com.datadog.android.Datadog).
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
