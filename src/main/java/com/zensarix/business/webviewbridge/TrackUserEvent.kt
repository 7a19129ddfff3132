/*
 * Forwards the eventName entry of the page's parameter map to AnalyticsTracker2 and reports the
 * request as handled.
 */
package com.zensarix.business.webviewbridge

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.view.activity.WebViewActivity

object TrackUserEvent {

    fun track(param: Map<String, Any>?, webViewActivity: WebViewActivity?): Boolean {

        val eventName = param?.get("eventName") as String
        AnalyticsTracker2.track(eventName)

        return true
    }
}
