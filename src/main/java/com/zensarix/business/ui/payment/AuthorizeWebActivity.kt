/*
 * Opens a payment authorization page in a web view and ends as soon as the page navigates to a URL
 * that isAuthorizeRedirect accepts, returning that URL as the result data with RESULT_OK. Other
 * navigations go to the default WebViewClient handling.
 */
package com.zensarix.business.ui.payment

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hhyu.neuron.R
import com.zensarix.business.util.isAuthorizeRedirect
import com.zensarix.business.view.activity.WebViewActivity

class AuthorizeWebActivity : WebViewActivity() {
    override fun init() {
        super.init()

        // Set after super.init, so it replaces any client set there.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)

                if (url.isAuthorizeRedirect()) {
                    setResult(RESULT_OK, Intent().setData(url))
                    finish()
                    // Returning true stops the web view from loading the redirect itself.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    companion object {
        fun buildIntent(context: Context, url: String): Intent {
            return Intent(context, AuthorizeWebActivity::class.java).apply {
                putExtra("title", context.getString(R.string.label_authorize))
                putExtra("url", url)
                putExtra("state", "authorize_payment_screen")
                putExtra("isTitleFixed", true)
            }
        }
    }
}
