package com.zensarix.business.util

import android.net.Uri

/**
 * A payment provider's page ends an authorization by redirecting to the app's own scheme (e.g.
 * "<scheme>://card-authorize", "<scheme>://linepay-authorize?transactionId=..."), which the app
 * handles instead of loading.
 */
fun Uri.isAuthorizeRedirect(): Boolean = scheme == DeviceInfo.getUrlScheme()
