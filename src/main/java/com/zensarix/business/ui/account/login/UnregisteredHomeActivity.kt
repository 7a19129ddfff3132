/*
 * Shows the sign-in screen for users with no active session and, on each resume, decides whether
 * to sign in silently or show the login buttons. A 401 or 403 code passed in the launch intent
 * shows a blocking dialog. Otherwise a version check runs, and its result may show an upgrade
 * dialog before tryToLogin either refreshes the JWT with a stored refresh token or loads
 * countries. A country load and a refresh failure both end in resetLoginState, which signs out
 * Facebook and Firebase sessions and reveals the login options. Referral codes come from a
 * Firebase dynamic link and from the clipboard, each read at most once as guarded by flags in
 * sharedPreferenceMgr.
 */
package com.zensarix.business.ui.account.login

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.VersionCheckResponse
import com.zensarix.business.ui.debug.DebugActivity
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.util.UrlParamsHelper
import com.zensarix.business.util.isSupportedDeepLink
import com.zensarix.business.view.activity.PhoneNumberLoginActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.AppUpgradeDialog
import com.zensarix.business.viewmodels.CountryViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityUnregistedHomeBinding
import retrofit2.HttpException
import javax.net.ssl.SSLPeerUnverifiedException

class UnregisteredHomeActivity : SocialLoginActivity() {

    companion object {
        /**
         * Builds an intent whose flags clear the existing task, so this screen becomes the task's
         * only activity. With a null responseCode no extra is put, and the responseCode getter
         * then reads -1.
         */
        fun createIntent(context: Context, responseCode: Int? = null): Intent {
            return Intent(context, UnregisteredHomeActivity::class.java).apply {
                if (responseCode != null) {
                    putExtra("param_response_code", responseCode)
                }
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    private val countryViewModel: CountryViewModel by viewModels()

    override val viewModels: List<NeuronViewModel>
        get() = listOf(countryViewModel, viewModel)

    override fun getAnalyticsName(): String =
        "Signup UnregisteredHome Viewed"

    override fun getScreenName(): String =
        "unregistered_home_screen"

    override fun getLayoutId(): Int =
        R.layout.activity_unregisted_home

    /**
     * Binds to the already inflated view with id root, so first access must come after that view
     * exists. Setting lifecycleOwner lets LiveData-backed binding expressions update.
     */
    private val binding: ActivityUnregistedHomeBinding by lazy {
        ActivityUnregistedHomeBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@UnregisteredHomeActivity
        }
    }

    /**
     * Defaults to -1 when the extra is absent, which matches neither 401 nor 403.
     */
    private val responseCode: Int
        get() = intent.getIntExtra("param_response_code", -1)

    /**
     * Only wires views and observers here; the version check that drives the login flow starts
     * from onResume.
     */
    override fun init() {
        super.init()
        initClickListeners()
        initObservers()
        initTermsView()
        readDynamicLink()
    }

    override fun onResume() {
        super.onResume()
        // The intent keeps its extra, so every resume of an activity launched with 401 or 403
        // shows the dialog again and skips the version check and automatic login.
        if (!handleAuthError()) {
            refreshVersion()
        }
    }

    /**
     * Reads the clipboard on focus gain because recent Android versions only allow clipboard reads
     * by the focused app; any exception is logged and swallowed.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            try {
                handleClipboardReferral()
            } catch (e: Exception) {
                logger.error(e, "get referral link failed")
            }
        }
    }

    // Reads a referral code once from a supported deep link found on the clipboard.
    private fun handleClipboardReferral() {
        if (sharedPreferenceMgr.isReferralCodeRead()) {
            return
        }
        // The flag is set before the clipboard is inspected, so an empty clipboard, non-matching
        // text or a thrown exception still uses up the single attempt.
        sharedPreferenceMgr.markReferralCodeRead()
        ContextCompat.getSystemService(this, ClipboardManager::class.java)?.let { clipboard ->
            if (clipboard.hasPrimaryClip() && clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                // Only the first clip item is used; non-text content yields a null uri, which the
                // nullable-receiver check below handles.
                val uri = clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.let {
                    Uri.parse(it)
                }
                if (uri.isSupportedDeepLink()) {
                    if (DeviceInfo.isDebugMode()) {
                        clipboard.clearPrimaryClip()
                    }
                    // For example, a supported link whose query holds code=AB12 stores AB12 as the
                    // invited referral code. This setter is shared with readDynamicLink, so
                    // whichever write happens last is kept.
                    uri?.getQueryParameter("code")?.let {
                        sharedPreferenceMgr.setBeInvitedReferCode(it)
                    }
                }
            }
        }
    }

    private fun initClickListeners() {
        // The mobile button's analytics event is sent inside openPhoneLogin, while the Google and
        // Facebook buttons track theirs here.
        binding.loginType.signInWithMobile.setOnSafeClickListener {
            openPhoneLogin()
        }
        binding.loginType.signInWithGoogle.setOnSafeClickListener {
            AnalyticsTracker2.trackEvent("Signup UnregisteredHome LoginMethodButton Clicked",
                mapOf("type" to "google"))
            loginWithGoogle()
        }
        binding.loginType.signInWithFacebook.setOnSafeClickListener {
            AnalyticsTracker2.trackEvent("Signup UnregisteredHome LoginMethodButton Clicked",
                mapOf("type" to "facebook"))
            loginWithFacebook()
        }
        binding.logo.setOnSafeClickListener {
            openDebugScreen()
        }
    }

    private fun initObservers() {
        // Countries are loaded only when no refresh token is stored, so their arrival means the
        // user must choose a login method.
        observe(countryViewModel.countriesLiveData) {
            resetLoginState()
        }
        observe(viewModel.refreshError) { e ->
            handleFailure(e)
        }
        // A null response skips the upgrade prompt. When the dialog is shown, login is deferred to
        // its laterAction, so it continues only if the user dismisses the upgrade with that
        // action.
        observe(getUserViewModel().versionCheckLiveData) { onlineVer ->
            if (onlineVer == null) {
                tryToLogin()
            } else if (shouldShowUpgrade(onlineVer)) {
                val appUpgrade = AppUpgradeDialog.Factory.newInstance(onlineVer.mandatory, onlineVer.description).apply {
                    laterAction = { tryToLogin() }
                }
                appUpgrade.show(supportFragmentManager, "AppUpgradeDialog")
            } else {
                tryToLogin()
            }
        }
    }

    private fun initTermsView() {
        with(binding.loginType.termsAndCondition) {
            val settings = AppSettings2.getInstance()
            visibility = if (settings.isTermsHidden) View.GONE else View.VISIBLE
            // The Australian variant of the terms text is chosen from AppSettings2. Both variants
            // must contain the privacy policy and terms of service labels verbatim for the links
            // to be found.
            val terms = if (settings.isAustralia) {
                getString(R.string.login_terms_condition_au)
            } else {
                getString(R.string.login_terms_condition_other)
            }
            val privacyPolicy = getString(R.string.label_privacy_policy)
            val tos = getString(R.string.terms_of_service)
            // The click callback receives the matched label text. Any key other than the privacy
            // policy label opens the terms of service page.
            setClickableLinks(terms, listOf(privacyPolicy, tos)) { key ->
                if (privacyPolicy == key) {
                    startActivity(WebViewActivity.buildIntent(
                        this@UnregisteredHomeActivity,
                        privacyPolicy,
                        HelpLinkProvider.getPrivacyPolicyUrl(),
                        "terms_condition_screen",
                        true
                    ))
                } else {
                    startActivity(WebViewActivity.buildIntent(
                        this@UnregisteredHomeActivity,
                        tos,
                        HelpLinkProvider.getTermsOfServiceUrl(),
                        "terms_condition_screen",
                        true
                    ))
                }
            }
        }
    }

    private fun handleAuthError(): Boolean {
        // Returns true only for the auth codes, so onResume skips the version check;
        // handleErrorCode picks the dialog for the code.
        return if (responseCode == 403 || responseCode == 401) {
            handleErrorCode(responseCode)
            resetLoginState()
            true
        } else {
            false
        }
    }

    private fun openPhoneLogin() {
        AnalyticsTracker2.trackEvent("Signup UnregisteredHome LoginMethodButton Clicked",
            mapOf("type" to "mobile"))
        // Records the sign-up type before leaving; the Google and Facebook paths set nothing here.
        sharedPreferenceMgr.setSignUpType("mobile")
        startActivity(PhoneNumberLoginActivity.createIntent(this, Bundle().apply {
            putString("param_from_page", "page_from_otp_login")
        }))
    }

    private fun openDebugScreen() {
        if (DeviceInfo.isDebugMode()) {
            startActivity(DebugActivity.createIntent(this))
        }
    }

    private fun readDynamicLink() {
        if (sharedPreferenceMgr.isDynamicLinkRead()) {
            return
        }

        // Marked read before the asynchronous fetch, so a failed or empty lookup is not retried.
        // The activity-scoped listener is dropped if the activity stops before the result arrives.
        sharedPreferenceMgr.markDynamicLinkRead()
        Firebase.dynamicLinks.getDynamicLink(intent).addOnSuccessListener(this) { pendingDynamicLinkData ->
            pendingDynamicLinkData?.link?.getQueryParameter("referCode")?.let {
                sharedPreferenceMgr.setBeInvitedReferCode(it)
            }
        }
    }

    /**
     * A mandatory update, or a version id different from the last reminded one, stores the new id
     * and shows the prompt right away. Otherwise the prompt returns once enough days have passed:
     * with frequency 3, daysSince 2 gives false and 3 gives true. Nothing is saved in that second
     * branch.
     */
    private fun shouldShowUpgrade(versionCheckResponse: VersionCheckResponse): Boolean {
        if (versionCheckResponse.mandatory ||
            sharedPreferenceMgr.getAppVersionReminderId() != versionCheckResponse.id) {
            sharedPreferenceMgr.saveReminderAppUpgrade(versionCheckResponse.id)
            return true
        }

        val reminderVersionTime = sharedPreferenceMgr.getReminderAppUpgradeTime()
        val daySince = DateFormatter.daysSince(reminderVersionTime)
        return daySince >= versionCheckResponse.frequency
    }

    private fun showSslError() {
        // The toast text is the SSL prompt followed directly by the parameters from
        // UrlParamsHelper.
        ToastHelper.showToast("${getString(R.string.label_ssl_error_prompt)}${UrlParamsHelper.getParams()}")
    }

    /**
     * Codes other than 401 and 403 do nothing here.
     */
    private fun handleErrorCode(errorCode: Int) {
        when (errorCode) {
            401 -> {
                HomeDialogManager.showBlockedUserDialog(this)
            }
            403 -> {
                HomeDialogManager.showBlacklistDeviceDialog(this)
            }
        }
    }

    /**
     * Moves the last-sign-in badge above whichever button matches the stored type, or hides it
     * when no type is stored.
     */
    private fun updateLastSignInHint() {
        val type = sharedPreferenceMgr.getLastSignInType()
        logger.d("last sign type: $type")
        if (type == null) {
            binding.loginType.lastSignInType.visibility = View.GONE
            return
        }

        binding.loginType.lastSignInType.visibility = View.VISIBLE

        val dp8 = resources.getDimension(R.dimen.dp_8).toInt()
        val dp2 = resources.getDimension(R.dimen.dp_2).toInt()
        val constraintSet = ConstraintSet()
        // Clones the layout's current constraints and clears only the badge's start, end and
        // bottom links, so the other views keep their layout when applyTo commits the set.
        constraintSet.clone(binding.loginType.loginTypeLayout)
        constraintSet.clear(R.id.last_sign_in_type, ConstraintSet.START)
        constraintSet.clear(R.id.last_sign_in_type, ConstraintSet.END)
        constraintSet.clear(R.id.last_sign_in_type, ConstraintSet.BOTTOM)
        when (type) {
            "google" -> {
                // For Google and Facebook the badge is aligned to the button's end with an 8dp
                // margin, and its bottom is tied to the button's top with a margin of minus dp8.
                constraintSet.connect(R.id.last_sign_in_type,
                    ConstraintSet.END, R.id.sign_in_with_google, ConstraintSet.END, dp8)
                constraintSet.connect(R.id.last_sign_in_type,
                    ConstraintSet.BOTTOM, R.id.sign_in_with_google, ConstraintSet.TOP, -dp8)
                binding.loginType.lastSignInType.setAnchorGravity(Gravity.END)
            }

            "mobile" -> {
                // Connecting both start and end to the mobile button centres the badge
                // horizontally over it, 2dp above its top.
                constraintSet.connect(R.id.last_sign_in_type,
                    ConstraintSet.START, R.id.sign_in_with_mobile, ConstraintSet.START)
                constraintSet.connect(R.id.last_sign_in_type,
                    ConstraintSet.END, R.id.sign_in_with_mobile, ConstraintSet.END)
                constraintSet.connect(R.id.last_sign_in_type,
                    ConstraintSet.BOTTOM, R.id.sign_in_with_mobile, ConstraintSet.TOP, dp2)
                binding.loginType.lastSignInType.setAnchorGravity(Gravity.CENTER)
            }

            "facebook" -> {
                constraintSet.connect(R.id.last_sign_in_type,
                    ConstraintSet.END, R.id.sign_in_with_facebook, ConstraintSet.END, dp8)
                constraintSet.connect(R.id.last_sign_in_type,
                    ConstraintSet.BOTTOM, R.id.sign_in_with_facebook, ConstraintSet.TOP, -dp8)
                binding.loginType.lastSignInType.setAnchorGravity(Gravity.END)
            }
        }
        constraintSet.applyTo(binding.loginType.loginTypeLayout)
    }

    /**
     * Each provider is signed out only if it currently holds a session. The visibility check makes
     * the entrance animation run only the first time, even though several paths call this method.
     */
    private fun resetLoginState() {
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null)
            LoginManager.getInstance().logOut()
        }
        if (auth.currentUser != null) {
            googleSignInClient?.signOut()
            auth.signOut()
            (application as App).setUser(null)
        }
        if (binding.loginType.loginTypeLayout.visibility != View.VISIBLE) {
            // The Google button is shown only when GooglePayHelper.isAvailable returns true.
            binding.loginType.signInWithGoogle.visibility = if (GooglePayHelper.isAvailable()) View.VISIBLE else View.GONE
            val animation = AnimationUtils.makeInChildBottomAnimation(binding.loginType.loginTypeLayout.context)
            val inAnimation = AnimationUtils.loadAnimation(this@UnregisteredHomeActivity, R.anim.anim_logo_up)
            animation.duration = 600
            binding.logoContainer.startAnimation(inAnimation)
            binding.loginType.loginTypeLayout.startAnimation(animation)
            binding.loginType.loginTypeLayout.visibility = View.VISIBLE
        }
        updateLastSignInHint()
    }

    /**
     * A stored logout flag goes straight to the login options. An empty refresh token loads
     * countries, whose observer then calls resetLoginState. Otherwise the token is refreshed, and
     * any failure comes back through refreshError.
     */
    private fun tryToLogin() {
        if (sharedPreferenceMgr.isLogout()) {
            resetLoginState()
        } else {
            val token = sharedPreferenceMgr.getRefreshToken()
            if (token.isEmpty()) {
                countryViewModel.loadCountries()
            } else {
                viewModel.refreshJWTToken(token)
            }
        }
    }

    private fun showGeneralError(e: Throwable) {
        // Any HTTP error that reaches this point, meaning one other than 401 or 403, is shown as
        // an expired session; every other error gets the general message.
        val prefix = when (e) {
            is HttpException -> {
                getString(R.string.label_session_expired)
            }
            else -> {
                getString(R.string.msg_general_error)
            }
        }
        showToast("${prefix}${UrlParamsHelper.getParams()}")
    }

    private fun handleFailure(e: Throwable) {
        resetLoginState()
        // Each refresh failure clears the signed-in state and the saved JWT before the error is
        // reported.
        sharedPreferenceMgr.saveJwtToken(null)
        when (e) {
            is HttpException -> {
                // A missing response gives a null code and falls through to the general error.
                val errorCode = e.response()?.code()
                if (errorCode != null && (errorCode == 403 || errorCode == 401)) {
                    handleErrorCode(errorCode)
                } else {
                    showGeneralError(e)
                }
            }
            is SSLPeerUnverifiedException -> {
                // The exception message is sent to Leanplum before the SSL toast is shown.
                LeanplumMgr.getLazyInstance().track("network_ssl_error", mapOf(
                    "desc" to e.message
                ))
                showSslError()
            }
            else -> {
                showGeneralError(e)
            }
        }
    }

    private fun refreshVersion() {
        // The result comes back through the versionCheckLiveData observer set up in initObservers.
        getUserViewModel().appVersionCheck()
    }
}
