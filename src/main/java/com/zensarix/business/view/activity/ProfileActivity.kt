/*
 * Shows the signed-in user's profile, lets them change marketing and tracking preferences, and
 * signs them out. Rendering begins with the user cached in the session, then reloads from the
 * shared user view model; every user object that arrives passes through updateProfileUi, which
 * fills the text views and the preference cards. Each preference switch logs an analytics event,
 * and ProfileSettingsUpdater sends the change through that same view model. Email verification and
 * reloads show a loading state that the LiveData observers clear when a result arrives. Logout
 * tears down each sign-in provider and local state, then starts a fresh task.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import butterknife.BindView
import butterknife.OnClick

import com.facebook.AccessToken
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.event.SubscribeEmailEvent
import com.zensarix.business.event.UserLogoutEvent
import com.zensarix.business.event.VerifyEmailEvent
import com.zensarix.business.model.CountryCode
import com.zensarix.business.model.User
import com.zensarix.business.view.uikit.ProfilePreferencesView

import com.zensarix.business.analytics.AnalyticsTracker2

import com.zensarix.business.viewmodels.AuthViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.util.SessionManager
import com.zensarix.business.viewmodels.UserViewModel
import com.zensarix.business.extension.setClickListener

import com.zensarix.business.util.ActivityHelper

class ProfileActivity : BaseActivity() {

    @BindView(R.id.img_user_avatar)
    lateinit var imgUserAvatar: SimpleDraweeView

    @BindView(R.id.profile_preferences_view)
    lateinit var profilePreferencesView: ProfilePreferencesView

    @BindView(R.id.iv_email_edit)
    lateinit var ivEmailEdit: ImageView

    @BindView(R.id.tv_identification_details)
    lateinit var tvIdentificationDetails: TextView

    @BindView(R.id.tx_email_verify_status)
    lateinit var txEmailVerifyStatus: TextView

    @BindView(R.id.tx_user_name)
    lateinit var txUsername: TextView

    @BindView(R.id.tx_user_email)
    lateinit var txUserEmail: TextView

    @BindView(R.id.tx_user_mobile)
    lateinit var txUserMobile: TextView

    @BindView(R.id.tx_vip)
    lateinit var txVip: TextView

    @BindView(R.id.rl_card_concession)
    lateinit var rlCardConcession: RelativeLayout

    /**
     * Used only by logout(); all profile loading and preference updates go through sharedViewModel
     * instead.
     */
    private val viewModel: AuthViewModel by viewModels()

    /** The user view model the base activity shares with this screen. */
    private val sharedViewModel get() = getUserViewModel()
    private lateinit var auth: FirebaseAuth
    /**
     * Captured in onStart and read only by logout(), where a non-null value triggers the Google
     * sign-out branch.
     */
    private var currentUser: FirebaseUser? = null
    /**
     * Holds the email from the most recently bound user, so verification and the email app use
     * what the screen last showed.
     */
    private var userEmail: String? = null
    /**
     * The mobile view's original colours, saved the first time the red "fill phone number" prompt
     * replaces them, so a later bind can restore them.
     */
    private var mobileTextColors: ColorStateList? = null

    /**
     * Lazy, so the list is built on first use in updateProfileUi, after the bound views exist,
     * rather than at construction.
     */
    private val concessionViews: ArrayList<View> by lazy {
        arrayListOf<View>(tvIdentificationDetails, rlCardConcession)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }

    override fun getScreenName(): String {
        return "profile_screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so auth is already set if the base class's setup reaches
        // code in this class that reads it.
        auth = FirebaseAuth.getInstance()
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        currentUser = auth.currentUser
    }

    override fun init() {
        // Draws the cached session user at once so the screen is filled before the network reload,
        // then shows loading until userLiveData answers.
        findViewById<View>(R.id.profile_content).visibility = View.VISIBLE
        setupPreferences()
        updateProfileUi(SessionManager.sessionHolder.getInstance().getCurrentUser())

        showLoading()
        sharedViewModel.loadUserInfo()
        // Attached after loadUserInfo; if the load finishes first, LiveData still delivers its
        // latest value once the observer becomes active.
        observeViewModel()
    }

    private fun setupPreferences() {
        profilePreferencesView.setListener {
            // Push, email and sms changes are logged and sent at once, with no confirmation,
            // passing only the changed flag to the updater.
            onPushListener { checked ->
                handlePushSwitch(checked)
                ProfileSettingsUpdater
                    .update(
                        sharedViewModel,
                        push = checked
                    )
            }
            onEmailListener { checked ->
                handleEmailSwitch(checked)
                ProfileSettingsUpdater
                    .update(
                        sharedViewModel,
                        email = checked
                    )
            }
            onSmsListener { checked ->
                handleSmsSwitch(checked)
                ProfileSettingsUpdater
                    .update(
                        sharedViewModel,
                        sms = checked
                    )
            }
            // In GB the change applies at once; elsewhere a dialog asks first: confirming sends it
            // and hides the location card, cancelling flips the switch back to its earlier state.
            onLocationListener { checked ->
                when(AppSettings.getInstance().getCountry()){
                    CountryCode.GB.name -> {
                        handleLocationSwitch(checked)
                        return@onLocationListener 
                    }
                    else -> {
                        ActivityHelper.showConfirmDialog(this@ProfileActivity, onConfirm = {
                            handleLocationSwitch(checked)
                            profilePreferencesView.setLocationCardVisibility(View.GONE)
                        }, onCancel = {
                            profilePreferencesView.setLocationSwitch(!checked)
                        })
                    }
                }
            }
            // The same confirm pattern as location, but GB and CA both skip the dialog.
            onTrackUserListener { checked ->
                when(AppSettings.getInstance().getCountry()){
                    CountryCode.GB.name, CountryCode.CA.name -> {
                        handleUsageDataSwitch(checked)
                        return@onTrackUserListener
                    }
                    else -> {
                        ActivityHelper.showConfirmDialog(this@ProfileActivity, onConfirm = {
                            handleUsageDataSwitch(checked)
                            profilePreferencesView.setUseDataCardVisibility(View.GONE)
                        }, onCancel = {
                            profilePreferencesView.setUseDataSwitch(!checked)
                        })
                    }
                }

            }
        }
    }


    private fun observeViewModel() {
        // Answers onEmailVerifyClicked: ends the loading state it started and opens the email app.
        sharedViewModel.emailVerifiedLiveData.observe(this) {
            hideLoading()
            openEmailVerification()
        }
        // Answers both init and the EventBus reloads, so each fresh user redraws the whole
        // profile.
        sharedViewModel.userLiveData.observe(this) {
            hideLoading()
            updateProfileUi(it)
        }
    }

    /**
     * Returns early on a null user, so the screen keeps whatever it last showed.
     */
    private fun updateProfileUi(it: User?) {
        if (it == null) return

        bindUser(it)
        profilePreferencesView.setUserProfile(it)
        // && binds tighter than ||, so the card is hidden when usageTracking is null, or outside
        // GB when locationMarketing is true. For example, in CA with usageTracking false and
        // locationMarketing true it hides; in GB with usageTracking false it stays.
        if (it.usageTracking == null || AppSettings.getInstance().getCountry() != CountryCode.GB.name && it.locationMarketing == true){
            profilePreferencesView.setLocationCardVisibility(View.GONE)
        }
        if (it.usageTracking != null) {
            // In GB and CA this never hides the usage card; elsewhere it hides once usageTracking
            // is true, so an opted-in user there cannot switch it off here.
            when(AppSettings.getInstance().getCountry()){
                CountryCode.GB.name, CountryCode.CA.name -> {}
                else -> {
                    if (it.usageTracking == true) {
                        profilePreferencesView.setUseDataCardVisibility(View.GONE)
                    }
                }
            }
        } else {
            profilePreferencesView.setUseDataCardVisibility(View.GONE)
        }
        // Identification details and the concession card appear together, only when the user's
        // concession is verified.
        concessionViews.forEach { view -> view.visibility = if (it.isConcessionVerified()) View.VISIBLE else View.GONE }
        // Reassigned on every update; opens evidence review tagged as coming from the profile
        // page.
        rlCardConcession.setClickListener {
            startActivity(
                ReviewEvidenceActivity.createIntent(
                    this,
                    "FROM_PROFILE_PAGE"
                )
            )
        }
    }

    private fun bindUser(user: User) {
        // An empty avatar leaves the current image as it is, rather than clearing it.
        if (!TextUtils.isEmpty(user.avatar)) imgUserAvatar.setImageURI(user.avatar)
        txUsername.text = user.displayName
        userEmail = user.email
        txUserEmail.text = user.email ?: ""
        txVip.visibility = if (user.vip == true) View.VISIBLE else View.GONE
        // An empty or null mobile shows a red prompt instead; tapping it opens onMobileClicked.
        if (TextUtils.isEmpty(user.mobile)) {
            if (mobileTextColors == null) mobileTextColors = txUserMobile.textColors
            txUserMobile.text = getString(R.string.label_fill_phone_number)
            txUserMobile.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        } else {
            txUserMobile.text = user.mobile
            mobileTextColors?.let { txUserMobile.setTextColor(it) }
        }
        // Only an explicit true counts as verified; null and false both show the red "verify now"
        // label.
        if (user.emailVerified == true) {
            txEmailVerifyStatus.text = getString(R.string.label_verified)
            txEmailVerifyStatus.setPadding(
                (resources.getDimensionPixelSize(R.dimen.space_normal)),
                (resources.getDimensionPixelSize(R.dimen.space_small)),
                (resources.getDimensionPixelSize(R.dimen.space_normal)),
                (resources.getDimensionPixelSize(R.dimen.space_small))
            )
            txEmailVerifyStatus.setTextColor(ContextCompat.getColor(this, R.color.color_font_white))
            txEmailVerifyStatus.background =
                ContextCompat.getDrawable(this, R.drawable.bg_button_green)
        } else {
            txEmailVerifyStatus.text = getString(R.string.label_verify_now)
            txEmailVerifyStatus.setTextColor(ContextCompat.getColor(this, R.color.color_font_red))
            txEmailVerifyStatus.background = null

        }

        // Runs last because the content description reads txUserEmail's text, which was set just
        // above.
        setupAccessibility()
    }

    /**
     * Gives the verify label a spoken description that includes the shown email, and gives the
     * edit icon a spoken name for its click action.
     */
    private fun setupAccessibility() {
        txEmailVerifyStatus.contentDescription =
            getString(R.string.label_verify_now_button_talk, txUserEmail.text.toString())
        ViewCompat.setAccessibilityDelegate(ivEmailEdit, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // Super runs first so the default node info is filled before the labelled click
                // action is added.
                super.onInitializeAccessibilityNodeInfo(host, info)
                val customClick =
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        getString(R.string.label_update_email_address_talk)
                    )
                info.addAction(customClick)
            }
        })
    }


    /**
     * Logs out through the auth view model, then signs out of Facebook and Google if in use,
     * clears the session, Firebase auth, the active trip, map data and analytics, and posts
     * UserLogoutEvent.
     */
    @OnClick(R.id.btn_logout) fun logout() {
        viewModel.logout()
        /**
         * Get the accessToken for the Facebook Sign in authentication portal
         * If the user is signed in with an associated Facebook account, we should sign out the facebook account
         */
        val accessToken: AccessToken? = AccessToken.getCurrentAccessToken()
        // Clears the stored token before LoginManager.logOut, so the Facebook SDK holds no current
        // token afterwards.
        if (accessToken != null)
        {
            AccessToken.setCurrentAccessToken(null)
            LoginManager.getInstance().logOut()
        }

        /**
         * If the user is signed in with an associated Google account, we should sign out the user's Google SignIn account.
         */
        if (currentUser != null) {
            (application as App)?.getGoogleSignInClient()?.signOut()
            (application as App)?.setGoogleSignInClient(null)
        }

        // Local state is cleared only after the provider sign-outs above.
        SessionManager.sessionHolder.getInstance().clear()
        auth.signOut()
        ActiveTripManager.clear()
        UserMapDataHelper.reset()
        EventBus.getDefault().post(UserLogoutEvent())
        AnalyticsTracker2.reset()

        //finish current activity, navigate to unregistered home activity in a new, cleared task
        finish()
        val intent = Intent(this, UnregisteredHomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts the unregistered home in a new, empty task, so Back
        // cannot return to screens that were opened while signed in.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
    }

    @OnClick(R.id.iv_email_edit) fun onEmailUpdateClicked() {
        AnalyticsTracker2.getInstance().trackEvent("click_profile_edit_email")
        val bundle = Bundle()
        bundle.putString("param_from_page", "page_from_profile")
        startActivity(UpdateEmailActivity.createIntent(this, bundle))
    }

    @OnClick(R.id.tx_user_mobile) fun onMobileClicked() {
        // Reads the session user, not the last bound one; with no session user the tap does
        // nothing.
        val user = SessionManager.sessionHolder.getInstance().getCurrentUser()?: return

        // Only a user with no mobile number is sent to phone-number entry; tapping an existing
        // number does nothing.
        if (TextUtils.isEmpty(user.mobile)) {

            val bundle = Bundle()
            bundle.putString("param_from_page", "page_from_profile")
            startActivity(PhoneNumberLoginActivity.createIntent(this,bundle))
        }
    }

    @OnClick(R.id.tx_email_verify_status) fun onEmailVerifyClicked() {
        // The loading state stays until emailVerifiedLiveData emits; userEmail.orEmpty() passes a
        // non-null string even when no email was bound.
        showLoading()
        sharedViewModel.verifyUserEmail(userEmail.orEmpty())
    }

    private fun openEmailVerification() {
        AnalyticsTracker2.getInstance().trackEvent("d_profile_verify_reminder")
        // Nothing opens if no email was bound, though the analytics event above is still logged.
        userEmail?.let {
            ActivityHelper.openEmailApp(this, it)
        }
    }

    /**
     * Called for location changes from GB directly and from the confirm dialog elsewhere; it logs
     * the on/off event and then sends the change.
     */
    private fun handleLocationSwitch(isChecked: Boolean) {
        if (isChecked) {
            AnalyticsTracker2.getInstance().trackEvent("switch_profile_location_on")
        } else {
            AnalyticsTracker2.getInstance().trackEvent("switch_profile_location_off")
        }
        ProfileSettingsUpdater
            .update(sharedViewModel,
                location = isChecked)
    }

    /**
     * Same shape as handleLocationSwitch, sending usageTracking.
     */
    private fun handleUsageDataSwitch(isChecked: Boolean) {
        if (isChecked) {
            AnalyticsTracker2.getInstance().trackEvent("switch_usage_data_analytics_on")
        } else {
            AnalyticsTracker2.getInstance().trackEvent("switch_usage_data_analytics_off")
        }
        ProfileSettingsUpdater
            .update(sharedViewModel,
                usageTracking= isChecked)
    }

    /**
     * Email, push and sms handlers only log analytics; their listeners in setupPreferences send
     * the update.
     */
    private fun handleEmailSwitch(isChecked: Boolean) {
        if (isChecked) {
            AnalyticsTracker2.getInstance().trackEvent("switch_profile_email_on")
        } else {
            AnalyticsTracker2.getInstance().trackEvent("switch_profile_email_off")
        }
    }
    private fun handlePushSwitch(isChecked: Boolean) {
        if (isChecked) {
            AnalyticsTracker2.getInstance().trackEvent("switch_profile_push_on")
        } else {
            AnalyticsTracker2.getInstance().trackEvent("switch_profile_push_off")
        }
    }
    private fun handleSmsSwitch(isChecked: Boolean) {
        if (isChecked) {
            AnalyticsTracker2.getInstance().trackEvent("switch_profile_sms_on")
        } else {
            AnalyticsTracker2.getInstance().trackEvent("switch_profile_sms_off")
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }
    }

    /**
     * Back always opens HomeActivity and closes this screen, instead of returning to whatever lay
     * beneath it in the back stack.
     */
    override fun onBackPressed() {
        startActivity(HomeActivity.newIntent(this))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow takes the same route as Back.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns the base class's result even after handling the home item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * A verification event elsewhere triggers a reload; userLiveData clears the loading state and
     * redraws the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VerifyEmailEvent) {
        showLoading()
        sharedViewModel.loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SubscribeEmailEvent) {
        showLoading()
        sharedViewModel.loadUserInfo()
    }
}

/**
 * Sends one changed marketing or tracking preference of the profile screen to the server.
 */
private object ProfileSettingsUpdater {
    /**
     * Puts the one non-null flag in updateUserMarketing's order (email, push, sms, location,
     * usageTracking); the flags that were not given are passed as null.
     */
    fun update(
        viewModel: UserViewModel,
        push: Boolean? = null,
        email: Boolean? = null,
        sms: Boolean? = null,
        location: Boolean? = null,
        usageTracking: Boolean? = null
    ) = viewModel.updateUserMarketing(email, push, sms, location, usageTracking)
}
