package com.zensarix.business.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The app's own links, "nss://<screen>?<params>" (see [NeuronDeepLink]). Opening one hands it to
 * the app's deep-link entry, which routes it to its screen.
 */
fun String?.isDeepLink(): Boolean = this != null && Uri.parse(this).scheme == DeviceInfo.getUrlScheme()

/** The screen the link names, or null for another link or an unknown screen. */
fun String?.parseDeepLink(): NeuronDeepLink? {
    if (!isDeepLink()) return null
    val host = Uri.parse(this).host
    return NeuronDeepLink.values().firstOrNull { it.screen == host }
}

/** True for an app link to a screen the app knows, e.g. a referral link found on the clipboard. */
fun Uri?.isSupportedDeepLink(): Boolean = this?.toString().parseDeepLink() != null

/** The app screen this link names, or null for a web link or an unknown screen. */
fun Uri.toNeuronDeepLink(): NeuronDeepLink? = toString().parseDeepLink()

/** True for an http or https address, which opens in the web view. */
fun Uri.isWebLink(): Boolean = scheme == "http" || scheme == "https"

/** An intent that opens this screen with [params] through the app's deep-link entry. */
fun NeuronDeepLink.buildDeepLinkIntent(context: Context, params: Map<String, String>?): Intent {
    val uri = Uri.Builder().scheme(DeviceInfo.getUrlScheme()).authority(screen).apply {
        params?.forEach { (key, value) -> appendQueryParameter(key, value) }
    }.build()
    return Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
}
