package com.zensarix.business.util

import android.net.Uri
import com.zensarix.business.addpay.PayPlatform

/**
 * Extra text for the messages shown to the rider.
 */
object UrlParamsHelper {

    /** In a debuggable build, the device id that support asks for; nothing otherwise. */
    fun getParams(): String =
        if (DeviceInfo.isDebugMode()) " (${SharedPreferenceMgr.getInstance().getDeviceId()})" else ""

    /** The query parameters of [url], e.g. "nss://pass?id=3" gives {id=3}. */
    fun extractParams(url: String?): Map<String, String> {
        val uri = Uri.parse(url ?: return emptyMap())
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }

    /** The path of an e-wallet's return address, e.g. "linepay-authorize" for LINE_PAY. */
    fun buildUrlParam(platform: PayPlatform): String = platform.name.lowercase().replace("_", "") + "-authorize"
}
