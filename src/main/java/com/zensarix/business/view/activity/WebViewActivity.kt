/*
 * Hosts a web page in a WebView whose URL and options come from intent extras, and turns certain
 * navigations and JavaScript messages into native actions. init reads the extras, sets up the
 * view-model observers, settings, clients and JS bridge, and then loads the URL, first adding
 * session parameters to typeform.com links. The WebViewClient handles some navigations itself:
 * close-style URLs finish the activity, and a quiz-submit URL starts a delayed coupon lookup by
 * session number. When that lookup returns, observeViewModel opens a success screen, while deep
 * links either launch the pass screen or are returned as the activity result. JsBridge runs a
 * reflected bridge function only when the page host matches the launch URL's host, and replies
 * through sendCallbackToWeb. fromSplash, set in init, makes back and menu navigation go to the
 * unregistered home screen.
 */
package com.zensarix.business.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.extension.isPermissionGranted
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.extension.observe
import com.zensarix.business.model.Coupon
import com.zensarix.business.ui.account.login.UnregisteredHomeActivity
import com.zensarix.business.ui.payment.AuthorizeWebActivity
import com.zensarix.business.ui.reward.RewardsViewModel
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.JsonUtil
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.UrlParamsHelper
import com.zensarix.business.util.buildDeepLinkIntent
import com.zensarix.business.util.isDeepLink
import com.zensarix.business.util.parseDeepLink
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityWebviewBinding
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlinx.coroutines.launch
import kotlin.reflect.full.memberFunctions

open class WebViewActivity : NeuronViewModelBaseActivity() {

    companion object IntentFactory {
        /**
         * Packs the options into the extras read elsewhere: url and title by init, from_splash for
         * back handling, isTitleFixed by updateTitleFromPage, and state for analytics and screen
         * names. A state extra is always put, so hasExtra("state") is true for every intent built
         * here.
         */
        fun buildIntent(
            context: Context, title: String = "", url: String, state: String = "", fromSplashPage: Boolean = false, isTitleFixed: Boolean = false
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
                putExtra("state", state)
                putExtra("from_splash", fromSplashPage)
                putExtra("isTitleFixed", isTitleFixed)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_webview

    /**
     * The AuthorizeWebActivity subclass always reports the payment 3DS name. Otherwise only two
     * state values map to a name, and any other state, or no state extra, yields null.
     */
    override fun getAnalyticsName(): String? =
        when (this) {
            is AuthorizeWebActivity -> {
                "Payment 3DS Viewed"
            }
            else -> {
                if(intent.hasExtra("state")){
                    when (intent.getStringExtra("state")) {
                        "subscription_learn_more_screen" -> {
                            "Payment RatesPassesLearnMore Viewed"
                        }
                        "Payment TemporaryHoldFAQ Viewed" -> {
                            "Payment TemporaryHoldFAQ Viewed"
                        }
                        else -> {null}
                    }
                }else{
                    null
                }
            }
        }

    /**
     * Falls back to webview_screen only when the state extra is absent, so an intent from
     * buildIntent with the default state reports an empty screen name.
     */
    override fun getScreenName(): String? = intent.getStringExtra("state") ?: "webview_screen"
    override val viewModels: List<NeuronViewModel> get() = listOf(rewardsViewModel)

    private var fromSplash = false
    /**
     * Created on first use and then kept for the activity's life, so the typeform URL parameter
     * and the later coupon query carry the same value.
     */
    private val sessionNumber by lazy { generateSN() }

    /** Names this web session; the Typeform page and the coupon query both carry it. */
    private fun generateSN(): String = UUID.randomUUID().toString()
    private val rewardsViewModel: RewardsViewModel by viewModels()
    private val bridgeName = "ReactNativeWebView"
    /**
     * Host of the launch URL, computed once and compared case-insensitively by JsBridge against
     * the current page host. It is null when the url extra is missing.
     */
    private val trustedHost: String? by lazy {
        intent.getStringExtra("url")?.trim()?.let { Uri.parse(it).host }
    }

    /**
     * Bound lazily to the root view, so it is first touched after the layout from getLayoutId is
     * set; lifecycleOwner lets data-bound views follow this activity.
     */
    private val binding: ActivityWebviewBinding by lazy {
        ActivityWebviewBinding.bind(findViewById(R.id.root)).also {
            it.lifecycleOwner = this
        }
    }

    /**
     * Open so subclasses can supply another WebView; every method here reaches the view through
     * this getter.
     */
    open val webView: WebView
        get() = binding.webView

    /**
     * After a splash launch, back always leaves for the unregistered home screen; otherwise it
     * steps back in web history. doUpdateVisitedHistory disables this callback when there is no
     * history, so the system back action applies.
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (fromSplash) {
                startActivity(UnregisteredHomeActivity.createIntent(this@WebViewActivity))
                finish()
            } else if (webView.canGoBack()) {
                webView.goBack()
            }
        }
    }

    override fun afterInit() {
        // Registered after init so back presses reach backCallback before the default handling.
        onBackPressedDispatcher.addCallback(backCallback)
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun configureWebSettings() {
        webView.settings.run {
            javaScriptEnabled = true
            displayZoomControls = true
            domStorageEnabled = true
            if (DeviceInfo.shouldDisableSafeBrowsing()) {
                safeBrowsingEnabled = false
            }
        }
    }

    /**
     * Posts to the WebView's thread and calls the page's global receiveNativeCallback with both
     * values placed inside single quotes. JsBridge URL-encodes the message first, so quotes in the
     * JSON arrive percent-escaped and the page decodes them.
     */
    fun sendCallbackToWeb(callbackId: String, message: String) {
        webView.post {
            webView.evaluateJavascript("window['receiveNativeCallback']('$callbackId','$message')", null)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        // Without a url extra, init returns before any setup, leaving the WebView blank with no
        // clients or bridge.
        val url = intent.getStringExtra("url")?.trim() ?: return
        setTitle(intent.getStringExtra("title")?.trim())
        fromSplash = intent.getBooleanExtra("from_splash", false)

        // Observers, settings, clients and the bridge are all in place before loadUrl starts the
        // first navigation.
        observeViewModel()
        configureWebSettings()
        setupWebView()

        webView.loadUrl(buildTypeformUrl(url))
    }

    /**
     * Releases the WebView after the base teardown; nothing may use webView after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView.removeAllViews()
        webView.destroy()
    }

    /**
     * After a splash launch, any menu item, including the up button, goes to the unregistered home
     * screen and consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (fromSplash) {
            startActivity(UnregisteredHomeActivity.createIntent(this))
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Tags only URLs that contain typeform.com and lack an sn parameter, appending source=APP, the
     * user id, sn, the country code and env=PRO; all other URLs are returned unchanged. The sn
     * check keeps a URL that shouldOverrideUrlLoading rebuilds from being tagged twice.
     */
    private fun buildTypeformUrl(originalUrl: String): String {
        return if (originalUrl.contains("typeform.com", ignoreCase = true)) {
            val uri = Uri.parse(originalUrl)
            if (uri.getQueryParameter("sn") == null) {
                uri.buildUpon()
                    .appendQueryParameter("source", "APP")
                    .appendQueryParameter("user", SharedPreferenceMgr.instance.getUser()?.id?.toString())
                    .appendQueryParameter("sn", sessionNumber)
                    .appendQueryParameter("country", SharedPreferenceMgr.instance.getCountryCode())
                    .appendQueryParameter("env", "pro".uppercase())
                    .toString()
            } else originalUrl
        } else originalUrl
    }

    /**
     * A coupon result always ends the activity through onCouponReceived, and any error goes to
     * handleApiError and also finishes it.
     */
    private fun observeViewModel() = rewardsViewModel.run {
        this@WebViewActivity.observe(couponLiveData) { onCouponReceived(it) }
        this@WebViewActivity.observe(errors) {
            handleApiError(it); finish()
        }
    }

    private fun setupWebView() {
        webView.webViewClient = webViewClient
        webView.webChromeClient = chromeClient
        webView.addJavascriptInterface(JsBridge(this@WebViewActivity), bridgeName)
    }

    /**
     * Waits 1500 ms on the main looper and then queries the coupon for sessionNumber; the answer
     * arrives through couponLiveData.
     */
    private fun postDelayedSessionUpdate() {
        Handler(Looper.getMainLooper()).postDelayed({
            rewardsViewModel.queryCouponBySN(sessionNumber)
        }, 1500)
    }

    /**
     * A non-null coupon opens the success screen and posts ReloadUserInfoEvent on the default
     * EventBus. With or without a coupon, this screen finishes.
     */
    private fun onCouponReceived(coupon: Coupon?) {
        coupon?.let {
            startActivity(SafeQuizSuccessActivity.createIntent(this, it))
            EventBus.getDefault().post(ReloadUserInfoEvent())
        }
        finish()
    }

    /**
     * Unless isTitleFixed is set, shows the page title up to its first colon, trimmed, so "Safety
     * Quiz: Step 1" becomes "Safety Quiz". A null or empty title keeps the current one.
     */
    private fun updateTitleFromPage(pageTitle: String?) {
        val isTitleFixed = intent.getBooleanExtra("isTitleFixed", false)
        if (!pageTitle.isNullOrEmpty() && !isTitleFixed) {
            val cleanTitle = pageTitle.split(":").firstOrNull()
            setTitle(cleanTitle?.trim())
        }
    }

    // WebViewClient
    private val webViewClient = object : WebViewClient() {
        // Runs on each history change and keeps the back callback on after a splash launch or
        // while the page has history. A null view also leaves it enabled.
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            backCallback.isEnabled = fromSplash || (view?.canGoBack() ?: true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            onHideLoading()
            updateTitleFromPage(view?.title)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            onHideLoading()
        }

        // The checks run in order and the first match wins. A URL containing close anywhere
        // finishes the activity, even when it is also a typeform.com URL. Returning true stops the
        // WebView from loading the URL, and false lets it load.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            return when {
                url?.contains("close", ignoreCase = true) == true -> {
                    finish(); true
                }
                // A typeform.com URL that already has sn is not followed. One without sn starts a
                // load of the tagged URL, and false is returned.
                url?.contains("typeform.com", ignoreCase = true) == true -> {
                    if (request?.url?.getQueryParameter("sn") != null) {
                        true
                    } else {
                        view?.loadUrl(buildTypeformUrl(url))
                        false
                    }
                }
                "http://safety-quiz-submit/" == url -> {
                    postDelayedSessionUpdate()
                    true
                }
                // Deep links are never loaded in the page. The PASS link launches its screen with
                // the URL's query parameters and the activity stays open; any other deep link
                // becomes the result data and the activity finishes.
                url.isDeepLink() -> {
                    if(url.parseDeepLink() == NeuronDeepLink.PASS){
                        url.parseDeepLink()?.buildDeepLinkIntent(this@WebViewActivity, UrlParamsHelper.extractParams(url))?.launchIntent(this@WebViewActivity)
                        true
                    }else{
                        val intent = Intent().apply {
                            data = Uri.parse(url)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        true
                    }
                }
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private val chromeClient = object : WebChromeClient() {
        // Allows geolocation at once when fine location is already granted. Otherwise it asks at
        // runtime in a coroutine and passes the answer as both allow and retain, so a denial is
        // kept for that origin as well.
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?, callback: GeolocationPermissions.Callback?
        ) {
            if (isPermissionGranted(this@WebViewActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                callback?.invoke(origin, true, true)
            } else {
                lifecycleScope.launch {
                    val isGranted = requestLocationAccess()
                    callback?.invoke(origin, isGranted, isGranted)
                }
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
            // The bar is hidden only when progress reaches exactly 100.
            if (newProgress == 100) binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            updateTitleFromPage(title)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true tells the WebView to wait for filePathCallback; parseResult turns the
            // chooser's result code and data into the URI array.
            fileChooserParams?.createIntent()?.let { intent ->
                launchIntentForResult(intent) { result ->
                    filePathCallback?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                    )
                }
            }
            return true
        }
    }

    /**
     * Exposed to the page under bridgeName. Its method runs off the main thread, so the work moves
     * to the UI thread, where webView.url can be read.
     */
    class JsBridge(private val activity: WebViewActivity) {
        // Calls the named three-parameter function of a Kotlin object in the webviewbridge package
        // and sends its result back to the page under the message's callbackId.
        @JavascriptInterface
        fun postMessage(message: String) {
            activity.runOnUiThread {
                // Drops the message without any reply when the current page has no host or its
                // host differs from trustedHost, ignoring case.
                val host = activity.webView.url?.let { Uri.parse(it).host }
                if (host == null || !host.equals(activity.trustedHost, ignoreCase = true)) return@runOnUiThread
                println("Message from WebView: $message")
                // The JSON holds callbackId, mClassName, mFunctionName and mParams. This parsing
                // and the casts sit outside the try, so a malformed message gets no reply.
                val map = JsonUtil.toMap(message)
                val callbackId = map["callbackId"] as String
                val className = map["mClassName"].toString()
                val funcName = map["mFunctionName"].toString()
                val params = map["mParams"] as Map<String, Any?>?
                val message = HashMap<String, Any?>()
                try {
                    // Only Kotlin object declarations qualify, because objectInstance is null for
                    // ordinary classes and gives the class-not-found reply. The function must have
                    // three parameters counting the receiver, and it is called as (params,
                    // activity).
                    val clazz = Class.forName("com.zensarix.business.webviewbridge.$className")
                    val objInstance = clazz.kotlin.objectInstance
                    if (objInstance != null) {
                        val func = clazz.kotlin.memberFunctions.firstOrNull { it.name == funcName && it.parameters.size == 3 }
                        if (func != null) {
                            val result = func.call(objInstance, params, activity)
                            message["status"] = 200
                            message["data"] = result
                        } else {
                            message["status"] = 500
                            message["message"] = "Method $funcName not found"
                        }
                    } else {
                        message["status"] = 500
                        message["message"] = "Class $className not found"
                    }
                } catch (t: Throwable) {
                    message["status"] = 500
                    message["message"] = t.toString()
                }
                // Form-encodes the JSON in UTF-8 and then turns each + into %20, so
                // decodeURIComponent restores spaces; for example {"status":200} becomes
                // %7B%22status%22%3A200%7D.
                val encoded = URLEncoder.encode(
                    JsonUtil.toJson(message.toMap()),
                    StandardCharsets.UTF_8.toString()
                ).replace("+", "%20")
                activity.sendCallbackToWeb(callbackId, encoded)
            }
        }
    }
}
