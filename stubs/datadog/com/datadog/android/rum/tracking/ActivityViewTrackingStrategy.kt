// Stand-in for the Datadog Android SDK v3 ActivityViewTrackingStrategy (see com.datadog.android.Datadog).
package com.datadog.android.rum.tracking

class ActivityViewTrackingStrategy(val trackExtras: Boolean)
