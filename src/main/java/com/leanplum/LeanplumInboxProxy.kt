/*
 * Wraps a Leanplum inbox message to expose its URL and open it. The URL comes from the message
 * data under the "url" key, and openURL parses it and passes it to openLeanPlumMessageUrl. That
 * method sends app deep links to HomeActivity and web links to WebViewActivity, and ignores
 * anything else. isOpenActionSupport separately reads the "Open action" child arguments through
 * reflection and caches their URL in actionUrl.
 */
package com.leanplum

import android.app.Activity
import android.net.Uri
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.util.isWebLink
import com.zensarix.business.util.parseDeepLink
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.activity.WebViewActivity
import java.lang.reflect.Method

class LeanplumInboxProxy(
    private val message: LeanplumInboxMessage
) {

    var actionUrl: Any? = null

    fun isOpenActionSupport(): Boolean {
        try {
            val context: ActionContext = message.context
            // The getChildArgs method is looked up by reflection and made accessible. Any failure,
            // such as a missing method or a result that is not a map, is caught and gives false.
            val getChildArgs: Method =
                context.javaClass.getDeclaredMethod("getChildArgs", String::class.java)
            getChildArgs.isAccessible = true
            val childRequestArgs = getChildArgs.invoke(context, "Open action") as Map<String, Any>
            actionUrl = childRequestArgs.get("URL")
            // This returns false when the URL is null, empty, or equal to the fixed example
            // string; actionUrl keeps whatever was read either way.
            if (actionUrl != null && actionUrl.toString()
                    .isNotEmpty() && "http://www.example.com" != actionUrl
            ) {
                return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {

        fun openLeanPlumMessageUrl(context: Activity, uri: Uri?) {
            if (uri == null) return

            val neuronDeepLink = uri.toString().parseDeepLink()
            // Deep links are checked first, so a URI that parses as one goes to HomeActivity even
            // if it is also a web link.
            if (neuronDeepLink != null) {
                HomeActivity.newDeepLinkIntent(context, neuronDeepLink).launchIntent(context)
            } else if (uri.isWebLink()) {
                WebViewActivity.buildIntent(
                    context,
                    url = uri.toString(),
                    state = "notification_open_action_screen"
                ).launchIntent(context)
            }
        }

        private const val PARAM_URL = "url"

    }

    fun isURLIncluded(): Boolean {
        return !(getUrl().isNullOrEmpty() || getUrl()?.contains("://") != true)
    }

    fun openURL(context: Activity) {
        openLeanPlumMessageUrl(context, getUrl()?.let { Uri.parse(it) })
    }

    fun read() {
        message.read()
    }

    /**
     * This returns null when the message has no data or the key is absent, but optString can still
     * return an empty string.
     */
    fun getUrl() = if (message.data != null && message.data.has(PARAM_URL)) {
            message.data.optString(PARAM_URL)
    } else null
}
