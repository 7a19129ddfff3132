/*
 * Shows the result of a payment, either as a full order breakdown or as a bare amount, and also
 * serves as the order detail screen for history orders. The launching intent decides the mode: the
 * companion factories put in either a serialized Order or a plain amount, plus an optional Alipay
 * id or a history flag. initWindow reads the history flag to set the up button and title, and the
 * same flag later hides the pass promotion and is passed on to trip details. init calls showOrder
 * when an order is present and initSimpleOrderView otherwise. showOrder fills the paid amount, the
 * auto-end dialog, the item list and the fee rows, and all money texts share the currency symbol
 * of the country captured at construction.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.model.Country
import com.zensarix.business.model.Order
import com.zensarix.business.model.OrderDetailItem
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.OrderUtils
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.adapter.OrderItemAdapter
import com.zensarix.business.view.fragment.ForceEndTripMode
import com.zensarix.business.view.fragment.ForceEndTripReminderDialog

import java.io.Serializable

class PaymentSuccessActivity : BaseActivity() {
    @BindView(R.id.card_trip_detail)
    lateinit var tripDetailCard: View
    @BindView(R.id.view_order_detail)
    lateinit var orderDetailView: View
    @BindView(R.id.order_recycler_view)
    lateinit var orderRecyclerView: RecyclerView
    @BindView(R.id.view_convenience_fee)
    lateinit var convenienceFeeView: View
    @BindView(R.id.view_refund_amount)
    lateinit var refundView: View
    @BindView(R.id.view_adjust_amount)
    lateinit var viewAdjustAmount: View
    @BindView(R.id.view_detail_bottom)
    lateinit var bottomDetailView: View
    @BindView(R.id.label_adjust_reminder)
    lateinit var labelAdjustReminder: TextView
    @BindView(R.id.tx_trip_subtotal)
    lateinit var txSubtotal: TextView
    @BindView(R.id.tx_order_amount)
    lateinit var txOrderAmount: TextView
    @BindView(R.id.tx_paid_status)
    lateinit var txPaidStatus: TextView
    @BindView(R.id.tx_convenience_fee_amount)
    lateinit var txConvenienceFee: TextView
    @BindView(R.id.tx_refund_amount)
    lateinit var txRefundAmount: TextView
    @BindView(R.id.tx_adjust_subtotal)
    lateinit var txAdjustAmount: TextView
    @BindView(R.id.view_promotion_divider)
    lateinit var promotionDividerView: View
    @BindView(R.id.tv_success_contact_service)
    lateinit var txContactService: TextView
    @BindView(R.id.view_pass_promotion)
    lateinit var viewPassPromotion: View

    /**
     * Null when the intent came from getIntentByAmount; then only orderAmount is shown.
     */
    private var order: Order? = null
    /**
     * Reads 0.0 when the extra is absent, which is the case for order-based intents.
     */
    private var orderAmount: Double? = null
    /**
     * Set only by the two non-history factories. Any non-null value makes the paid status read as
     * Alipay.
     */
    private var alipayId: String? = null

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun getScreenName(): String {
        return "order_pay_success_screen"
    }

    override fun getPresenter(): Presenter<*>? {
        return null
    }

    override fun initWindow() {
        // An absent extra means false, so only getIntentByHistoryOrder turns on the up button and
        // the order detail title.
        isHistoryOrder = intent.getBooleanExtra(KEY_HISTORY_ORDER, false)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(isHistoryOrder!!)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(isHistoryOrder!!)
        }
        setTitle(if (isHistoryOrder == true) R.string.title_order_detail else R.string.title_payment_success)
    }

    override fun init() {
        order = intent.getSerializableExtra(KEY_ORDER) as Order?
        orderAmount = intent.getDoubleExtra(KEY_AMOUNT, 0.0)
        alipayId = intent.getStringExtra(KEY_ALIPAY_ID)
        if (order == null) {
            initSimpleOrderView()
        } else {
            showOrder(order!!)
        }
        // Runs on both paths, because the promotion depends only on the stored user and the
        // history flag.
        initPromotionView()
    }

    private fun initPromotionView() {
        val user = SharedPreferenceMgr.getInstance().user
        // With no stored user, the promotion and divider keep their layout visibility.
        if (user == null) {
            return
        }
        // The promotion and its divider show only for a user without a valid pass on a fresh
        // payment. History orders never show them.
        if (!user.hasValidPass() && isHistoryOrder != true) {
            viewPassPromotion.visibility = View.VISIBLE
            promotionDividerView.visibility = View.VISIBLE
        } else {
            viewPassPromotion.visibility = View.GONE
            promotionDividerView.visibility = View.GONE
        }
    }

    private fun renderOrderItemList(itemList: List<OrderDetailItem>) {
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        orderRecyclerView.setHasFixedSize(true)
        orderRecyclerView.layoutManager = LinearLayoutManager(this)
        orderRecyclerView.adapter = OrderItemAdapter().apply { submitList(itemList) }
    }

    private fun showOrder(order: Order) {
        renderOrderAmount(order)
        // The auto-end dialog opens as soon as the order arrives, before the detail views are
        // filled.
        showAutoEndTripDialog(order)
        // Trip detail
        tripDetailCard.visibility = View.VISIBLE
        // Without a detail the breakdown is hidden, but the trip card stays visible and the amount
        // and status are still set.
        if (order.detail == null) {
            orderDetailView.visibility = View.GONE
        } else {
            orderDetailView.visibility = View.VISIBLE
            txSubtotal.text = getString(R.string.balance_format_decimal,
                    country?.currencySymbol, order.detail.subtotal)
            renderOrderItemList(OrderUtils.generateOrderItemByDetail(this,
                    country?.currencySymbol!!, order.detail))
            renderOrderBottomView(order)
        }
    }

    private fun showAutoEndTripDialog(order: Order?) {
        val autoEnd = order?.trip?.autoEnd
        // Only a true autoEnd shows the dialog; null or false skips it.
        if (autoEnd != null && autoEnd) {
            val dialog = ForceEndTripReminderDialog()
            val bundle = Bundle()
            bundle.putSerializable("FORCE_END_TRIP_MODE", ForceEndTripMode.FORCE_END_AUTO)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "AutoEndTripReminderDialog")
        }
    }

    private fun renderOrderAmount(order: Order) {
        txOrderAmount.text = getString(R.string.balance_format_decimal,
                country?.currencySymbol, order.finalAmount)
        // Branches are tried in order and the first match sets the text. Example: no Alipay id,
        // amount 12.0, creditAmount 0.0 and walletAmount 12.0 reads as paid by balance. With a
        // non-zero amount and both credit and wallet at 0.0, no branch matches and the status
        // keeps its layout text.
        when {
            alipayId != null || order.payMethod == "STRIPE_ALIPAY" -> txPaidStatus.text = getString(R.string.label_paid_by_alipay)
            order.amount == 0.0 || order.detail == null -> txPaidStatus.text = getString(R.string.label_paid)
            order.detail.creditAmount != 0.0 -> txPaidStatus.text = getString(R.string.label_paid_by_card)
            order.detail.walletAmount != 0.0 -> txPaidStatus.text = getString(R.string.label_paid_by_balance)
        }
    }

    private fun initSimpleOrderView() {
        orderDetailView.visibility = View.GONE
        tripDetailCard.visibility = View.GONE
        txOrderAmount.text = getString(R.string.balance_format_decimal,
                country?.currencySymbol, orderAmount)
        // Reached only when order is null, so without an Alipay id the status reads as paid by
        // card.
        txPaidStatus.text = when {
            alipayId != null -> getString(R.string.label_paid_by_alipay)
            order?.payMethod != "STRIPE_ALIPAY" -> getString(R.string.label_paid_by_card)
            else -> getString(R.string.label_paid_by_alipay)
        }
    }

    private fun renderOrderBottomView(order: Order?) {
        val detail = order?.detail
        // Each extra row shows only for a strictly positive value, and null counts as 0.0.
        // Example: convenienceFee 0.5, adjustOff null and refundAmount 0.0 show the bottom block
        // with only the fee row.
        val hasConvenienceFee = (detail?.convenienceFee ?: 0.0) > 0
        val hasAdjust = (detail?.adjustOff ?: 0.0) > 0
        val hasRefund = (order?.refundAmount ?: 0.0) > 0
        if (!hasConvenienceFee && !hasAdjust && !hasRefund) {
            bottomDetailView.visibility = View.GONE
        } else {
            bottomDetailView.visibility = View.VISIBLE
            if (hasConvenienceFee) {
                convenienceFeeView.visibility = View.VISIBLE
                txConvenienceFee.text = getString(R.string.balance_format_decimal,
                        country?.currencySymbol, detail?.convenienceFee)
            } else {
                convenienceFeeView.visibility = View.GONE
            }
            if (hasAdjust) {
                viewAdjustAmount.visibility = View.VISIBLE
                labelAdjustReminder.visibility = View.VISIBLE
                // Adjustments and refunds use the minus format, while the fee uses the plain one.
                txAdjustAmount.text = getString(R.string.minus_balance_format_decimal,
                        country?.currencySymbol, detail?.adjustOff)
            } else {
                viewAdjustAmount.visibility = View.GONE
                labelAdjustReminder.visibility = View.GONE
            }
            if (hasRefund) {
                refundView.visibility = View.VISIBLE
                txRefundAmount.text = getString(R.string.minus_balance_format_decimal,
                        country?.currencySymbol, order?.refundAmount)
            } else {
                refundView.visibility = View.GONE
            }
        }
    }

    @OnClick(R.id.card_trip_detail)
    fun onTripDetailClicked() {
        val forceEnd = order?.trip?.forceEnd
        val autoEnd = order?.trip?.autoEnd
        // If either flag is true, the reminder opens in mixed mode instead of trip details, with
        // autoEnd passed as the boolean argument.
        if (forceEnd != null && forceEnd || autoEnd != null && autoEnd) {
            val dialog = ForceEndTripReminderDialog()
            val bundle = Bundle()
            bundle.putSerializable("FORCE_END_TRIP_MODE", ForceEndTripMode.FORCE_END_MIX)
            bundle.putBoolean("FORCE_END_TRIP_AUTO", autoEnd!!)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "forceEndTripReminderDialog")
        } else if (order != null) {
            // The order id is passed as the trip id, together with the history flag.
            val tripId = order!!.id
            startActivity(TripDetailActivity.getIntentToMe(this, tripId, null, isHistoryOrder!!))
        }
    }

    @OnClick(R.id.view_pass_promotion)
    fun onBuyPassClicked() {
        startActivity(SubscriptionActivity.createIntent(this))
    }

    @OnClick(R.id.tv_success_contact_service)
    fun onContactServiceClicked() {
        val user = SharedPreferenceMgr.getInstance().user
        // Unlike the settings screen, this opens the email update screen without the extra
        // boolean.
        if (TextUtils.isEmpty(user?.email)) {
            startActivity(UpdateEmailActivity.getIntentToMe(this,
                    "feedback"))
        } else {
            startActivity(FeedbackActivity.createIntent(this))
        }
    }

    /**
     * Declared after the methods, but initialized with the object, before any lifecycle callback
     * reads it.
     */
    private var isHistoryOrder: Boolean? = false
    private val layoutResId: Int = R.layout.activity_payment_success

    companion object {
        private const val KEY_ORDER = "order"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_ALIPAY_ID = "alipayId"
        private const val KEY_HISTORY_ORDER = "historyOrder"
        /**
         * Leaves the history flag unset, so the result is shown as a fresh payment.
         */
        fun getIntentByOrder(context: Context, order: Order, alipayId: String? = null): Intent {
            val intent = Intent(context, PaymentSuccessActivity::class.java)
            intent.putExtra(KEY_ORDER, order as Serializable)
            intent.putExtra(KEY_ALIPAY_ID, alipayId)
            return intent
        }

        /**
         * Carries no order, so init takes the simple view path.
         */
        fun getIntentByAmount(context: Context, amount: Double, alipayId: String? = null): Intent {
            val intent = Intent(context, PaymentSuccessActivity::class.java)
            intent.putExtra(KEY_AMOUNT, amount)
            intent.putExtra(KEY_ALIPAY_ID, alipayId)
            return intent
        }

        /**
         * Carries no Alipay id, so the paid status comes from the order's pay method and detail.
         */
        fun getIntentByHistoryOrder(context: Context, order: Order): Intent {
            val intent = Intent(context, PaymentSuccessActivity::class.java)
            intent.putExtra(KEY_ORDER, order as Serializable)
            intent.putExtra(KEY_HISTORY_ORDER, true)
            return intent
        }
    }

    /**
     * Captured once at construction; every money text on this screen reads its symbol from it.
     */
    private val country: Country? = CountryMgr.getInstance().currentCountry
}
