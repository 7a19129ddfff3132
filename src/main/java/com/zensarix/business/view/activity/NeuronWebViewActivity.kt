/*
 * Hosts a WebView page whose title, start URL, back-button visibility and list of URL fragments
 * arrive as intent extras. matchesFinalPage checks those fragments, and the result decides three
 * things: the back button is hidden when navigation reaches a matching page, a back press closes
 * the screen instead of stepping back, and the close button returns RESULT_OK rather than
 * RESULT_CANCELED. init wires the toolbar and installs both clients before it loads the URL. The
 * chrome client also feeds the progress bar and hands file-input requests to a launched chooser.
 */
package com.zensarix.business.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.extension.throttleClick
import com.zensarix.business.extension.toArrayList
import com.zensarix.business.extension.toFileChooserIntent
import com.zensarix.business.util.DeviceInfo
import databinding.ActivityNeuronWebviewBinding

class NeuronWebViewActivity : BaseActivity() {

    private val layoutId = R.layout.activity_neuron_webview

    /**
     * Binds lazily to the view with id root, so the first access must come after the content view
     * is set.
     */
    private val binding by lazy { ActivityNeuronWebviewBinding.bind(findViewById(R.id.root)) }

    // 注入的跳转判断规则
    private val finalPages: List<String> by lazy {
        // A missing extra becomes an empty list, and then no URL ever counts as a final page.
        intent.getStringArrayListExtra("finalPages") ?: emptyList()
    }

    companion object Launcher {
        /**
         * 由调用方动态传入：
         *  - title：页面标题
         *  - url：初始 URL
         *  - showBack：是否显示返回按钮
         *  - finalPages：跳转判断用的 URL 列表，默认为空或传入
         */
        fun createIntent(
            context: Context,
            title: String,
            url: String,
            showBack: Boolean = false,
            finalPages: List<String> = emptyList()
        ): Intent {
            return Intent(context, NeuronWebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
                putExtra("showBack", showBack)
                // The intent extra needs an ArrayList, so the incoming List is converted first.
                putStringArrayListExtra("finalPages", finalPages.toArrayList())
            }
        }
    }

    /**
     * 检查 URL 是否包含 finalPages 中的任意一个（忽略大小写）
     */
    private fun matchesFinalPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // This is a plain substring test. With the fragment "/success", a URL ending in
        // "/pay/SUCCESS?id=1" matches because case is ignored. A null or empty URL is rejected
        // before the list is checked.
        return finalPages.any { url.contains(it, ignoreCase = true) }
    }

    /**
     * 创建 WebViewClient
     */
    private fun createWebViewClient() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if(matchesFinalPage(request?.url?.toString())){
                // This only hides the back button, and nothing here makes it visible again.
                // Returning the superclass result leaves the navigation itself to the WebView.
                binding.back.isVisible = false
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * 创建 WebChromeClient
     */
    private fun getNeuronWebChromeClient() = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
            // The bar is hidden once a load reaches 100, and later loads only update its progress
            // while it stays hidden.
            if (newProgress == 100) {
                binding.progressBar.isVisible = false
            }
        }

        // 处理file标签的调起文件选择器
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {

            val intent = fileChooserParams?.let {
                // 让扩展函数把 Intent 创建好
                it.toFileChooserIntent()
            } ?: return true

            launchIntentForResult(intent) { activityResult ->
                // 用户点了返回（result.resultCode != RESULT_OK），就传 null
                val uris: Array<Uri>? =
                    WebChromeClient.FileChooserParams
                        .parseResult(activityResult.resultCode, activityResult.data)

                // 把结果回传给 WebView
                filePathCallback?.onReceiveValue(uris)
            }
            // Returning true tells the WebView that the app has taken over the file request.
            return true
        }
    }

    override fun getLayoutId() = layoutId

    override fun init() {
        setupWindow()

        initToolbar()
        // The clients are installed before populateContent calls loadUrl, so the first page load
        // already goes through them.
        setupWebView()
        populateContent()
    }

    override fun initBackPressedCallback() {
        // 下面添加一个 Callback，当用户按了返回键的时候执行以下代码
        onBackPressedDispatcher.addCallback {
            // 如果符合，关闭掉当前的 NeuronWebViewActivity
            if (matchesFinalPage(binding.webView.url)) {
                finish()
                // 否则，当前网页是否可以往回走，如果可以往回走，就让它往回走；不能往回走就关闭掉当前的 NeuronWebViewActivity
            } else if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * 配置 WebView 设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            settings.apply {
                setJavaScriptEnabled(true)
                setDisplayZoomControls(true)
                domStorageEnabled = true
                if (DeviceInfo.isOreoOrAbove()) {
                    setSafeBrowsingEnabled(false)
                }
            }
            webViewClient = createWebViewClient()
            // chromeClient 处理加载进度和文件选择
            webChromeClient = getNeuronWebChromeClient()
        }
    }

    /**
     * 载入 title、URL 并处理返回按钮可见性
     */
    private fun populateContent() {
        val title = intent.getStringExtra("title")
        // Because of this early return on a missing url, the title and back visibility keep their
        // layout defaults.
        val url = intent.getStringExtra("url") ?: return

        binding.title.text = title
        binding.back.isVisible = intent.getBooleanExtra("showBack", false)
        binding.webView.loadUrl(url)
    }

    /**
     * 返回按钮与关闭按钮逻辑
     */
    private fun initToolbar() {
        // The toolbar back button goes through the dispatcher, so it follows the same final-page,
        // history and finish rules as the system back key.
        binding.back.throttleClick { onBackPressedDispatcher.onBackPressed() }
        binding.close.throttleClick {
            // 如果符合 finalPages 规则，传递成功；关闭掉当前的 NeuronWebViewActivity
            val resultCode = if (matchesFinalPage(binding.webView.url)) {
                RESULT_OK
            } else {
                RESULT_CANCELED
            }
            setResult(resultCode)
            finish()
        }
    }
}
