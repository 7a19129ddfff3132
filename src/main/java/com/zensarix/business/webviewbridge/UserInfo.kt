/*
 * Answers web page queries about the app and the signed-in user; none of these methods reads param
 * or webViewActivity. Tokens, device id and user come from SharedPreferenceMgr, and city and
 * country come from their managers. Objects go through a JSON round trip into a Map, so the page
 * gets plain key-value data, and null when nothing is stored. logout only posts an event on the
 * default EventBus.
 */
package com.zensarix.business.webviewbridge

import com.zensarix.business.event.PermissionDeniedEvent
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.JsonUtil
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.WebViewActivity
import org.greenrobot.eventbus.EventBus

object UserInfo {

    fun getAPPPlatform(param: Map<String, Any>?, webViewActivity: WebViewActivity?): String {
        
        return "ANDROID"
    }
    
    fun getAccessToken(param: Map<String, Any>?, webViewActivity: WebViewActivity?): String {

        return SharedPreferenceMgr.instance.getAccessToken()
    }

    fun getCurrentCity(param: Map<String, Any>?, webViewActivity: WebViewActivity?): Map<String, Any>? {

        val city = CityConfigMgr.instance.getCity()

        if(city != null) {
            // toJson's result is asserted non-null, then parsed back so the map holds the city's
            // serialized fields.
            val result = JsonUtil.toJson(city)!!
            return JsonUtil.toMap(result)
        } else {
            return null
        }
    }

    fun getCurrentCountry(param: Map<String, Any>?, webViewActivity: WebViewActivity?): Map<String, Any>? {

        val country = CountryMgr.instance.currentCountry

        return if (country != null) {
            val result = JsonUtil.toJson(country)!!
            JsonUtil.toMap(result)
        } else {
            null
        }
    }

    fun getDeviceID(param: Map<String, Any>?, webViewActivity: WebViewActivity?): String {

        // A missing device id becomes an empty string, so the page never receives null here.
        return SharedPreferenceMgr.instance.getDeviceId() ?: ""
    }

    fun getMyActivePass(param: Map<String, Any>?, webViewActivity: WebViewActivity?): Map<String, Any>? {

        val userInfo = SharedPreferenceMgr.instance.getUser()
        // Only the first pass for which isActivePass() is true is returned. A missing user, a
        // missing list or no active pass yields null.
        val activePass = userInfo?.myPassList?.firstOrNull { it.isActivePass() }

        return if (activePass != null) {
            val result = JsonUtil.toJson(activePass)!!
            JsonUtil.toMap(result)
        } else {
            null
        }
    }

    fun getRefreshToken(param: Map<String, Any>?, webViewActivity: WebViewActivity?): String {
        
        return SharedPreferenceMgr.instance.getRefreshToken()
    }
    
    fun getVersionCode(param: Map<String, Any>?, webViewActivity: WebViewActivity?): String {
        
        return "4.95.0"
    }

    fun logout(param: Map<String, Any>?, webViewActivity: WebViewActivity?): Boolean {

        // The actual sign-out is left to subscribers of PermissionDeniedEvent. True is returned as
        // soon as the event is posted.
        EventBus.getDefault().post(PermissionDeniedEvent())

        return true
    }
}
