/*
 * Hosts a web page in a WebView, with a title bar, a back button and a close button. The page and
 * its title come from intent extras. The WebViewClient watches each navigation and marks notify or
 * reminder pages, which hides the back button and changes how back works. The WebChromeClient
 * drives the progress bar and passes file-chooser requests from the page to an activity launched
 * for a result.
 */
package com.zensarix.business.ui.help.bad.parking

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import butterknife.BindView
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.ui.feedback.FeedbackActivity
import databinding.ActivityBadParkingWebviewBinding
import com.zensarix.business.extension.setOnClick
import com.zensarix.business.extension.toFileChooserIntent
import com.zensarix.business.util.DeviceInfo

class BadParkingWebViewActivity : BaseActivity() {

    companion object {

        /**
         * The keys "title" and "url" must match the ones read in loadPageFromIntent.
         */
        fun createIntent(context: Context, title: String, url: String): Intent {
            return Intent(context, BadParkingWebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
            }
        }
    }

    @BindView(R.id.root)
    lateinit var root: View

    // Set on notify/reminder pages; back then leaves the screen instead of going back in the WebView.
    private var isNotifyPage = false

    /**
     * Built on first access from root, so it can only be used after root has been bound.
     */
    private val binding by lazy {
        ActivityBadParkingWebviewBinding.bind(root)
    }

    override fun getLayoutId(): Int = R.layout.activity_bad_parking_webview

    /**
     * The clients are set in setupWebView before loadPageFromIntent calls loadUrl, so the first
     * load already reports progress and goes through the custom clients.
     */
    override fun init() {
        setupStatusBar()
        setupClickListeners()
        setupWebView()
        loadPageFromIntent()
    }

    private fun setupStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.decorView.let { view ->
            WindowInsetsControllerCompat(window, view).run {
                isAppearanceLightStatusBars = true
            }
        }
    }

    private fun setupClickListeners() {
        binding.back.setOnClick { onBackPressed() }
        // Close does not go back through the WebView history. It opens the feedback screen and
        // finishes this activity.
        binding.close.setOnClick {
            startActivity(FeedbackActivity.createIntent(this))
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.run {
            settings.javaScriptEnabled = true
            settings.setDisplayZoomControls(true)
            settings.domStorageEnabled = true
            if (DeviceInfo.isOreoOrAbove()) {
                // The safe-browsing setting exists only from Android O (API 26), hence the version
                // check.
                settings.safeBrowsingEnabled = false
            }
            webViewClient = createWebViewClient()
            webChromeClient = createChromeClient()
        }
    }

    private fun createWebViewClient() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            val urlStr = request?.url?.toString()
            // Recomputed on every intercepted navigation, ignoring case. For example, a URL ending
            // in "/Reminder.html" sets it to true, and any later URL without either name sets it
            // back to false.
            isNotifyPage = urlStr?.contains("notify.html", true) == true ||
                    urlStr?.contains("reminder.html", true) == true
            if (isNotifyPage) {
                binding.back.isVisible = false
            }
            // Returning the default result lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(webView, request)
        }
    }

    private fun createChromeClient() = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            binding.progressBar.progress = newProgress
            // The bar is hidden once loading reaches 100 and is not shown again here.
            if (newProgress == 100) binding.progressBar.isVisible = false
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePartValueCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // If there are no params or no intent can be built, nothing is launched.
            fileChooserParams?.toFileChooserIntent()?.also { intent ->
                launchForResult(intent) { result ->
                    val uris = FileChooserParams.parseResult(result.resultCode, result.data)
                    filePartValueCallback?.onReceiveValue(uris)
                }
            }
            // Returning true tells the WebView that the app is handling the file chooser.
            return true
        }
    }

    private fun loadPageFromIntent() {
        val title = intent.getStringExtra("title")
        // Without a url the method returns before setting the title, so both stay empty.
        val url = intent.getStringExtra("url") ?: return

        binding.title.text = title
        binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // On a notify page, back leaves the screen at once. Elsewhere it walks the WebView history
        // before falling back to the default behaviour.
        if (!isNotifyPage && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
