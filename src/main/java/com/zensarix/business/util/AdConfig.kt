package com.zensarix.business.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.model.AdDate
import com.zensarix.business.view.activity.WebViewActivity

/**
 * When the ads the server sends (see [AdDate]) are shown. The scan-page ad and the map bottom ad
 * each show at most once a day: answering the one or closing the other hides it until tomorrow.
 */
object AdConfig {

    @get:JvmName("instance")
    val instance: AdConfig
        get() = this

    /** The vehicle panel's ad is shown whenever the server sent one. */
    fun isEnabled(): Boolean = AdDate.vehicleInfo != null

    fun shouldShowScanAd(): Boolean =
        AdDate.scanPage != null && !DateUtils.isToday(SharedPreferenceMgr.getInstance().getScanPageAd())

    /** The rider answered the scan-page ad (either button). */
    fun onScanAdAction() = SharedPreferenceMgr.getInstance().setScanPageAd(System.currentTimeMillis())

    fun isBottomAdEnabled(): Boolean =
        AdDate.mapBottom != null && !DateUtils.isToday(SharedPreferenceMgr.getInstance().getMapBottomAd())

    fun onMapBottomAdClose() = SharedPreferenceMgr.getInstance().setMapBottomAd(System.currentTimeMillis())

    /**
     * Opens an ad's link: a web page in the app's web view, any other link (a deep link) with the
     * app that handles it. A missing link does nothing.
     */
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val intent = if (url.startsWith("http://") || url.startsWith("https://")) {
            WebViewActivity.buildIntent(context, url = url)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        startActivitySafely(intent, context)
    }
}
