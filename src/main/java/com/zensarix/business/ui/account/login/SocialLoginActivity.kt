/*
 * Abstract base activity that signs a user in through Facebook or Google, hands the provider token
 * to AuthViewModel as a social login and reacts to the result. A subclass calls loginWithFacebook
 * or loginWithGoogle. Each records the provider in media, obtains a token (Google through a
 * Firebase credential sign-in, Facebook through LoginManager plus a Graph request for the email),
 * stores accessToken and email, then calls startSocialLogin. init sets up auth and
 * googleSignInClient and observes the view model: a jwtToken moves to home, and a socialLoginError
 * routes by error code to dialogs or a toast. The stored token, media and email are resent if the
 * user withdraws a pending account deletion.
 */
package com.zensarix.business.ui.account.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.format
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.fragment.AlertDialogFactory
import com.zensarix.business.viewmodels.AuthViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import com.google.android.gms.common.api.CommonStatusCodes

abstract class SocialLoginActivity : NeuronViewModelBaseActivity() {

    /**
     * A fresh manager is created on each Facebook attempt; while it is still null,
     * onActivityResult forwards nothing to Facebook.
     */
    private var callbackManager: CallbackManager? = null

    protected val viewModel by viewModels<AuthViewModel>()

    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    /**
     * Set at the start of each login call and read by failure tracking and the deletion-withdraw
     * retry, so it names the most recently chosen provider.
     */
    private lateinit var media: String
    /**
     * Assigned only after a provider succeeds; the pending-deletion dialog can only appear after
     * startSocialLogin, which always follows this assignment.
     */
    private lateinit var accessToken: String
    private var email: String? = null

    protected lateinit var auth: FirebaseAuth
    protected var googleSignInClient: GoogleSignInClient? = null
        private set

    /**
     * The Firebase credential is built from the ID token alone, because initGoogleSignIn requests
     * an ID token and no access token. On success the Google ID token itself is sent to the
     * backend. If it is null, nothing is sent and no message is shown.
     */
    private fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)

        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    trackLoginSuccess("google")
                    account.idToken?.let {
                        accessToken = it
                        email = account.email
                        viewModel.startSocialLogin(it, "GOOGLE", email = email)
                    }
                } else {
                    task.exception?.let {
                        logger.error(it, "Sign in with Google failed")
                    }
                    showToast("Sign in with Google failed: ${task.exception?.message ?: "unknown"}")
                    trackLoginFailure(task.exception?.message)
                }
            }
    }

    private fun gotoLoginPage() {
        startActivity(UnregisteredHomeActivity.createIntent(this))
        finish()
    }

    private fun initGoogleSignIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        auth = FirebaseAuth.getInstance()
    }

    /**
     * Fires after the backend accepts a retry sent with withdrawAccountDeletion = true.
     */
    private fun observeWithdrawDeletion() {
        observe(viewModel.accountDeleted) {
            ToastHelper.show(getString(R.string.label_account_activated), status = "active")
        }
    }

    private fun navigateToHome(bundle: Bundle?) {
        startActivity(NavigationHelper.createHomeIntent(this, null, bundle, this.intent))
        finish()
    }

    private fun showEmailExistDialog(email: String?) {
        HomeDialogManager.showSignAgainSocialDialog(this, email)
    }

    private fun showNoEmailPermissionDialog() {
        AlertDialogFactory.Builder(this).apply {
            setMessage(R.string.msg_no_email_permission)
            setPositiveButton(getString(R.string.label_ok))
        }
            .create()
            .show()
    }

    /**
     * Declining replaces this activity with the unregistered home screen. Confirming resends the
     * last token, provider and email with the withdraw flag.
     */
    private fun showPendingAccountDeletionDialog() {
        HomeDialogManager.showPendingAccountDeletionDialog(
            this,
            ::gotoLoginPage,
            { viewModel.startSocialLogin(accessToken, media, withdrawAccountDeletion = true, email = email) }
        )
    }

    /**
     * Error codes select the reaction. EMAIL_EXIST shows the email from the response,
     * PENDING_DELETE offers withdrawal, and PERMISSION_DENIED shows the blocked-user dialog. Any
     * other code, including null, gives a generic failure toast.
     */
    private fun handleErrorResponse(it: ErrorResponse) {
        when (it.errorCode) {
            "EMAIL_EXIST" -> showEmailExistDialog(it.data?.email)

            "PENDING_DELETE" -> showPendingAccountDeletionDialog()

            "PERMISSION_DENIED" -> {
                HomeDialogManager.showBlockedUserDialog(this)
            }

            else -> showToast(getString(R.string.login_failed, CurrencyFormatter.getCurrencyCode()))
        }
    }

    /**
     * Reports media, so a failure is attributed to the provider chosen by the latest login call.
     */
    private fun trackLoginFailure(error: String?) {
        AnalyticsTracker2.track(
            "Signup UnregisteredHome SocialLoginAuth Failed",
            listOf("type" to media, "error" to error)
        )
    }

    /**
     * Counts provider-side success only; backend success is signalled separately through jwtToken.
     */
    private fun trackLoginSuccess(s: String) {
        AnalyticsTracker2.track("Signup UnregisteredHome SocialLoginAuth Succeeded", listOf("type" to s))
    }

    override fun init() {
        initGoogleSignIn()

        // Runs for backend failures of either provider.
        observe(viewModel.socialLoginError) {
            AnalyticsTracker2.track("Signup UnregisteredHome Authorization Failed", listOf("type" to media, "error" to it.format(this)))
            // Signing the Google client out on every backend error means the next Google attempt
            // does not reuse the rejected account.
            googleSignInClient?.signOut()

            // handleErrorResponse is passed as the handler for structured error responses.
            handleApiError(it) { handleErrorResponse(it) }
        }

        observe(viewModel.jwtToken) {
            // Hands the signed-in client to the application object before this activity finishes.
            App.instance.setGoogleSignInClient(googleSignInClient)

            val bundle = Bundle().apply {
                putString("param_from_page", "page_from_social_login")
            }
            navigateToHome(bundle)
        }

        observeWithdrawDeletion()
    }

    fun loginWithFacebook() {
        SharedPreferenceMgr.getInstance().setSignUpType("facebook")

        media = "FACEBOOK"

        // The callback is registered after the login call. This order still works because the
        // result only arrives later through onActivityResult, which feeds this manager.
        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email"))

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                showToast("Sign in with Facebook canceled")
                trackLoginFailure("cancel")
            }

            override fun onError(error: FacebookException) {
                logger.error(error, "Sign in with Facebook failed")
                showToast("Sign in with Facebook failed: ${error.message ?: "unknown"}")
                trackLoginFailure(error.message)
            }

            override fun onSuccess(result: LoginResult) {
                val s = result.accessToken.token

                // If the user declined the email permission, the token is dropped and the Facebook
                // session is logged out, so the next attempt asks for the permission again.
                if (result.accessToken.permissions.contains("email")) {
                    trackLoginSuccess("facebook")

                    accessToken = s
                    onShowLoading()
                    // Requests only the email field. The backend login still runs if the email is
                    // missing or the JSON lookup throws, with email left null.
                    val request = GraphRequest.newMeRequest(result.accessToken) { jsonObject, _ ->
                        onHideLoading()
                        email =
                            try {
                                jsonObject?.getString("email")
                            } catch (e: Exception) {
                                null
                            }
                        viewModel.startSocialLogin(accessToken, "FACEBOOK", email = email)
                    }
                    val parameters = Bundle()
                    parameters.putString("fields", "email")
                    request.parameters = parameters
                    request.executeAsync()
                } else {
                    trackLoginFailure("No email access")
                    AccessToken.setCurrentAccessToken(null)
                    LoginManager.getInstance().logOut()
                    showNoEmailPermissionDialog()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook results reach the registered FacebookCallback only through this forwarding;
        // Google results use the launchIntentForResult callback instead.
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)
    }

    fun loginWithGoogle() {
        SharedPreferenceMgr.getInstance().setSignUpType("google")

        media = "GOOGLE"

        // If init has not created the client, the call does nothing.
        googleSignInClient?.signInIntent?.let {
            launchIntentForResult(it) { result ->
                try {
                    val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        .getResult(ApiException::class.java)
                    firebaseAuthWithGoogle(account)
                } catch (error: ApiException) {
                    // Converts the numeric status to its readable name for the log and the toast.
                    val errorMessage = CommonStatusCodes.getStatusCodeString(error.statusCode)

                    logger.error(error, "Sign in with Google failed: $errorMessage")

                    // status codes that count as a cancelled sign-in
                    if (listOf(16, 12501).contains(error.statusCode)) {
                        showToast("Sign in with Google canceled: $errorMessage")
                        trackLoginFailure("cancel")
                    } else {
                        showToast("Sign in with Google failed: $errorMessage")
                        trackLoginFailure(error.message)
                    }
                }
            }
        }
    }
}
