/*
 * Shows a Rezdy product's web page in a WebView and watches its navigation to either close the
 * screen or report a finished purchase. A caller builds the launch Intent with createIntent, which
 * stores the product under "paramData", and init later reads it back to get the URL to load. The
 * binding is built lazily on first access by looking up the view with id root, so that view must
 * already be in the activity's content. The WebViewClient reads the signed-in user from
 * SharedPreferenceMgr and the country code from AppSettings2, then passes an order trace to
 * AttractionViewModel.
 */
package com.zensarix.business.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.model.RezdyOrderTrace
import com.zensarix.business.model.RezdyProduct
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.viewmodels.AttractionViewModel
import databinding.ActivityRezdyProductDetailBinding

class RezdyProductDetailActivity : BaseActivity() {

    /**
     * Scoped to this activity, so reportRezdyOrder runs on a ViewModel that lives as long as this
     * screen.
     */
    private val viewModel: AttractionViewModel by viewModels()
    private val binding by lazy {
        ActivityRezdyProductDetailBinding.bind(findViewById<View>(R.id.root)).apply {
            lifecycleOwner = this@RezdyProductDetailActivity
        }
    }

    companion object ProductDetailLauncher {
        fun createIntent(context: Context, product: RezdyProduct): Intent {
            val intent = Intent(context, RezdyProductDetailActivity::class.java)
            intent.putExtra("paramData", product)
            return intent
        }
    }

    override fun getLayoutId() = R.layout.activity_rezdy_product_detail

    /**
     * The client is attached before loadProductPageIfAvailable calls loadUrl, so the first page
     * load already goes through shouldOverrideUrlLoading.
     */
    override fun init() {
        setupToolbar()
        configureWebSettings()
        setupWebViewClient()
        loadProductPageIfAvailable()
    }

    private fun setupToolbar() {
        // Copies the activity's own title into the custom toolbar text.
        binding.rezdyTitle.text = this.title
        binding.rezdyBackIcon.setDebouncedClickListener(action = {
            AnalyticsTracker2.logEvent("Explore AttractionDetails X Clicked")
            LeanplumMgr.getLazyInstance()
                .track("Explore AttractionDetails X Clicked")
            finish()
        })

        // Dark status bar icons are needed because the bar is turned white on the next line.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            displayZoomControls = true
            domStorageEnabled = true
            // WebSettings.safeBrowsingEnabled exists only from API 26, hence the version check.
            if (DeviceInfo.isOreoOrAbove())
                safeBrowsingEnabled = true
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Null when the request or its URL is null, in which case neither branch matches and
            // the call falls through to the default handling.
            val thanksUrl = request?.url?.toString()
            if (thanksUrl == "https://booking.example/index") {
                // The screen closes as soon as the exact index URL is requested, and returning
                // true stops the WebView from loading it.
                finish()
                return true // 拦截后直接结束，不再继续
            }
            // 若包含thank you才判断
            if (thanksUrl?.contains("thankyou") == true) {
                // For a URL such as .../thankyou?orderNumber=R123&hash=abc this yields R123 and
                // abc; if either parameter is missing, the report is skipped.
                val orderNumber = request?.url?.getQueryParameter("orderNumber")
                val hash = request?.url?.getQueryParameter("hash")
                val userId = SharedPreferenceMgr.getInstance().user?.id
                // The hash only decides whether the report is sent and is not part of the trace; a
                // logged-out user (null id) also skips the report.
                if (!orderNumber.isNullOrEmpty() && !hash.isNullOrEmpty() && userId != null) {
                    val rezdyReportCmd = RezdyOrderTrace(
                        "PURCHASE",
                        AppSettings2.getInstance().countryCode,
                        orderNumber,
                        userId
                    )
                    viewModel.reportRezdyOrder(rezdyReportCmd)
                }
            }
            // The default WebViewClient returns false here, so the thank-you page still loads
            // normally after the report.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun setupWebViewClient() {
        binding.webView.webViewClient = webViewClient
    }

    private fun loadProductPageIfAvailable() {
        // The typed getParcelableExtra overload is only used on newer API levels
        val product: RezdyProduct? = if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra("paramData")) intent.getParcelableExtra("paramData", RezdyProduct::class.java) else null
        } else if (intent.hasExtra("paramData")) {
            // The as? cast yields null when the extra holds some other Parcelable type.
            intent.getParcelableExtra<Parcelable>("paramData") as? RezdyProduct
        } else {
            null
        }
        // With no product or no viewUrl, nothing is loaded and the WebView stays blank.
        product?.viewUrl?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed before destroy, and super.onDestroy has already run.
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }

}
