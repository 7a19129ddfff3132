/*
 * Login landing screen for users without a usable session, which decides on start whether to show
 * the login choices or resume a stored session. `init` first attaches observers to the two view
 * models, then `checkLoginState` reads a response code from the intent. A 401 or 403 code shows a
 * dialog and the login panel straight away. Otherwise the presence of a refresh token picks
 * between loading countries, whose result reveals the login panel, and refreshing the JWT, whose
 * success opens home and whose failure goes through `handleLoginError`. A referral code from a
 * Firebase dynamic link is stored, and each login button records its sign-up type before starting
 * its flow.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.viewModels
import butterknife.BindView
import butterknife.OnClick
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.model.CountryCode
import com.zensarix.business.model.User
import com.segment.analytics.Analytics
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.ui.account.login.SocialLoginActivity
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.AuthViewModel
import com.zensarix.business.viewmodels.CountryViewModel

class UnregisteredHomeActivity : SocialLoginActivity() {

    @BindView(R.id.root_login_type)
    lateinit var loginTypeView: ViewGroup

    @BindView(R.id.view_logo)
    lateinit var logoView: ViewGroup

    @BindView(R.id.login_terms_condition)
    lateinit var tvTermConditions: TextView

    @BindView(R.id.root_google_sign)
    lateinit var googleLoginView: View

    /**
     * Despite its name this is a CountryViewModel, and its countries result is only used as the
     * signal to clear the session and reveal the login panel.
     */
    private val loginViewModel: CountryViewModel by viewModels()
    private val tokenViewModel: AuthViewModel by viewModels()

    /**
     * Observers are attached before `checkLoginState` starts any load, so the results of those
     * loads have somewhere to go.
     */
    override fun init() {
        super.init()

        observeViewModels()
        checkLoginState()
        setupTermsText()
        handleDynamicLink()
    }

    private fun handleDynamicLink() {
        // The link resolves asynchronously, and null data means the app was not opened from a
        // dynamic link. A link without a referCode parameter stores null.
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                if (pendingDynamicLinkData != null) {
                    val deepLink = pendingDynamicLinkData.link
                    val referCode = deepLink?.getQueryParameter("referCode")
                    SharedPreferenceMgr.getInstance().setBeInvitedReferCode(referCode)
                }
            }
    }

    private fun getResponseCode(): Int {
        // -1 is the value when the extra is absent, so a plain launch matches neither the 401 nor
        // the 403 branch of `checkLoginState`.
        return intent.getIntExtra("param_response_code", -1)
    }

    private fun observeViewModels() {
        // Any countries result clears the session and shows the login panel.
        loginViewModel.countriesLiveData.observe(this) {
            clearSession()
        }

        // Any emitted token counts as a successful refresh, and this screen's own intent is passed
        // on to the home intent.
        tokenViewModel.jwtToken.observe(this) {
            startActivity(NavigationHelper.createHomeIntent(this, null, null, intent))
        }
        tokenViewModel.refreshError.observe(this) {
            handleLoginError(it)
        }
    }

    /**
     * Only the privacy policy label is matched in the link callback below, so every other entry
     * here opens the terms of service.
     */
    private val tvTermsString = arrayOf(
        R.string.label_privacy_policy, R.string.terms_of_service
    )

    private fun setupTermsText() {
        // The terms line is hidden whenever an access token is stored, even an expired one.
        tvTermConditions.visibility =
            if (SharedPreferenceMgr.getInstance().getAccessToken().isNotEmpty()) View.GONE else View.VISIBLE

        val termsText =
            when (SharedPreferenceMgr.getInstance().getCountryCode()) {
                CountryCode.AU.name -> R.string.login_terms_condition_au
                "KR" -> R.string.login_terms_condition_kr
                else -> R.string.login_terms_condition_other
            }.let { getString(it) }
        tvTermConditions.setClickableLinks(
            termsText, tvTermsString.map { getString(it) }
        ) { field ->
            if (getString(R.string.label_privacy_policy) == field) {
                startActivity(
                    WebViewActivity.buildIntent(
                        this,
                        getString(R.string.label_privacy_policy),
                        HelpLinkProvider.getPrivacyPolicyUrl(),
                        "terms_condition_screen",
                        true
                    )
                )
            } else {
                startActivity(
                    WebViewActivity.buildIntent(
                        this,
                        getString(R.string.terms_of_service),
                        HelpLinkProvider.getTermsOfServiceUrl(),
                        "terms_condition_screen",
                        true
                    )
                )
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_unregisted_home
    override fun getScreenName() = "unregistered_home_screen"

    private fun showSslError() {
        ToastHelper.showToast(R.string.label_ssl_error_prompt)
    }

    private fun handleHttpError(httpResponseCode: Int) {
        // Only 401 and 403 produce a dialog, and other codes are ignored here.
        when (httpResponseCode) {
            401 -> HomeDialogManager.showBlockedUserDialog(this)
            403 -> HomeDialogManager.showBlacklistDeviceDialog(this)
            else -> {
            }
        }
    }

    /**
     * Both provider sessions are signed out before the login panel becomes visible, so a retry
     * starts from a signed-out state.
     */
    private fun clearSession() {
        clearFacebookSession()
        clearCognitoSession()
        updateLoginButtons()
        showLoginTypeView()
    }


    private fun clearCognitoSession() {
        // Nothing happens when there is no current user, and otherwise the App's user is reset to
        // null as well.
        auth.currentUser?.apply {
            googleSignInClient?.signOut()
            auth.signOut()
            val app = application as App
            app.setUser(null)
        }
    }

    private fun clearFacebookSession() {
        AccessToken.getCurrentAccessToken()?.let {
            AccessToken.setCurrentAccessToken(null)
            LoginManager.getInstance().logOut()
        }
    }

    private fun updateLoginButtons() {
        // The Google button's visibility follows `GooglePayHelper.isAvailable()`.
        googleLoginView.visibility =
            if (GooglePayHelper.isAvailable()) View.VISIBLE else View.GONE
    }

    private fun showLoginTypeView() {
        val context = loginTypeView.context
        val slideUpAnimationSet =
            AnimationUtils.makeInChildBottomAnimation(context)
        val scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_logo_up)
        // The stock slide-in duration is overridden to 600 ms, while the logo animation keeps the
        // duration from its resource.
        slideUpAnimationSet.duration = 600
        logoView.startAnimation(scaleAnimation)
        loginTypeView.startAnimation(slideUpAnimationSet)
        loginTypeView.visibility = View.VISIBLE
    }

    private fun checkLoginState() {
        // A 401 or 403 handed in by `createIntentWithResponseCode` is handled locally without any
        // network call. For example, 401 shows the blocked-user dialog and then the login panel.
        if (getResponseCode() == 403 || getResponseCode() == 401) {
            val code = getResponseCode()
            handleHttpError(code)
            clearSession()
            Analytics.with(App.instance).track("Signup UnregisteredHome Viewed")
        } else {
            val sessionToken = SharedPreferenceMgr.getInstance().getRefreshToken()
            // An empty or missing refresh token means there is no session to resume, so only the
            // countries load runs and its observer then shows the login panel.
            if (TextUtils.isEmpty(sessionToken)) {
                loginViewModel.loadCountries()
            } else {
                // validate the stored session token
                tokenViewModel.refreshJWTToken(sessionToken)
            }
        }
    }

    private fun showErrorMessage(throwable: Throwable) {
        // Any HttpException is reported as an expired session, and every other error gets the
        // general message.
        val message = if (throwable is HttpException) {
            getString(R.string.label_session_expired)
        } else {
            getString(R.string.msg_general_error)
        }
        showToast(message)
    }

    private fun handleLoginError(throwable: Throwable) {

        clearSession()

        // The stored JWT is set to null so a failed refresh leaves no token behind.
        SharedPreferenceMgr.getInstance().saveJwtToken(null)

        if (throwable is HttpException) {
            // A 401 or 403 only shows its dialog. Any other code, or a null response, goes to
            // `showErrorMessage`, so a 500 shows the session-expired toast.
            val code = throwable.response()?.code()
            if (code == 403 || code == 401) {
                code?.let { responseCode ->
                    handleHttpError(responseCode)
                }
            } else {
                showErrorMessage(throwable)
            }
        } else if (throwable is SSLPeerUnverifiedException) {
            // handle ssl error
            AnalyticsTracker2.trackEvent(
                "network_ssl_error",
                mapOf("desc" to throwable.message)
            )
            showSslError()
        } else {
            showErrorMessage(throwable)
        }
    }

    @OnClick
    fun onFacebookButtonClicked() {
        // The sign-up type is saved before the superclass login flow starts, so it is already
        // stored when that flow reports back.
        SharedPreferenceMgr.getInstance().setSignUpType("facebook")
        loginWithFacebook()
    }

    @OnClick
    fun onGoogleLoginButtonClicked() {
        SharedPreferenceMgr.getInstance().setSignUpType("google")
        loginWithGoogle()
    }

    @OnClick
    fun onEnterMobileNumberClicked() {
        SharedPreferenceMgr.getInstance().setSignUpType("mobile")
        // The bundle tells `PhoneNumberLoginActivity` which page launched it.
        val data = Bundle()
        data.putString(
            "param_from_page",
            "page_from_otp_login"
        )
        startActivity(
            PhoneNumberLoginActivity.createIntent(this, data)
        )
    }

    @OnClick
    fun onLogoImageViewClicked() {
        // The debug screen opens only when `isDebugMode()` is false and `User.hasDebugFuture()` is
        // true.
        if (DeviceInfo.isDebugMode().not()) {
            if (User.hasDebugFuture()) {
                startActivity(DebugActivity.createIntent(this))
            }
        }
    }

    companion object {
        /**
         * The code is read back by `getResponseCode`, and only 401 and 403 change the start-up
         * flow.
         */
        fun createIntentWithResponseCode(context: Context, code: Int): Intent {
            return Intent(context, UnregisteredHomeActivity::class.java).apply {
                putExtra("param_response_code", code)
            }
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, UnregisteredHomeActivity::class.java)
        }
    }
}
