/*
 * Shows the signed-in user's profile settings and handles logout and the checks that run before
 * account deletion. init first renders the user cached in SharedPreferenceMgr, registers LiveData
 * observers, then asks the user view model to reload. Fresh user emissions rebind every section,
 * and three EventBus events trigger the same reload. Each preference switch sends a partial update
 * through updateUserMarketing with only its own argument set. Tapping delete asks the deletion
 * view model for a condition, and observeDeletion turns that condition into a dialog or a
 * navigation step.
 */
package com.zensarix.business.ui.account.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.distinctUntilChanged
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.event.SubscribeEmailEvent
import com.zensarix.business.event.UserLogoutEvent
import com.zensarix.business.event.VerifyEmailEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setThrottledClickListener
import com.zensarix.business.model.User
import com.zensarix.business.ui.account.deletion.AccountDeletionActivity
import com.zensarix.business.ui.account.deletion.AccountDeletionViewModel
import com.zensarix.business.ui.account.login.UnregisteredHomeActivity
import com.zensarix.business.ui.payment.OutstandingPaymentActivity
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.activity.PhoneNumberLoginActivity
import com.zensarix.business.view.activity.ReviewEvidenceActivity
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.UpdateEmailActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.uikit.Status
import com.zensarix.business.viewmodels.AuthViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivitySettingBinding
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * getUserViewModel, onShowLoading, onHideLoading and handleApiError are called without a receiver
 * and are not defined in this class; init and getLayoutId are overrides the base class drives.
 */
class SettingActivity : NeuronViewModelBaseActivity() {

    companion object {
        /**
         * The intent carries no extras, because the screen reads everything from the cached user
         * and the view models.
         */
        fun createIntent(context: Context): Intent = Intent(context, SettingActivity::class.java)
    }

    /**
     * Binds to the already inflated view with id root, so it must not be first read before the
     * layout from getLayoutId is in place. Setting lifecycleOwner lets data binding expressions
     * follow LiveData.
     */
    private val binding by lazy { ActivitySettingBinding.bind(findViewById(R.id.root)).apply { lifecycleOwner = this@SettingActivity } }
    private val auth by lazy { FirebaseAuth.getInstance() }
    private val authViewModel: AuthViewModel by viewModels()
    private val accountDeletionViewModel: AccountDeletionViewModel by viewModels()

    /**
     * Snapshot of the Firebase user, refreshed in every onStart. logout uses it only to decide
     * whether the Google sign-in client is signed out.
     */
    private var currentUser: FirebaseUser? = null
    /**
     * Email from the last bindUser call. The verify reminder and resendVerificationEmail depend on
     * it and do nothing while it is null.
     */
    private var email: String? = null

    /**
     * Only the deletion view model is exposed through this override; authViewModel is not in the
     * list.
     */
    override val viewModels: List<NeuronViewModel> get() = listOf(accountDeletionViewModel)
    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun getScreenName() = "profile_screen"

    /**
     * Binding the cached user first fills the screen before the network reply arrives. Observers
     * are registered before loadUserInfo so its result and errors reach them. The loading
     * indicator shown here is hidden by the user or email-verified observers.
     */
    override fun init() {
        AnalyticsTracker2.track("User Setting Viewed")
        bindUser(SharedPreferenceMgr.getInstance().getUser())
        observeUserData()
        observeDeletion()
        observeLoadingAndErrors()

        onShowLoading()
        getUserViewModel().loadUserInfo()
    }

    override fun onStart() {
        super.onStart()
        // Re-read on each start so that a sign-in change made while the screen was stopped is seen
        // by logout.
        currentUser = auth.currentUser
    }

    /**
     * Each of the three subscribers runs on the main thread and repeats the reload from init,
     * showing the loading indicator first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VerifyEmailEvent) {
        onShowLoading()
        getUserViewModel().loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SubscribeEmailEvent) {
        onShowLoading()
        getUserViewModel().loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReloadUserInfoEvent) {
        onShowLoading()
        getUserViewModel().loadUserInfo()
    }

    /**
     * Reads the cached user, not the live one, and takes the first active pass; returns null when
     * there is no user or no active pass. Example: a subscribed pass with 5 remaining days gives
     * the renewing-in-days text with 5. An unsubscribed pass with 1 day gives expiring today, 2
     * gives tomorrow, and 3 gives expiring in 3 days.
     */
    private fun buildPassSummary(): Spanned? {
        val user = SharedPreferenceMgr.getInstance().getUser() ?: return null
        val pass = user.myPassList?.firstOrNull { it.isActivePass() } ?: return null

        val renewInfo = when {
            pass.subscribe -> when (pass.getRemainDays()) {
                1 -> getString(R.string.label_renewing_tomorrow)
                else -> getString(R.string.label_renewing_in_days, pass.getRemainDays())
            }

            else -> when (pass.getRemainDays()) {
                1 -> getString(R.string.label_expiring_today)
                2 -> getString(R.string.label_expiring_tomorrow)
                else -> getString(R.string.label_expiring_in_days, pass.getRemainDays())
            }
        }

        return SpannedString.valueOf(getString(R.string.message_you_have_active_pass, renewInfo))
    }

    /**
     * The when branches set priority: pending trip, pending order, negative pay, active pass,
     * balance, then straight to deletion. A user with both a pending order and an active pass sees
     * only the pending-order dialog.
     */
    private fun observeDeletion() {
        observe(accountDeletionViewModel.accountDeletionCondition) { condition ->
            when {
                condition.hasPendingTrip -> {
                    HomeDialogManager.showOngoingTripDialog(this)
                }

                condition.hasPendingOrder -> {
                    HomeDialogManager.showDeletingAccountWithPendingOrderDialog(this) { _ ->
                        val ids = SharedPreferenceMgr.getInstance().getPendingOrdersIdList()
                        // More than one pending order opens the trip history list, exactly one
                        // opens its receipt, and a null or empty list opens nothing.
                        if (ids != null && ids.size > 1) {
                            startActivity(TripHistoryActivity.createIntent(this))
                        } else {
                            ids?.firstOrNull()?.let {
                                startActivity(TripReceiptActivity.createIntent(this, it))
                            }
                        }
                    }
                }

                condition.payNegative -> {
                    HomeDialogManager.showDeletingAccountWithOutstandingPaymentDialog(this) {
                        // abs turns a balance such as -12.5 into 12.5 before it is passed to the
                        // outstanding payment screen.
                        startActivity(OutstandingPaymentActivity.createIntent(this, abs(condition.walletBalance)))
                    }
                }

                condition.hasActivePass -> {
                    // Confirming the pass alert still runs the balance check, so a user with both
                    // a pass and a balance sees two dialogs in sequence before deletion opens.
                    HomeDialogManager.showHasActivePassAlert(this, buildPassSummary()) {
                        if (condition.showBalance) {
                            showHasBalanceAlert(condition.walletBalance)
                        } else {
                            openAccountDeletion()
                        }
                    }
                }

                condition.showBalance -> {
                    showHasBalanceAlert(condition.walletBalance)
                }

                else -> {
                    openAccountDeletion()
                }
            }
        }
    }

    /**
     * Errors from both view models go to the same handler.
     */
    private fun observeLoadingAndErrors() {
        observe(accountDeletionViewModel.errors) {
            handleApiError(it)
        }

        observe(getUserViewModel().errors) {
            handleApiError(it)
        }
    }

    private fun observeUserData() {
        // Uses LiveData.observe directly rather than the imported extension. Each emission hides
        // loading, tracks the reminder, and shows the dialog only if an email was bound.
        getUserViewModel().emailVerifiedLiveData.observe(this) {
            onHideLoading()
            LeanplumMgr.getInstance().track("d_profile_verify_reminder")
            email?.let {
                HomeDialogManager.showEmailVerifyReminderDialog(this, it)
            }
        }
        // Every emission hides the loading indicator.
        observe(getUserViewModel().userLiveData) {
            onHideLoading()
        }
        // distinctUntilChanged skips a rebind when the new user equals the previous emission, so
        // listeners and texts are only reassigned on a real change.
        observe(getUserViewModel().userLiveData.distinctUntilChanged()) {
            onHideLoading()
            bindUser(it)
        }
    }

    /**
     * A null user leaves the screen as last bound. Every other call re-runs all section setup,
     * reassigning texts, badges and listeners.
     */
    private fun bindUser(user: User?) {
        if (user == null) {
            return
        }

        initContactDetails(user)
        initIdentificationDetails(user)
        initDataPrivacyAndPolicy()
        initMarketingCommunication(user)
        initLocationServices(user)
        initUsageData(user)
        initAccounts()
    }

    private fun initAccounts() {
        binding.logout.setThrottledClickListener {
            // Logout happens only after the user confirms the dialog.
            HomeDialogManager.showLogoutDialog(this) {
                logout()
            }
        }

        binding.deleteAccount.setThrottledClickListener {
            // Nothing opens here directly; the result arrives through accountDeletionCondition,
            // which observeDeletion handles.
            accountDeletionViewModel.checkAccountDeletion()
        }
    }

    /**
     * The Facebook token is cleared only if one exists, and the Google client is signed out only
     * if a Firebase user was present at onStart. Local state is then reset and UserLogoutEvent
     * posted before this screen finishes and the unregistered home opens.
     */
    private fun logout() {
        authViewModel.logout()
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null)
            LoginManager.getInstance().logOut()
        }
        if (null != currentUser) {
            App.instance.apply {
                this.getGoogleSignInClient()?.signOut()
                setGoogleSignInClient(null)
            }
        }

        SharedPreferenceMgr.getInstance().setLogout(true)

        NavigationHelper.clear()
        TripHelper.reset()
        UserMapDataHelper.reset()
        EventBus.getDefault().post(UserLogoutEvent())
        AnalyticsTracker2.reset()
        finish()
        startActivity(UnregisteredHomeActivity.createIntent(this))
    }

    private fun openAccountDeletion() {
        startActivity(AccountDeletionActivity.createIntent(this))
    }

    private fun initContactDetails(user: User) {
        // With no mobile number the row shows a red prompt that opens phone login; otherwise it
        // shows the number with the chevron hidden, and this branch sets no click listener.
        if (user.mobile.isNullOrEmpty()) {
            binding.phoneNumber.setText(getString(R.string.label_fill_phone_number))
            binding.phoneNumber.setTextColor(ContextCompat.getColor(this, R.color.red_3))
            binding.phoneNumber.setThrottledClickListener {
                openPhoneNumberLogin()
            }
        } else {
            binding.phoneNumber.setText(user.mobile)
            binding.phoneNumber.hideChevron()
        }

        email = user.email
        binding.email.setText(user.email ?: "")
        // A null emailVerified counts as unverified, since only true takes the else branch.
        if (user.emailVerified != true) {
            binding.email.setTextColor(ContextCompat.getColor(this, R.color.red_3))
            binding.email.setBadge(getString(R.string.label_verify), Status.ERROR)
            binding.email.setOnBadgeClickedListener {
                resendVerificationEmail()
            }
        } else {
            binding.email.setTextColor(ContextCompat.getColor(this, R.color.gray_14))
            binding.email.setBadge(null)
        }

        // Tapping the row always opens email update, whether or not the email is verified;
        // resending verification is bound only to the badge.
        binding.email.setThrottledClickListener {
            openEmailUpdate()
        }
        // Runs after setText so the content description includes the email just bound.
        setupEmailAccessibility()
    }

    private fun initDataPrivacyAndPolicy() {
        binding.privacyPolicy.setThrottledClickListener {
            val title = getString(R.string.label_privacy_policy)
            startActivity(WebViewActivity.IntentFactory.buildIntent(this, title, HelpLinkProvider.getPrivacyPolicyUrl(), "neuron_privacy_policy"))
        }

        binding.cookiePolicy.setThrottledClickListener {
            val title = getString(R.string.label_cookie_policy)
            startActivity(WebViewActivity.IntentFactory.buildIntent(this, title, HelpLinkProvider.getCookiePolicyUrl(), "neuron_privacy_cookie"))
        }
    }

    private fun initIdentificationDetails(user: User) {
        // Visibility first follows isConcessionRequested, then the else branch hides the section
        // when the status is none of verified, pending or failed.
        binding.identificationContainer.visibility = if (user.isConcessionRequested()) View.VISIBLE else View.GONE
        binding.identificationLabel.visibility = if (user.isConcessionRequested()) View.VISIBLE else View.GONE

        when {
            user.isConcessionVerified() -> binding.concessionPass.setBadge("verified", Status.SUCCESS)
            user.isConcessionPending() -> binding.concessionPass.setBadge("Pending", Status.WARNING)
            user.isConcessionFailed() -> binding.concessionPass.setBadge("failed", Status.ERROR)
            else -> {
                binding.identificationContainer.visibility = View.GONE
                binding.identificationLabel.visibility = View.GONE
            }
        }
        // The listener is attached even when the section is hidden.
        binding.concessionPass.setThrottledClickListener {
            startActivity(ReviewEvidenceActivity.createIntent(this, "FROM_PROFILE_PAGE"))
        }
    }

    private fun initMarketingCommunication(user: User) {
        binding.notificationSwitch.isChecked = user.isNotificationMarketingEnable()
        // Across the call sites, updateUserMarketing takes email, push, SMS, location and usage in
        // that order; each switch passes only its own value and null for the rest.
        binding.notificationSwitch.onCheckedChangeListener = { isChecked ->
            trackProfilePushToggle(isChecked)
            getUserViewModel().updateUserMarketing(null, isChecked, null, null, null)
        }

        binding.emailSwitch.isChecked = user.isEmailMarketingEnable()
        binding.emailSwitch.onCheckedChangeListener = { isChecked ->
            trackProfileEmailToggle(isChecked)
            getUserViewModel().updateUserMarketing(isChecked, null, null, null, null)
        }

        binding.smsSwitch.isChecked = user.isSmsMarketingEnable()
        binding.smsSwitch.onCheckedChangeListener = { isChecked ->
            trackProfileSmsToggle(isChecked)
            getUserViewModel().updateUserMarketing(null, null, isChecked, null, null)
        }
    }

    private fun initLocationServices(user: User) {
        // Outside restricted regions the section is only offered while location marketing is off
        if (!(!CountryMgr.getInstance().isRestricted && user.isLocationMarketingEnable())) {
            binding.locationService.visibility = View.VISIBLE
            binding.locationServiceContainer.visibility = View.VISIBLE
            binding.locationServiceSwitch.isChecked = user.isLocationMarketingEnable()
            binding.locationServiceSwitch.setText(
                if (user.isLocationMarketingEnable()) {
                    R.string.label_capitalize_on
                } else {
                    R.string.label_capitalize_off
                }
            )
            binding.locationServiceSwitch.onCheckedChangeListener = { isChecked ->
                if (CountryMgr.getInstance().isRestricted) {
                    setLocationService(isChecked)
                    binding.locationServiceSwitch.setText(
                        if (isChecked) {
                            R.string.label_capitalize_on
                        } else {
                            R.string.label_capitalize_off
                        }
                    )
                } else {
                    HomeDialogManager.showAreYouSureDialog(this, {
                        setLocationService(isChecked)
                        binding.locationService.visibility = View.GONE
                        binding.locationServiceContainer.visibility = View.GONE
                    }, {
                        binding.locationServiceSwitch.isChecked = false
                    })
                }
            }
        }
    }
    private fun initUsageData(user: User) {
        // Outside restricted and SG regions the section is only offered while usage tracking is off
        if (!(!CountryMgr.getInstance().isRestricted &&
            !CountryMgr.getInstance().isSgRegion &&
            user.isUsageTrackingEnable())) {
            binding.usageData.visibility = View.VISIBLE
            binding.usageDataContainer.visibility = View.VISIBLE
            binding.usageSwitch.isChecked = user.isUsageTrackingEnable()
            binding.usageSwitch.setText(
                if (user.isUsageTrackingEnable()) {
                    R.string.label_capitalize_on
                } else {
                    R.string.label_capitalize_off
                }
            )
            binding.usageSwitch.onCheckedChangeListener = { isChecked ->
                if (CountryMgr.getInstance().isRestricted ||
                    CountryMgr.getInstance().isSgRegion) {
                    setUsageDataTracking(isChecked)
                    binding.usageSwitch.setText(
                        if (isChecked) {
                            R.string.label_capitalize_on
                        } else {
                            R.string.label_capitalize_off
                        }
                    )
                } else {
                    HomeDialogManager.showAreYouSureDialog(this, {
                        setUsageDataTracking(isChecked)
                        binding.usageData.visibility = View.GONE
                        binding.usageDataContainer.visibility = View.GONE
                    }, {
                        binding.usageSwitch.isChecked = false
                    })
                }
            }
        }
    }

    /**
     * Tracks the on or off event before sending the location value in the fourth argument.
     */
    private fun setLocationService(isChecked: Boolean) {
        if (isChecked) {
            LeanplumMgr.getInstance().track("switch_profile_location_on")
        } else {
            LeanplumMgr.getInstance().track("switch_profile_location_off")
        }
        getUserViewModel().updateUserMarketing(null, null, null, isChecked, null)
    }

    /**
     * Tracks the on or off event before sending the usage value in the fifth argument.
     */
    private fun setUsageDataTracking(isChecked: Boolean) {
        if (isChecked) {
            LeanplumMgr.getInstance().track("switch_usage_data_analytics_on")
        } else {
            LeanplumMgr.getInstance().track("switch_usage_data_analytics_off")
        }
        getUserViewModel().updateUserMarketing(null, null, null, null, isChecked)
    }

    private fun openPhoneNumberLogin() {
        val user = SharedPreferenceMgr.getInstance().getUser()
        // Re-checks the cached user, so phone login opens only while it still has no mobile
        // number.
        if (user?.mobile.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("param_from_page", "page_from_profile")
            startActivity(PhoneNumberLoginActivity.createIntent(this, bundle))
        }
    }

    private fun setupEmailAccessibility() {
        // Built from the email text currently shown, so it must run after that text is set.
        binding.email.contentDescription = getString(
            R.string.label_verify_now_button_talk,
            binding.email.getText().toString()
        )

        ViewCompat.setAccessibilityDelegate(binding.email, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Labels the click action with the update-email text, matching the row's click
                // listener, which opens UpdateEmailActivity.
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        getString(R.string.label_update_email_address_talk)
                    )
                )
            }
        })
    }

    private fun openEmailUpdate() {
        LeanplumMgr.getInstance().track("click_profile_edit_email")
        startActivity(UpdateEmailActivity.createProfileIntent(this))
    }

    /**
     * Only tracking; the push update itself is sent by the switch listener in
     * initMarketingCommunication.
     */
    private fun trackProfilePushToggle(isChecked: Boolean) {
        if (isChecked) {
            LeanplumMgr.getInstance().track("switch_profile_push_on")
        } else {
            LeanplumMgr.getInstance().track("switch_profile_push_off")
        }
    }

    private fun trackProfileSmsToggle(isChecked: Boolean) {
        if (isChecked) {
            LeanplumMgr.getInstance().track("switch_profile_sms_on")
        } else {
            LeanplumMgr.getInstance().track("switch_profile_sms_off")
        }
    }

    private fun trackProfileEmailToggle(isChecked: Boolean) {
        if (isChecked) {
            LeanplumMgr.getInstance().track("switch_profile_email_on")
        } else {
            LeanplumMgr.getInstance().track("switch_profile_email_off")
        }
    }

    /**
     * The balance is formatted with its currency for the dialog, and confirming opens account
     * deletion.
     */
    private fun showHasBalanceAlert(balance: Double) {
        HomeDialogManager.showHasBalanceAlert(this, CurrencyFormatter.formatWithCurrency(balance)) {
            openAccountDeletion()
        }
    }

    private fun resendVerificationEmail() {
        // Does nothing while email is null. Otherwise the loading indicator shown here is hidden
        // when emailVerifiedLiveData next emits.
        email?.let {
            onShowLoading()
            getUserViewModel().verifyUserEmail(it)
        }
    }
}
