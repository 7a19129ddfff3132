/*
 * Handles a web page's navigation request. The url from the parameter map is checked as a deep
 * link, turned into an intent with its query params, and started from the hosting WebViewActivity.
 */
package com.zensarix.business.webviewbridge

import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.util.UrlParamsHelper
import com.zensarix.business.util.buildDeepLinkIntent
import com.zensarix.business.util.isDeepLink
import com.zensarix.business.util.parseDeepLink
import com.zensarix.business.view.activity.WebViewActivity

object Page {

    fun navigation(param: Map<String, Any>?, webViewActivity: WebViewActivity?): Boolean {
        
        val url = param?.get("url") as String

        if(url.isDeepLink() && webViewActivity != null) {
            val deepLink = url.parseDeepLink()
            deepLink?.let {
                val intent = it.buildDeepLinkIntent(
                    webViewActivity,
                    UrlParamsHelper.extractParams(url)
                )

                intent?.let { i ->
                    i.startActivitySafely(webViewActivity)
                }
            }
            // True whenever the url is a deep link and an activity exists. This holds even if
            // parsing returns null or no intent is built, in which case nothing starts.
            return true
        }

        // False tells the caller this url was not handled here, including when webViewActivity is
        // null.
        return false
    }

}
