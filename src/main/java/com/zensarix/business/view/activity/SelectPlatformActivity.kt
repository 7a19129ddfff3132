/*
 * Lets the user pick a payment platform to add, from a list built from app settings plus Google
 * Pay when the device supports it. Tapping a row chooses the route. STRIPE opens the card-entry
 * screen, and an OK result there finishes this screen with RESULT_OK. Any other platform goes to
 * the presenter: its loading and authIntent LiveData are observed, and each auth intent is
 * launched with its result fed back. When card entry does not return OK, or an
 * AlternativePaymentEvent arrives, the platform's configured alternative is offered behind a
 * confirmation, with selectedPlatform keeping the same platform from being offered again.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zensarix.business.presenter.PaymentPresenter
import com.zensarix.business.addpay.PayPlatform
import com.hhyu.neuron.R
import com.zensarix.business.event.AlternativePaymentEvent
import com.zensarix.business.model.SupportPayPlatform
import com.zensarix.business.view.adapter.PayPlatformListener
import com.zensarix.business.view.adapter.PlatformAdapter
import com.zensarix.business.analytics.AnalyticsTracker2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ActivityHelper

class SelectPlatformActivity : BaseActivity() {
    @BindView(R.id.platformRecyclerView)
    lateinit var platformRecyclerView: RecyclerView

    @BindView(R.id.txAuthorize)
    lateinit var txAuthorize: TextView

    /**
     * The last platform picked, set before any flow starts; changePlatformIfNeeded compares the
     * alternative against it.
     */
    private var selectedPlatform: PayPlatform? = null

    private var platformAdapter: PlatformAdapter? = null

    private val presenter: PaymentPresenter = PaymentPresenter(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_select_platform
    }

    override fun init() {
        setupPlatformList()
        val preAuthValue = AppSettings.instance.preAuthValue
        txAuthorize.text = getString(
            R.string.format_mask_description,
            getString(R.string.msg_save_card_success, AppUtils.formatAmount(preAuthValue))
        )
    }

    private fun selectPlatform(platformCode: String) {
        // Codes that findPlatform cannot map are ignored, so selectedPlatform keeps its previous
        // value.
        val platform = AppUtils.findPlatform(platformCode) ?: return
        selectedPlatform = platform
        if (platform == PayPlatform.STRIPE) {
            startAddCardFlow()
        } else {
            // A new lambda is attached on every selection, so the old observers are removed first;
            // otherwise choosing twice would attach two observers and launch each auth intent
            // twice. The provider is set before observing and before startPayment.
            presenter.loading?.removeObservers(this)
            presenter.authIntent?.removeObservers(this)
            presenter.selectProvider(platform)
            observePresenter()
            presenter.startPayment()
        }
    }

    /**
     * Finds the settings entry whose platform string equals the enum name and maps its alternative
     * back to an enum. It returns null when settings, the entry or its alternative are missing, or
     * when the code is unknown.
     */
    private fun getAlternativePlatform(platform: PayPlatform): PayPlatform? {
        val platforms = AppSettings.instance.supportPayPlatforms
        val alternative = platforms?.find { it.platform == platform.name }
            ?.alternative
        return AppUtils.findPlatform(alternative?.platform)
    }

    private fun getSupportedPlatforms(): List<SupportPayPlatform> {
        val result = mutableListOf<SupportPayPlatform>()
        val user = SharedPreferenceMgr.getInstance().user
        // Null when the user or wallet is missing; then `contains(...) == false` is false too, so
        // only CREDIT entries are listed.
        val cardPlatform = user?.wallet?.cards?.map { it.platform }
        AppSettings.instance.supportPayPlatforms?.let {
            it.forEach { platform ->
                val isCredit = platform.type == "CREDIT"
                // A CREDIT entry is always listed, and any other entry only if the user has no
                // card on it. For example, with a card on "B", entries A(CREDIT) and B(EWALLET)
                // give just A.
                if (isCredit || cardPlatform?.contains(platform.platform) == false) {
                    result.add(platform)
                }
            }
        }
        // Google Pay is always appended after the settings entries when supported; otherwise only
        // an analytics event is logged.
        if (GooglePayHelper.isSupported()) {
            result.add(SupportPayPlatform(PayPlatform.GOOGLEPAY.name, "EWALLET"))
        } else {
            AnalyticsTracker2.getInstance().logEvent("device_not_support_google_pay")
        }
        return result
    }

    private fun setupPlatformList() {
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(this@SelectPlatformActivity, R.drawable.bg_divider)!!)
        }
        platformRecyclerView.addItemDecoration(divider)
        platformRecyclerView.layoutManager = LinearLayoutManager(this)
        platformAdapter = PlatformAdapter(this, object : PayPlatformListener {
            override fun onPlatformClicked(payPlatform: SupportPayPlatform) {
                selectPlatform(payPlatform.platform)
            }
        }).apply {
            setData(getSupportedPlatforms())
        }
        platformRecyclerView.adapter = platformAdapter
    }

    private fun observePresenter() {
        // Drives the base activity's loading indicator.
        presenter.loading?.observe(this) {
            if (it) showLoading() else hideLoading()
        }

        presenter.authIntent?.observe(this) {
            // The activity result goes back to the presenter, which decides what follows.
            launchForResult(it) { result ->
                presenter.handleAuthResult(resultCode = result.resultCode, data = result.data)
            }
        }
    }

    private fun changePlatformIfNeeded(platform: PayPlatform?) {
        if (platform == null) return
        val alternativePlatform = getAlternativePlatform(platform)
        // Nothing is offered when no alternative exists or the alternative is the platform already
        // chosen. This stops the user from being prompted to retry the same platform.
        if (alternativePlatform == null || alternativePlatform == selectedPlatform) return
        ActivityHelper.withConfirmation(this) {
            // Runs only after the user confirms, and goes back through selectPlatform, which
            // updates selectedPlatform.
            selectPlatform(alternativePlatform.name)
        }
    }

    private fun startAddCardFlow() {
        AnalyticsTracker2.logEvent(
            "Payment AddPaymentMethod Add Clicked",
            listOf("payment_method" to "creditcard")
        )
        AnalyticsTracker2.getInstance().logEvent("click_add_stripe")
        launchForResult(AddPaymentCardActivity.createIntent(this)) {
            // OK is passed on to this screen's caller. Any other result, such as a cancel, offers
            // STRIPE's alternative.
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                changePlatformIfNeeded(selectedPlatform)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of the presenter's payment request are forwarded
        if (requestCode == 400) {
            presenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Delivered on the main thread, because handling may show a confirmation and restart a flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AlternativePaymentEvent) {
        changePlatformIfNeeded(event.currentPayPlatform)
    }

    override fun getScreenName(): String {
        return "select_payment_method_screen"
    }

    override fun getAnalyticsEventName(): String {
        return "Payment AddPaymentMethod Viewed"
    }

    companion object {
        /**
         * Carries no extras; the list is built from settings and the stored user.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SelectPlatformActivity::class.java)
        }
    }
}
