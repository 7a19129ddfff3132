package com.zensarix.business.util

/**
 * Whether [url] is the app's own return address, e.g. "nss://card-authorize?status=cancel", to
 * which a payment page sends the rider back when it is done.
 */
fun isReturnUrl(url: String): Boolean = url.startsWith("${DeviceInfo.getUrlScheme()}://", ignoreCase = true)
