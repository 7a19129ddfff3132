/*
 * Loads a web page for an authorization flow and stops at the callback. Title, URL and state are
 * passed as intent extras. After the base setup, a WebViewClient intercepts any URL that AppUtils
 * recognises as the authorization callback, returns it as result data with RESULT_OK and closes
 * the screen.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zensarix.business.util.AppUtils

class AuthorizeWebActivity: WebViewActivity() {

    companion object {
        fun createIntent(
            context: Context,
            title: String,
            url: String,
            state: String
        ) = Intent(context, AuthorizeWebActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
            putExtra("state", state)
        }
    }

    override fun init() {
        super.init()

        // Assigned after super.init(), so this client is the one in effect, whatever the base
        // class set.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Null when the request or its URL is null; that null value is passed to
                // isAuthorizeCallback unchanged.
                val url = request?.url?.toString()
                // Hand the authorization callback back to the caller instead of loading it
                if (AppUtils.isAuthorizeCallback(url)) {
                    Intent().apply {
                        data = Uri.parse(url)
                    }.let {
                        setResult(Activity.RESULT_OK, it)
                    }
                    finish()
                    // Returning true stops the WebView from loading the callback URL itself.
                    return true
                }

                // Every other URL gets the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

}
