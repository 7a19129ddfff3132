/*
 * Shows one payment card from the intent and lets the user make it primary or delete it. init
 * reads the card, fills the views and subscribes to the view model. Each click shows a loading
 * indicator before calling the view model, and each observed result hides it. A confirmed deletion
 * closes the screen with RESULT_OK; a primary change only updates the label and the checkbox.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelLazy

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.view.fragment.CommonDialog

import com.zensarix.business.viewmodels.PayViewModel

import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.SessionManager
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.addpay.isCardPlatform
import com.zensarix.business.analytics.AnalyticsTracker2
import org.greenrobot.eventbus.EventBus

class EditCardDetailActivity : BaseActivity() {

    @BindView(R.id.card_number)
    lateinit var cardText: TextView

    @BindView(R.id.tv_card_primary)
    lateinit var cardPrimaryText: TextView

    @BindView(R.id.cb_card_primary)
    lateinit var cardPrimaryToggle: CheckBox

    @BindView(R.id.card_type_icon)
    lateinit var cardTypeIcon: ImageView

    /**
     * Set once in init from the "current_card" extra and null when that extra is missing; with
     * null, the view setup is skipped and no action reaches the view model.
     */
    private var selectedCard: PaymentCard? = null
    /**
     * Created on first access from this activity's ViewModelStore, default factory and default
     * creation extras, so it outlives configuration changes.
     */
    private val viewModel: PayViewModel by ViewModelLazy(
        PayViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider12(null, this)
    )

    /**
     * Card platforms show card.last4 through the card-number format with a brand icon. Other
     * platforms show the provider's icon and name, and a null provider leaves both views as laid
     * out.
     */
    private fun setupCardView() {
        val card = selectedCard ?: return
        if (isCardPlatform(card.platform)) {
            cardText.text = getString(R.string.format_card_number, card.last4)
            cardTypeIcon.setImageResource(AppUtils.getCardBrandIcon(card.brand))
        } else {
            val provider = AppUtils.getPaymentProvider(card.platform)
            provider?.let {
                cardTypeIcon.setImageResource(it.icon)
                cardText.text = it.displayName
            }
        }

        // A primary card gets a checked, disabled toggle, so it can't be switched off here. Any
        // other card gets an unchecked, enabled toggle whose click reaches onSelectPrimaryClicked.
        if (selectedCard?.primary == true) {
            cardPrimaryText.text = getString(R.string.label_primary_method)
            cardPrimaryToggle.isChecked = true
            cardPrimaryToggle.isEnabled = false
        } else {
            cardPrimaryText.text = getString(R.string.label_set_first_card_primary)
            cardPrimaryToggle.isChecked = false
            cardPrimaryToggle.isEnabled = true
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_card_detail

    override fun getScreenName(): String = "card_detail_screen"

    override fun getAnalyticsEventName(): String = "Payment CardDetail Viewed"

    /**
     * The guards run only when the signed-in user has exactly one card. They refuse, in this
     * order: cash at or below minus the negative balance limit, any pending payment, then an
     * active trip. Each refusal shows its own message and logs the same two rejection events. With
     * zero or several cards the user goes straight to confirmation.
     */
    @OnClick(R.id.btn_delete_card)
    fun onDeleteCardClick() {
        val user = SessionManager.instance.currentUser
        val numberOfCard = user?.wallet?.cards?.size ?: 0
        val wallet = user?.wallet
        if (user != null && numberOfCard == 1) {
            val maxDebt = AppSettings2.getInstance().negativeBalanceLimit
            // Elvis binds tighter than <=, so a missing wallet counts as 0.0 cash. With a limit of
            // 5.0, cash of -5.0 is refused and -4.99 passes.
            if (wallet?.cash ?: 0.0 <= -maxDebt) {
                AnalyticsTracker2.instance.trackEvent("click_wallet_delete_card_rejected")
                AnalyticsTracker2.logEvent("Payment CardDetail Delete Failed")
                showMessage(R.string.msg_balance_negative_amount)
                return
            }

            val pendingPayments = SessionManager.instance.pendingPayments
            if (pendingPayments != null && !pendingPayments.isEmpty()) {
                showMessage(R.string.msg_have_pending_payment)
                AnalyticsTracker2.instance.trackEvent("click_wallet_delete_card_rejected")
                AnalyticsTracker2.logEvent("Payment CardDetail Delete Failed")
                return
            }

            if(ActiveTripManager.hasActiveTrip()) {
                showMessage(R.string.msg_have_pending_trip)
                AnalyticsTracker2.instance.trackEvent("click_wallet_delete_card_rejected")
                AnalyticsTracker2.logEvent("Payment CardDetail Delete Failed")
                return
            }
        }

        selectedCard?.let { showDeleteConfirmDialog(it) }
    }

    /**
     * Only the positive button calls the view model, and its reply comes through cardDeleted or
     * errors. The negative button only logs the cancellation. If bindAll returns null, no dialog
     * is shown.
     */
    private fun showDeleteConfirmDialog(card: PaymentCard) {
        val builder = CommonDialog.Builder(this)
        builder.setTitleRes(R.string.title_confirm_delete_card)
        builder.setMessageRes(R.string.msg_confirm_delete_card)
        builder.setPositiveButton(getString(R.string.action_remove)) { _, _ ->
            showLoading()
            viewModel.deleteCard(card)
        }
        builder.setNegativeButton(getString(R.string.action_keep)) { _, _ ->
            AnalyticsTracker2.logEvent("Payment CardDetailDelete Cancel Clicked")
            AnalyticsTracker2.instance.trackEvent("click_wallet_delete_card_cancelled")
        }
        builder.bindAll()?.show()
    }

    @OnClick(R.id.cb_card_primary)
    fun onSelectPrimaryClicked() {
        selectedCard?.let {
            showLoading()
            viewModel.updatePrimaryPayment(it)
        }
    }

    /**
     * The extra must be read before setupCardView, which returns early while selectedCard is null.
     */
    override fun init() {
        if (intent.hasExtra("current_card")) {
            selectedCard = intent.getSerializableExtra("current_card") as PaymentCard
        }
        setupCardView()
        observeViewModel()
    }

    /**
     * Every branch hides the loading shown before the matching call. Errors go to handleApiError
     * and leave the card views unchanged.
     */
    private fun observeViewModel() {
        viewModel.primaryUpdated.observe(this) {
            hideLoading()
            updatePrimaryState()
        }

        viewModel.cardDeleted.observe(this) {
            hideLoading()
            finishWithResult()
        }

        viewModel.errors.observe(this) {
            hideLoading()
            handleApiError(it)
        }
    }

    /**
     * The user's click has already checked the box, so only the label and the enabled flag change,
     * matching the primary branch of setupCardView.
     */
    private fun updatePrimaryState() {
        cardPrimaryText.text = getString(R.string.label_primary_method)
        cardPrimaryToggle.isEnabled = false
    }

    /**
     * ReloadUserInfoEvent lets subscribers refresh user data, and RESULT_OK tells the caller the
     * card was removed.
     */
    private fun finishWithResult() {
        EventBus.getDefault().post(ReloadUserInfoEvent())
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        /**
         * The key must match the one init reads, and the card goes in as a Serializable extra.
         */
        fun createIntent(context: Context, card: PaymentCard): Intent {
            return Intent(context, EditCardDetailActivity::class.java).apply {
                putExtra("current_card", card)
            }
        }
    }
}
