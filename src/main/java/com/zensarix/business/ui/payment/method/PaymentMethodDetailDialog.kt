/*
 * Shows the details of one saved payment card or pay platform and lets the user make it the
 * primary method or delete it. newInstance packs the card into the arguments, and initView reads
 * it back, renders it, wires the two buttons and subscribes to the activity-scoped PayViewModel.
 * Deletion reads the cached user's wallet. When the card is the only one, it first runs three
 * blocking checks in a fixed order. Otherwise it goes straight to a confirmation dialog whose
 * positive button calls the view model. Success events refresh the wallet from cache and close the
 * dialog, and the loading flag shows or hides a child loading dialog.
 */
package com.zensarix.business.ui.payment.method

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.User
import com.zensarix.business.ui.payment.OutstandingPaymentActivity
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.AlertDialogFactory
import com.zensarix.business.view.fragment.BaseDialogFragment
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.PayViewModel
import com.zensarix.business.viewmodels.UserViewModel
import databinding.DialogPaymentMethodDetailBinding
import com.zensarix.business.util.StringUtils
import kotlin.math.abs

class PaymentMethodDetailDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(card: PaymentCard): PaymentMethodDetailDialog {
            return PaymentMethodDetailDialog().apply {
                // This key must match the one initView reads, and the card must be Serializable
                // because it is read back with getSerializable.
                arguments = bundleOf("PARAM_PAYMENT_METHOD" to card)
            }
        }
    }

    /**
     * Set only in initView when the argument is present; without it no click listeners are
     * attached, so the methods that read this field cannot run uninitialized.
     */
    private lateinit var paymentCard: PaymentCard
    /**
     * requireView throws if the view does not exist yet or is already destroyed, so the first
     * access must come after the view is created.
     */
    private val binding by lazy {
        DialogPaymentMethodDetailBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }
    /**
     * Both view models are scoped to the host activity, so they are the same instances the
     * activity and its other fragments use.
     */
    private val payViewModel by activityViewModels<PayViewModel>()
    private val userViewModel by activityViewModels<UserViewModel>()

    private var loadingDialog: LoadingDotDialog? = null

    private fun deletePaymentCard() {
        // Returns when no user is cached; user stays nullable in type, hence the safe calls below.
        val user: User? = SharedPreferenceMgr.instance.user ?: return
        val cards = user?.wallet?.cards
        // A wallet holding exactly one card gives 1 and marks it as the last card. A null wallet
        // or card list gives 0, so no blocking checks run.
        val cardSize = if (user?.wallet != null && cards != null) cards.size else 0
        val deleteLastCard = cardSize == 1

        // Removing the only card is refused while money or orders are outstanding or a trip is running
        if (deleteLastCard) {
            // The first check that returns true shows its own dialog and stops; the later checks
            // are not evaluated.
            if (blockIfNegativeBalance(user)) return
            if (blockIfPendingOrders()) return
            if (blockIfOnTrip()) return
        }

        showDeleteCardDialog(paymentCard, deleteLastCard)
    }

    private fun observeViewModels() {
        // Both success events refresh the wallet cache before closing, so the screen underneath
        // shows the new state.
        observe(payViewModel.primaryUpdated) {
            refreshUser()
            dismiss()
        }
        observe(payViewModel.cardDeleted) {
            refreshUser()
            dismiss()
        }
        observe(payViewModel.errors) {
            (requireActivity() as? BaseActivity)?.handleApiError(error = it)
        }
        observe(payViewModel.loading) { loading ->
            if (loading) {
                // Any existing loading dialog is dismissed before a new one is made, so repeated
                // true values do not stack dialogs.
                loadingDialog?.dismiss()
                loadingDialog = LoadingDotDialog.create()
                loadingDialog?.show(childFragmentManager, "LoadingDotDialog")
            } else {
                loadingDialog?.dismiss()
            }
        }
    }

    private fun refreshUser() {
        userViewModel.refreshWalletFromCache()
    }

    private fun renderPaymentCard(paymentCard: PaymentCard) {
        // An empty platform means an ordinary card shown by brand and last four digits. If a
        // platform is set but the lookup returns null, the icon and text keep their layout
        // defaults.
        if (StringUtils.isEmpty(paymentCard.platform)) {
            binding.cardNumber.text = getString(R.string.format_card_number, paymentCard.last4)
            binding.cardIcon.setImageResource(CurrencyFormatter.getBrandIcon(paymentCard.brand))
        } else {
            val pp = CurrencyFormatter.getPayPlatform(paymentCard.platform)
            if (pp != null) {
                binding.cardIcon.setImageResource(pp.icon)
                binding.cardNumber.text = pp.displayName
            }
        }

        binding.cardPrimary.visibility = if(paymentCard.primary) View.VISIBLE else View.GONE
        binding.expiredBadge.visibility = if (paymentCard.expired) View.VISIBLE else View.GONE

        // A card that is already primary, or is expired, cannot be set as primary; for example, an
        // expired non-primary card still gets a disabled button.
        binding.setAsPrimary.isEnabled = !paymentCard.primary && !paymentCard.expired

        binding.setAsPrimary.setOnSafeClickListener { setAsPrimary() }
        binding.deletePaymentMethod.setOnSafeClickListener { deletePaymentCard() }
    }

    private fun showDeleteCardDialog(paymentCard: PaymentCard, lastCard: Boolean) {
        AlertDialogFactory.Builder(requireActivity()).apply {
            setTitle(R.string.title_confirm_delete_card)
            setMessage(
                if (lastCard) {
                    R.string.msg_confirm_delete_card_last_card
                } else {
                    R.string.msg_confirm_delete_card
                }
            )
            // Only starts the request; the outcome comes back through the cardDeleted, errors and
            // loading observers.
            setPositiveButton(getString(R.string.action_remove)) {
                payViewModel.deleteCard(paymentCard)
            }
            setNegativeButton(getString(R.string.action_keep)) {
                AnalyticsTracker2.trackEvent("Payment CardDetailDelete Cancel Clicked")
                LeanplumMgr.getLazyInstance().track("click_wallet_delete_card_cancelled")
            }
        }.create().show()
    }

    private fun setAsPrimary() {
        payViewModel.updatePrimaryPayment(paymentCard)
    }

    private fun blockIfOnTrip(): Boolean {
        if (TripHelper.hasTrip()) {
            LeanplumMgr.getLazyInstance().track("click_wallet_delete_card_rejected")
            AnalyticsTracker2.trackEvent("Payment CardDetail Delete Failed")
            HomeDialogManager.showOngoingTripCardRemovalDialog(requireActivity())
            return true
        }
        return false
    }

    private fun blockIfNegativeBalance(user: User?): Boolean {
        val cash = user?.wallet?.cash ?: 0.0
        // The limit is compared as a negative bound. For example, with a limit of 5.0, cash of
        // -5.0 is blocked and -4.99 is allowed, and the blocked case passes 5.0 to the outstanding
        // payment screen.
        val outstandingThreshold = AppSettings2.getInstance().negativeBalanceLimit

        if (cash <= -outstandingThreshold) {
            LeanplumMgr.getLazyInstance().track("click_wallet_delete_card_rejected")
            AnalyticsTracker2.trackEvent("Payment CardDetail Delete Failed")
            HomeDialogManager.showRemovingCardWithOutstandingPaymentDialog(requireActivity()) {
                startActivity(OutstandingPaymentActivity.createIntent(requireActivity(),
                    abs(cash)
                ))
            }
            return true
        }

        return false
    }

    private fun blockIfPendingOrders(): Boolean {
        val pendingOrderIdList = SharedPreferenceMgr.instance.getPendingOrdersIdList()

        // With more than one pending order the dialog opens trip history; with exactly one it
        // opens that order's receipt.
        if (!pendingOrderIdList.isNullOrEmpty()) {
            LeanplumMgr.getLazyInstance().track("click_wallet_delete_card_rejected")
            AnalyticsTracker2.trackEvent("Payment CardDetail Delete Failed")
            HomeDialogManager.showRemovingCardWithPendingOrderDialog(requireActivity()) { _ ->
                if (pendingOrderIdList.size > 1) {
                    startActivity(TripHistoryActivity.createIntent(requireActivity()))
                } else {
                    pendingOrderIdList.firstOrNull()?.let { orderId ->
                        startActivity(TripReceiptActivity.createIntent(requireActivity(), orderId))
                    }
                }
            }
            return true
        }

        return false
    }

    override fun getLayoutResId(): Int = R.layout.dialog_payment_method_detail

    override fun initView(savedInstanceState: Bundle?) {
        LeanplumMgr.getLazyInstance().track("card_detail_screen")
        AnalyticsTracker2.trackEvent("Payment CardDetail Viewed")

        arguments?.let { args ->
            val selectedPaymentMethod: PaymentCard? = if (DeviceInfo.isAtLeastTiramisu()) {
                if (args.containsKey("PARAM_PAYMENT_METHOD")) {
                    args.getSerializable("PARAM_PAYMENT_METHOD", PaymentCard::class.java)
                } else {
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                if (args.containsKey("PARAM_PAYMENT_METHOD")) {
                    args.getSerializable("PARAM_PAYMENT_METHOD") as? PaymentCard
                } else {
                    null
                }
            }
            // Nothing is rendered and no observers are registered when the argument is missing or
            // not a PaymentCard.
            selectedPaymentMethod?.let {
                paymentCard = it
                renderPaymentCard(paymentCard)
                observeViewModels()
            }
        }
    }
}
