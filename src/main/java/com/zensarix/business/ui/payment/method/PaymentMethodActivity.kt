/*
 * Lists the pay platforms that can still be added, starts adding the chosen one and reports any
 * new card back to the caller. A platform tap goes through selectPlatform: Stripe opens the card
 * form, and any other platform is handed to PaymentPresenter, whose loading and auth-intent
 * LiveData drive the spinner and the auth screen. A failed Stripe attempt, or an
 * AlternativePaymentEvent, can offer the configured fallback platform. The wallet is read in init
 * and compared with the stored wallet in finish, so the card added here is returned as an extra.
 */
package com.zensarix.business.ui.payment.method

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.AlternativePaymentEvent
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.model.SupportPayPlatform
import com.zensarix.business.model.Wallet
import com.zensarix.business.ui.survey.SurveyActivity
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.presenter.PaymentPresenter
import com.zensarix.business.view.activity.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import databinding.ActivityPaymentMethodBinding

class PaymentMethodActivity : BaseActivity() {
    private val layoutId: Int = R.layout.activity_payment_method
    /**
     * The view is found on first access, so binding must not be used before the layout has been
     * inflated.
     */
    private val binding: ActivityPaymentMethodBinding by lazy {
        ActivityPaymentMethodBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@PaymentMethodActivity
        }
    }
    private val adapter by lazy {
        PayPlatformAdapter().apply {
            onItemClick = { selectPlatform(it.platform) }
        }
    }
    private val presenter = PaymentPresenter(this)
    private var selectedPlatform: PayPlatform? = null
    private var wallet: Wallet? = null

    override fun getLayoutId(): Int = layoutId

    override fun getScreenName(): String = "select_payment_method_screen"

    override fun getAnalyticsEventName(): String = "Payment AddPaymentMethod Viewed"


    private fun selectPlatform(platform: String) {
        val p = CurrencyFormatter.findPlatform(platform) ?: return
        selectedPlatform = p
        if (p == PayPlatform.STRIPE) {
            startAddStripeCard()
        } else {
            // Old observers are removed before observing again; without this, each new selection
            // would stack another observer and launch the auth intent more than once.
            presenter.loading?.removeObservers(this)
            presenter.authIntent?.removeObservers(this)
            presenter.selectProvider(p)
            observePresenterData()
            presenter.startPayment()
        }
    }

    private fun setupPlatformList() {
        binding.platformList.adapter = adapter
        val availablePlatforms = getAvailablePlatforms()
        if (availablePlatforms.isEmpty()) {
            binding.platformList.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            adapter.submitList(availablePlatforms)
        }
    }

    /**
     * Credit-type entries are left out because card entry has its own button, and platforms
     * already in the wallet are dropped. Example: settings list PAYPAL and a CREDIT entry and the
     * wallet already holds PAYPAL, so the list is empty unless Google Pay is supported, in which
     * case it holds only Google Pay.
     */
    private fun getAvailablePlatforms(): List<SupportPayPlatform> {
        val addedPlatforms =
            SharedPreferenceMgr.getInstance().getWallet()?.cards?.map { it.platform } ?: emptyList()
        var platforms =
            AppSettings2.Companion.getInstance().supportPayPlatforms
                .filter { it.type != "CREDIT" }
                .filter { it.platform !in addedPlatforms }
        // Google Pay is added here on the device check, not taken from the settings list, and goes
        // last.
        if (GooglePayHelper.isGooglePaySupported()) {
            platforms =
                platforms.plus(SupportPayPlatform(PayPlatform.GOOGLEPAY.name, "EWALLET"))
        } else {
            LeanplumMgr.instance.track("device_not_support_google_pay")
        }
        return platforms
    }

    private fun observePresenterData() {
        presenter.loading?.observe(this) { show ->
            if (show) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        presenter.authIntent?.observe(this) { intent: Intent ->
            launchIntentForResult(intent) { result: ActivityResult ->
                presenter.handleAuthResult(
                    resultCode = result.resultCode,
                    data = result.data
                )
            }
        }
    }

    private fun findAlternativePlatform(curPlatform: PayPlatform): PayPlatform? {
        val platform =
            AppSettings2.Companion.getInstance().supportPayPlatforms
                .find { it.platform.equals(curPlatform.name) }
                ?.alternative?.platform
        return CurrencyFormatter.findPlatform(platform)
    }

    private fun showAlternativePaymentDialog(platform: PayPlatform?) {
        if (platform == null) {
            return
        }
        val alternativePlatform = findAlternativePlatform(platform)
        // The fallback is not offered when it is the platform that was just tried, which avoids
        // offering the same platform again.
        if (alternativePlatform == null || alternativePlatform == selectedPlatform) {
            return
        }
        HomeDialogManager.showRetryAddCardDialog(this) {
            selectPlatform(
                alternativePlatform.name
            )
        }
    }

    private fun startAddStripeCard() {
        AnalyticsTracker2.trackEvent(
            "Payment AddPaymentMethod Add Clicked",
            mapOf("payment_method" to "creditcard")
        )
        LeanplumMgr.instance.track("click_add_stripe")
        val intent = AddPaymentCardActivity.createIntent(this)
        // On success the result is set and the screen closes; finish then runs saveNewCardResult,
        // which may replace this plain result with one carrying the new card.
        launchIntentForResult(intent) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            } else {
                showAlternativePaymentDialog(selectedPlatform)
            }
        }
    }

    // Returns the card added on this screen: current cards minus those present on entry
    private fun saveNewCardResult() {
        // The stored cards are compared as sets with the cards read in init. Example: entry {A}
        // and now {A, B} gives B. If no card is new, nothing is set and any earlier result stays.
        val card =
            SharedPreferenceMgr.getInstance().getWallet()?.cards
                ?.toSet()
                ?.minus(
                    wallet?.cards?.toSet() ?: emptySet()
                )
                ?.firstOrNull() ?: return
        val resultIntent = Intent().apply {
            putExtra("PARAM_NEW_CARD", card)
        }
        setResult(RESULT_OK, resultIntent)
    }

    override fun finish() {
        // The result must be set before super.finish so the caller receives it.
        saveNewCardResult()
        // The survey flag is marked before the survey is launched, and the survey opens while this
        // screen still finishes.
        if (SharedPreferenceMgr.getInstance().shouldShowAddPaymentAbortSurvey()) {
            SharedPreferenceMgr.getInstance().markAddingPaymentAbortSurvey()
            startActivity(
                SurveyActivity.newIntent(
                    this, getString(R.string.empty), "ADDING_PAYMENT_ABORT"
                )
            )
        }
        super.finish()
    }

    override fun init() {
        wallet = SharedPreferenceMgr.getInstance().getWallet()
        setupPlatformList()
        binding.addCard.setDebouncedClickListener { startAddStripeCard() }
        binding.preAuthText.text = getString(
            R.string.label_pre_authorisation_description,
            CurrencyFormatter.formatCurrency(
                AppSettings2.Companion.getInstance().preAuthValue
            )
        )
        binding.temporaryHoldRoot.visibility =
            if (CityConfigMgr.getInstance().hasSingleTripDeposit()) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is forwarded to the presenter; all other results end at the base
        // class.
        if (requestCode == 400) {
            presenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Delivered on the main thread, so the dialog can be shown directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AlternativePaymentEvent) {
        showAlternativePaymentDialog(event.currentPayPlatform)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest launch intent.
        setIntent(intent)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PaymentMethodActivity::class.java)
    }
}
