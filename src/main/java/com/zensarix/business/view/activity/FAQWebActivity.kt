/*
 * Shows web content with an empty cookie store: after the base settings are applied, every cookie
 * is removed and the change is flushed to storage.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager

class FAQWebActivity : WebViewActivity() {
    override fun configureWebSettings() {
        super.configureWebSettings()
        // Passing a null callback means the removal is not awaited before flush runs.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    companion object {
        fun createIntent(context: Context, title: String, url: String, state: String): Intent {
            return Intent(context, FAQWebActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
                putExtra("state", state)
            }
        }
    }
}
