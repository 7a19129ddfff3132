/*
 * Runs the top-up screen, where the user picks an amount and a payment card and submits the top-up
 * through PayViewModel. The card list fragment reports selections back through
 * CardSelectionListener. Submitting goes either to Google Pay, which returns in onGooglePayResult,
 * or straight to the view model. View-model events decide the outcome: success reloads user info,
 * opens the success screen and finishes; a redirect URL starts 3DS authorization; a created event
 * starts delayed status polling; a message shows the failure dialog. Both submit paths and the
 * success screen read the shared topUpAmount.
 */
package com.zensarix.business.ui.payment.topup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.model.GooglePayCard
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.ui.payment.AuthorizeWebActivity
import com.zensarix.business.ui.payment.PaymentActivityBase
import com.zensarix.business.ui.payment.method.CreditCardListFragment
import com.zensarix.business.ui.payment.method.PaymentMethodActivity
import com.zensarix.business.ui.payment.method.CardSelectionListener
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.GooglePayHelper
import com.zensarix.business.view.activity.TopUpSuccessActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PayViewModel
import databinding.ActivityTopUpBinding
import org.greenrobot.eventbus.EventBus

class TopUpActivity : PaymentActivityBase(), CardSelectionListener {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TopUpActivity::class.java)
        }
    }

    private val layoutResId = R.layout.activity_top_up
    /**
     * Bound lazily on first access, so it must not be read before the view with top_up_root is in
     * the content view. The lifecycle owner lets LiveData-backed layout expressions update.
     */
    private val binding : ActivityTopUpBinding by lazy {
        ActivityTopUpBinding.bind(findViewById(R.id.top_up_root)).also {
            it.lifecycleOwner = this
        }
    }
    private val payViewModel : PayViewModel by viewModels()
    /**
     * Starts at the configured default amount, or 0.0 when there is none. The amount dialog
     * replaces it.
     */
    private var topUpAmount = AppSettings2.getInstance().getDefaultTopUpAmount() ?: 0.0
    /**
     * Counts status polls scheduled after created events. It is reset to 0 after a successful 3DS
     * authorization.
     */
    private var retryCount: Int = 0

    override fun getScreenName(): String = "top_up_screen"

    override fun getAnalyticsEventName(): String = "Payment Topup Viewed"

    override fun getLayoutId(): Int = layoutResId

    override val viewModels: List<NeuronViewModel>
        get() = listOf(payViewModel)

    @SuppressLint("SetTextI18n")
    override fun init() {
        // Listeners and observers are registered before content and the card list are set up, so
        // callbacks from those steps are not missed.
        super.init()
        initClickListeners()
        observeViewModels()
        initContent()
        addCreditCardListFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the stored top-up status to 0 on every destroy, including destroys caused by
        // configuration changes.
        sharedPreferenceMgr.setTopUpStatus(0)
    }

    private fun addCreditCardListFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = CreditCardListFragment.newInstance("top_up")
        fragment.listener = this
        // replace removes any fragment already in the container, so running this again does not
        // stack card lists.
        transaction.replace(
            R.id.credit_card_list_container,
            fragment,
            "CreditCardListFragment"
        )
        transaction.commit()
    }

    private fun scheduleRefresh() {
        // Only shows the loading indicator half a second later. It is used after 3DS approval
        // while the status check is pending.
        Handler(Looper.getMainLooper()).postDelayed({ onShowLoading() }, 500)
    }

    private val creditCardListFragment: CreditCardListFragment?
        get() = supportFragmentManager.findFragmentById(R.id.credit_card_list_container) as? CreditCardListFragment

    override fun onCardSelected(card: PaymentType, isAdd: Boolean) {
        // Any selection, including Google Pay, enables the top-up button.
        binding.topUp.isEnabled = true
        creditCardListFragment?.selectPaymentType(card)
    }

    override fun onCardUnselected(card: PaymentType) {}

    private fun initClickListeners() {
        binding.amountContainer.setSafeClickListener {
            showEnterTopUpAmountDialog()
        }
        binding.topUp.setSafeClickListener { submitTopUp() }
    }

    private fun observeViewModels() {
        observe(this, getUserViewModel().walletLiveData) {
            onHideLoading()
            // The button is enabled only when the wallet has at least one card. A null wallet or a
            // null card list disables it.
            binding.topUp.isEnabled = it?.cards?.isNotEmpty()==true
        }
        observe(this, payViewModel.successEvent) {
            onTopUpSuccess()
        }
        observe(this, payViewModel.message) {
            showTopUpError(it)
        }
        observe(this, payViewModel.redirectUrlEvent) {
           it?.let(::authorizeWith3DS)
        }
        observe(this, payViewModel.createdEvent) {
            scheduleRetry()
        }
    }

    // Polls the purchase status again after a delay, giving up after 3 attempts
    private fun scheduleRetry() {
        // With created events at retryCount 0, 1 and 2, a poll runs 3 s later and raises the
        // count. Once three polls have run, the next created event shows a generic failure with a
        // null message instead.
        if (retryCount >= 3) {
            showTopUpError(null)
            return
        }

        Handler(Looper.getMainLooper()).postDelayed({
            payViewModel.checkServerPurchaseIntentStatus()
            retryCount++
        }, 3_000)
    }

    private fun authorizeWith3DS(url: String) {
        launchIntentForResult(AuthorizeWebActivity.buildIntent(this, url)) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A fresh counter gives polling after authorization its own three attempts. The
                // direct status check below is not counted.
                retryCount = 0
                scheduleRefresh()
                Handler(Looper.getMainLooper()).postDelayed({
                    payViewModel.checkServerPurchaseIntentStatus()
                }, 3_000)
            } else {
                // A cancelled or failed authorization only hides loading and shows no error
                // dialog.
                onHideLoading()
            }
        }
    }

    private fun remindIfNoCards() {
        val wallet = sharedPreferenceMgr.getWallet()
        // Reminds only when there are no saved cards and Google Pay is not ready.
        if (!wallet?.cards.isNullOrEmpty() || GooglePayHelper.isGooglePayReady()) return
        val user = sharedPreferenceMgr.getUser()
        val hasPass = !user?.myPassList.isNullOrEmpty()
        HomeDialogManager.showAddCardDialog(this, hasPass) {
            launchIntentForResult(PaymentMethodActivity.createIntent(this)) {
                // Reloading the wallet re-triggers the walletLiveData observer, which can enable
                // the top-up button.
                if (it.resultCode == Activity.RESULT_OK) getUserViewModel().getUserWalletInfo()
            }
        }
    }

    private fun updateAmountViews() {
        // The amount label and the ride-minute estimate both come from topUpAmount.
        binding.amount.text = CurrencyFormatter.formatAmount(topUpAmount)
        binding.aboutRideMinute.text = getString(
            R.string.label_about_ride_minute,
            CurrencyFormatter.toRideMinutes(topUpAmount),
        )
    }

    override fun onGooglePayResult(token: String?) {
        onShowLoading()
        // Google Pay sends a new GooglePayCard together with the token.
        payViewModel.topUp(topUpAmount, GooglePayCard(), token)
    }

    private fun initContent() {
        setCancelable2(false)
        updateAmountViews()
        remindIfNoCards()
    }

    private fun showEnterTopUpAmountDialog() {
        val topUpDialog =
            EnterTopUpAmountDialog.newInstance()
        topUpDialog.setOnAmountSelectedListener {
            topUpAmount = it.toDouble()
            updateAmountViews()
        }
        topUpDialog.show(supportFragmentManager, "EnterTopUpAmountDialog")
    }

    private fun showTopUpSuccess() {
        val fragment = creditCardListFragment
        if (fragment != null) {
            val selectedCard = fragment.getSelectedCard()
            // Without a selected card no success screen opens, though onTopUpSuccess still
            // finishes the activity.
            if (selectedCard == null) return
            // For a selection that is not a PaymentCard, such as GooglePayCard, last digits and
            // brand are null and only the name is passed.
            val card = selectedCard as? PaymentCard
            val lastDigits = card?.last4
            val cardBrand = card?.brand
            val amount = CurrencyFormatter.formatAmount(topUpAmount)
            val intent = TopUpSuccessActivity.createIntent(
                this,
                amount, lastDigits, selectedCard.name, cardBrand
            )
            startActivitySafely(intent, this)
        }
    }

    private fun submitTopUp() {
        val fragment = creditCardListFragment ?: return
        val card = fragment.getSelectedCard() ?: return
        // Loading is shown only once Google Pay returns, in onGooglePayResult.
        if(card is GooglePayCard){
            requestGooglePay(topUpAmount)
        } else {
            onShowLoading()
            payViewModel.topUp(topUpAmount, card)
        }
    }


    private fun showTopUpError(message: String?) {
        // Skips the dialog when the activity is finishing or destroyed, since a dialog needs a
        // live window.
        if (isFinishing || isDestroyed) return
        onHideLoading()
        HomeDialogManager.showPaymentFailedDialog(this, message)
    }

    private fun onTopUpSuccess() {
        onHideLoading()
        // The reload event is posted before the success screen opens and this screen finishes.
        EventBus.getDefault().post(ReloadUserInfoEvent())
        showTopUpSuccess()
        finish()
    }

}
