/*
 * Base class for registration screens that sets up a reCAPTCHA client on create, hands out "login"
 * action tokens, and makes back presses and menu taps go through an exit-confirmation dialog.
 * Confirming that dialog calls logout, which signs out of Facebook and Google, clears the stored
 * app state, posts a UserLogoutEvent and restarts the task at UnregisteredHomeActivity. The
 * Firebase user is read in onStart and decides whether logout also signs out of Google, and the
 * reCAPTCHA handle lives from a successful init until onDestroy closes it.
 */
package com.zensarix.business.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zensarix.business.App
import com.zensarix.business.event.UserLogoutEvent
import com.zensarix.business.security.Secrets
import com.zensarix.business.ui.account.login.UnregisteredHomeActivity
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel
import org.greenrobot.eventbus.EventBus

abstract class BaseRegisterActivity : NeuronViewModelBaseActivity() {

    private lateinit var firebaseAuth: FirebaseAuth
    private var firebaseUser: FirebaseUser? = null

    /**
     * Stays null until init succeeds, so a token requested before then, or after init has failed,
     * comes back as null.
     */
    private var recaptchaHandle: RecaptchaHandle? = null

    override val viewModels: List<NeuronViewModel>
        get() = emptyList()

    private fun initRecaptcha() {
        val task = Recaptcha.getClient(this).init(Secrets.getRecaptchaKey())

        task.addOnSuccessListener {
            logger.debug("init recaptcha success")
            recaptchaHandle = it
        }
            .addOnFailureListener { e ->
                val recaptchaException = e as? ApiException
                logger.error(e, "init recaptcha failed, status code: ${recaptchaException?.statusCode}")
            }
    }

    /**
     * The callback runs once either way: with the token on success, or with null if the handle is
     * missing or the execute task fails.
     */
    protected fun executeRecaptcha(onComplete: (String?) -> Unit) {
        recaptchaHandle?.let {
            Recaptcha.getClient(this)
                .execute(it, RecaptchaAction(RecaptchaActionType("login")))
                .addOnCompleteListener { task ->
                    onComplete(if (task.isSuccessful) task.result.tokenResult else null)
                }
        } ?: onComplete(null)
    }

    /**
     * Confirming both logs out and closes this screen, so the user lands on the new unregistered
     * home task.
     */
    protected fun showExitRegisterDialog() {
        HomeDialogManager.showExitRegistrationDialog(
            this,
            confirmCallback = {
                logout()
                finish()
            }
        )
    }

    protected fun logout() {

        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null)
            LoginManager.getInstance().logOut()
        }
        // This user is refreshed in each onStart, so Google sign-out depends on whether Firebase
        // had a signed-in user when the screen last started.
        if (firebaseUser != null) {
            (application as App).apply {
                getGoogleSignInClient()?.signOut()
                setGoogleSignInClient(null)
            }
        }

        // Stored preferences and the navigation, trip and map helpers are cleared before
        // UserLogoutEvent is posted.
        SharedPreferenceMgr.getInstance().reset()
        NavigationHelper.clear()
        TripHelper.reset()
        UserMapDataHelper.reset()

        EventBus.getDefault().post(UserLogoutEvent())


        val newIntent = Intent(this, UnregisteredHomeActivity::class.java)
        // Clearing the task and starting a new one drops the whole back stack, so back cannot
        // return to registration.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(newIntent)
    }

    override fun afterInit() {
        // Every back press goes to the exit dialog instead of finishing the activity directly.
        onBackPressedDispatcher.addCallback { showExitRegisterDialog() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before anything else runs, because onStart reads currentUser from it.
        firebaseAuth = FirebaseAuth.getInstance()
        super.onCreate(savedInstanceState)

        initRecaptcha()
    }

    override fun onStart() {
        super.onStart()
        this.firebaseUser = firebaseAuth.currentUser
    }

    override fun onDestroy() {
        super.onDestroy()
        recaptchaHandle?.let { recaptchaHandle ->
            Recaptcha.getClient(this)
                .close(recaptchaHandle)
        }
    }

    /**
     * Every menu item, including the toolbar up arrow, is treated as back and opens the exit
     * dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
