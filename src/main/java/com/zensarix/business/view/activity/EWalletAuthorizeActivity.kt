/*
 * Shows an e-wallet authorization page in the inherited web view and ends with a result once the
 * page navigates to a return URL. The loading indicator shown in init is hidden when a page
 * finishes or reports an error. Return URLs are intercepted so the web view never loads them, and
 * the activity finishes with RESULT_CANCELED or RESULT_OK. A help menu item opens a support page
 * in another web view screen.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hhyu.neuron.R
import com.zensarix.business.util.isReturnUrl

class EWalletAuthorizeActivity : WebViewActivity() {
    override fun init() {
        super.init()
        showLoading()

        // Assigned after super.init(), so this client replaces any client set earlier.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                hideLoading()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // With no URL to inspect, the decision is left to the default WebViewClient
                // behaviour.
                val url = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(
                    view,
                    request
                )

                if (isReturnUrl(url)) {
                    // Cancelled will be returned if the authorize screen is aborted
                    if (url.contains("cancel", true)) {
                        setResult(RESULT_CANCELED)
                    } else {
                        setResult(RESULT_OK)
                    }

                    finish()

                    // Returning true stops the web view from loading the return URL itself.
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.authorize_payment_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item_help) {
            val intent =
                buildIntent(
                    this,
                    getString(R.string.title_help),
                    "https://support.mobility-service.example/hc/ko-kr/articles/900004826126-결제-카드-입력시-오류가-발생했나요-",
                    state = "add_rapyd_help_screen"
                )
            startActivity(intent)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object EWalletAuthorizeLauncher {
        fun newIntent(context: Context, title: String, url: String): Intent {
            return Intent(context, EWalletAuthorizeActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
                // The state value tags this screen, separate from the help page's
                // "add_rapyd_help_screen".
                putExtra("state", "ewallet_authorize_screen")
            }
        }
    }
}
