/*
 * Entry screen that tries to resume a session and then routes to the home or login screen. init
 * starts the login attempt and logs an app-open event. With a stored refresh token the presenter
 * refreshes it; otherwise it loads countries. The presenter later calls startHomePage or
 * startLoginPage. startHomePage turns the launching intent's data into a deep-link target for
 * HomeActivity.
 */
package com.zensarix.business.view.activity

import android.content.Intent
import android.text.TextUtils

import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.presenter.SplashPresenter
import com.zensarix.business.util.DeepLinkScreen
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.SharedPreferenceMgr

class SplashActivity : BaseActivity(), SplashPresenter.LoginView {

    private var splashPresenter: SplashPresenter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }

    override fun init() {
        tryToLogin()
        AnalyticsMgr.getInstance().trackFlyerEvent(this, "neuron_open_app", null)
    }

    override fun getScreenName(): String {
        return "splash_screen"
    }

    private fun tryToLogin() {
        val refreshToken = SharedPreferenceMgr.getInstance().getRefreshToken()
        // An empty or null token goes straight to loading countries.
        if (TextUtils.isEmpty(refreshToken)) {
            splashPresenter?.loadCountries()
        } else {
            splashPresenter?.refreshToken(refreshToken)
        }
    }

    override fun getPresenter(): Presenter<*>? {
        if (splashPresenter == null) {
            splashPresenter = SplashPresenter(this)
        }
        return splashPresenter
    }

    override fun startHomePage() {
        var path = intent.data?.path
        if (intent.data?.scheme == "nss") {
            path = intent.data?.host
        }
        if(intent.data?.queryParameterNames?.contains("af_dp") == true){
            path = intent.data?.getQueryParameter("af_dp")
        }
        val linkScreen = getLinkScreenByPath(path)
        // Converts between the two enums by constant name.
        startActivity(HomeActivity.newDeepLinkIntent(this, NeuronDeepLink.valueOf(linkScreen!!.name)))
    }

    override fun startLoginPage() {
        if (AccessToken.getCurrentAccessToken() != null) {
            // Drop any leftover Facebook session
            AccessToken.setCurrentAccessToken(null)
            LoginManager.getInstance().logOut()
        }
        startActivity(Intent(this, UnregisteredHomeActivity::class.java))
    }

    override fun sendVerifyCodeFailed() {}

    override fun startLoading() = onShowLoading()

    override fun stopLoading() = onHideLoading()

    override fun logErrorEvent(eventName: String, errorResponse: ErrorResponse) {
        // Logs the event with the response's error code attached.
        AnalyticsMgr.getInstance().trackFlyerEvent(this, eventName, hashMapOf<String, Any?>("error_code" to errorResponse.errorCode))
    }

    private fun getLinkScreenByPath(path: String?): DeepLinkScreen? {
        // Matching is by substring, in this order, so a path containing both the pass and referral
        // screen names goes to PASS. A missing path or no match gives HOME.
        if (path == null)
            return DeepLinkScreen.HOME
        if (path.contains(DeepLinkScreen.PASS.screen))
            return DeepLinkScreen.PASS
        if (path.contains(DeepLinkScreen.EDUCATION.screen))
            return DeepLinkScreen.EDUCATION
        return if (path.contains(DeepLinkScreen.REFERRAL.screen)) DeepLinkScreen.REFERRAL else DeepLinkScreen.HOME
    }
}
