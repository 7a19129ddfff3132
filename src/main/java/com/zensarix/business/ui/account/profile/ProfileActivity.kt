/*
 * Shows the signed-in user's profile screen: a cached user is drawn at once, then a fresh profile
 * with trip statistics is requested and drawn when it arrives. init wires the entry rows to their
 * screens and sets up observers on the user view model before starting the load, so the result and
 * any API error are delivered to this activity. Loading is shown before the request and hidden
 * when a profile value is observed. Back presses, including the toolbar arrow, go through the
 * dispatcher to a callback that opens the home screen and finishes this one.
 */
package com.zensarix.business.ui.account.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.appendDrawable
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.MobileMe
import com.zensarix.business.model.User
import com.zensarix.business.ui.account.deletion.AccountDeletionViewModel
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.ui.payment.PaymentActivity
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityProfileBinding
import java.util.Locale

class ProfileActivity : NeuronViewModelBaseActivity() {

    private var currentUser: FirebaseUser? = null

    /**
     * Binds to the already-inflated view with id root, so the first access must come after the
     * layout from getLayoutId has been set as content.
     */
    private val binding: ActivityProfileBinding by lazy {
        val binding = ActivityProfileBinding.bind(findViewById<View>(R.id.root))
        binding.lifecycleOwner = this
        binding
    }

    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    private val accountDeletionViewModel: AccountDeletionViewModel by viewModels()

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }
    }

    /**
     * Returns a list holding only the account deletion view model.
     */
    override val viewModels: List<NeuronViewModel> get() {
        return listOf(accountDeletionViewModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }

    /**
     * The toolbar arrow is sent to the back dispatcher so it follows the same path as a system
     * back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {

            //返回箭头被点击
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun init() {
        AnalyticsTracker2.track("User Profile Viewed")

        initLightStatusBar(R.color.color_faf4ee)
        binding.container.setBackgroundResource(R.color.color_faf4ee)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        setTitle(null)
        setSupportActionBar(binding.toolbar)

        // Draws the cached user first so name and avatar appear before the network result.
        bindUser(SharedPreferenceMgr.getInstance().getUser())
        bindClickListeners()
        // Observers are registered before loadMobileMe so the response is not missed.
        observeMobileMe()
        observeLoadingAndErrors()


        onShowLoading()
        getUserViewModel().loadMobileMe()
    }

    private fun observeLoadingAndErrors() {
        observe(getUserViewModel().errors) { handleApiError(it) }
    }

    private fun bindClickListeners() {

        binding.neuronForBusiness.setOnSafeClickListener {
            AnalyticsTracker2.track("Profile Student Corporate Clicked")
            startActivity(OrgDiscountActivity.createIntent(this))
        }

        binding.neuronAccess.setOnSafeClickListener {
            AnalyticsTracker2.track("Profile Concession Clicked")
            startActivity(ConcessionDiscountActivity.createIntent(this))
        }

        binding.trips.setOnSafeClickListener {
            AnalyticsTracker2.track("Profile Trips Clicked")
            startActivity(TripHistoryActivity.createIntent(this))
        }

        binding.wallet.setOnSafeClickListener {
            AnalyticsTracker2.track("Profile Wallet Clicked")
            // Only a RESULT_OK return from the payment screen triggers a user info reload;
            // cancelled returns change nothing.
            launchIntentForResult(PaymentActivity.createIntent(this)) {
                if (it.resultCode == Activity.RESULT_OK) {
                    logger.d("card list updated")
                    getUserViewModel().loadUserInfo()
                }
            }
        }
        binding.settings.setOnSafeClickListener {
            AnalyticsTracker2.track("Profile Setting Clicked");
            startActivity(SettingActivity.createIntent(this))
        }
        binding.adView.setOnSafeClickListener {
            AnalyticsTracker2.track("Profile Bottom Ad Clicked");
            startActivity(
                PassActivity.createIntent(
                    this,
                    eventSource = PassEventSourceType.USER_PROFILE.type
                )
            )
        }

    }


    private fun observeMobileMe() {
        // distinctUntilChanged drops repeated equal values, so an identical profile does not
        // rebind or hide the loader again.
        observe(getUserViewModel().mobileMeLiveData.distinctUntilChanged()) {
            onHideLoading()
            bindMobileMe(it)
        }
    }

    /**
     * Replaces default back behaviour: instead of just closing, it starts the home screen and then
     * finishes this activity.
     */
    override fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback {
            startActivity(HomeActivity.newIntent(this@ProfileActivity))
            finish()
        }
    }

    private fun bindMobileMe(mobileMe: MobileMe?) {
        // A null profile leaves the current views and the loader as they are.
        if (mobileMe == null) return

        bindUser(mobileMe.user)
        // Missing mileage is treated as 0.0, which formats as "0".
        binding.tripMileage.value = formatDistance(mobileMe.tripMileage?: 0.0)
        binding.tripNum.value = mobileMe.tripNum.toString()
        binding.tripCarbon.value = mobileMe.tripCarbon.toString()
    }



    /**
     * Converts meters to kilometres and drops decimals for whole values: 5000 gives "5", 1234
     * gives "1.23". Locale.ENGLISH keeps a dot as the decimal separator.
     */
    fun formatDistance(meters: Double): String {
        val km = meters.div(1000)
        // Compares the value with its truncated integer; they are equal only when there is no
        // fractional part.
        return if (km.compareTo(km.toInt()) == 0) {
            String.format(Locale.ENGLISH, "%d", km.toInt())
        } else {
            String.format(Locale.ENGLISH, "%.2f", km)
        }
    }

    /**
     * Returns an immutable copy of the built text.
     */
    private fun buildDisplayName(user: User) = SpannableStringBuilder().run {
        append(user.displayName)

        // A null vip flag counts as not VIP, so the badge is added only for true.
        if (user.vip == true) {
            append(" ")
            appendDrawable(this, baseContext, R.drawable.ic_vip, 2)
        }

        SpannedString(this)
    }

    /**
     * Shared by the cached-user path in init and by bindMobileMe; a null user changes nothing.
     */
    private fun bindUser(user: User?) {
        if (user == null) return

        binding.avatar.loadImage(user.avatar)
        binding.userName.text = buildDisplayName(user)

        // Addresses on the Apple private relay domain hide the email view, although its text is
        // still set below.
        if (user.email?.contains("@privaterelay.appleid.com") == true){
            binding.email.visibility = View.GONE
        }
        binding.email.text = user.email
    }

    override fun onStart() {
        super.onStart()
        // Refreshed on each start from FirebaseAuth's current user.
        currentUser = auth.currentUser
    }
}
