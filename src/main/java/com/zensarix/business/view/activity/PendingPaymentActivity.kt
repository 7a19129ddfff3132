/*
 * Shows an amount the user still owes and lets them go on to pay it, for two cases chosen by the
 * ProductType extra: an unpaid order or a negative wallet balance. On the order path, init asks
 * the presenter to load the order by id. The presenter later calls showOrder, which fills the
 * amount, item list and fee rows and may open the auto-end and payment-failed dialogs. When the
 * presenter calls showOrderPaid instead, the stored pending ids are cleared and the success screen
 * opens. On the wallet path, init fills the same views from the amount extra alone. Pay now hands
 * the amount to ConfirmPaymentActivity and closes this screen.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.model.Country
import com.zensarix.business.model.Order
import com.zensarix.business.model.OrderDetail
import com.zensarix.business.model.OrderDetailItem
import com.zensarix.business.presenter.PendingPaymentPresenter
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.OrderUtils
import com.zensarix.business.util.ProductType
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.adapter.OrderItemAdapter
import com.zensarix.business.view.fragment.CommonDialog
import com.zensarix.business.view.fragment.ForceEndTripMode
import com.zensarix.business.view.fragment.ForceEndTripReminderDialog

/**
 * File-private extra keys; PaymentSuccessActivity has its own KEY_AMOUNT.
 */
private const val PARAM_AMOUNT = "amount"
/**
 * Read by init and written by getIntentByPendingOrderId.
 */
private const val PARAM_ORDER_ID = "orderId"
/**
 * Holds the ProductType that picks the order or wallet path.
 */
private const val PARAM_TYPE = "type"

/**
 * 负责负钱包显示用的界面，和 负订单显示用的界面
 * 在负钱包下，界面上是没有订单中心的订单，所有的详情显示都非常简单
 */
class PendingPaymentActivity : BaseActivity(), PendingPaymentPresenter.PendingPaymentView {

    private val layoutResId: Int = R.layout.activity_pending_payment
    private var presenter: PendingPaymentPresenter? = null
    private val country: Country? = CountryMgr.getInstance().currentCountry
    /**
     * Read with -1 when the extra is absent, as on wallet intents.
     */
    private var orderId: Long? = null
    /**
     * Holds the positive amount owed on the wallet path. Order intents carry no amount, so it
     * reads 0.0 there.
     */
    private var negativeBalance: Double? = null
    /**
     * Set from the loaded order's detail. Pay now for an order does nothing while it is null.
     */
    private var creditAmount: Double? = null
    /**
     * Set in init by a direct cast of the extra, so every intent must carry a type before any
     * click handler reads it.
     */
    private lateinit var type: ProductType
    private var order: Order? = null
    /**
     * Kept so that a tap on the failed message can show the same dialog again without rebuilding
     * it.
     */
    private var paymentFailedDialog: CommonDialog.Builder? = null
    @BindView(R.id.root_pending_payment)
    lateinit var rootView: LinearLayout
    @BindView(R.id.tx_order_amount)
    lateinit var txOrderAmount: TextView
    @BindView(R.id.card_trip_detail)
    lateinit var tripDetailCard: View
    @BindView(R.id.order_recycler_view)
    lateinit var orderRecyclerView: RecyclerView
    @BindView(R.id.tx_payment_title)
    lateinit var txPaymentTitle: TextView
    @BindView(R.id.tx_trip_subtotal)
    lateinit var txSubtotal: TextView
    @BindView(R.id.tx_adjust_subtotal)
    lateinit var txAdjustAmount: TextView
    @BindView(R.id.view_detail_bottom)
    lateinit var bottomDetailView: View
    @BindView(R.id.view_adjust_amount)
    lateinit var viewAdjustAmount: View
    @BindView(R.id.label_adjust_reminder)
    lateinit var labelAdjustReminder: TextView
    @BindView(R.id.view_convenience_fee)
    lateinit var convenienceFeeView: View
    @BindView(R.id.tx_convenience_fee_amount)
    lateinit var txConvenienceFee: TextView
    @BindView(R.id.tv_contact_service)
    lateinit var contactService: TextView
    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun getPresenter(): Presenter<*>? {
        if (presenter == null)
            presenter = PendingPaymentPresenter(this)
        return presenter
    }

    override fun initWindow() {

        // Both modes always show the up button.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun init() {

        type = intent.getSerializableExtra(PARAM_TYPE) as ProductType
        orderId = intent?.getLongExtra(PARAM_ORDER_ID, -1)
        negativeBalance = intent?.getDoubleExtra(PARAM_AMOUNT, 0.0)
        // An identity comparison works for enum constants, since each constant exists only once.
        if (type === ProductType.ORDER) {
            presenter?.loadOrderDetailById(orderId ?: throw NullPointerException())
        } else {
            initNegativeAmountView()
        }
    }

    private fun initNegativeAmountView() {

        // Each path makes the root visible itself once its data is in place.
        rootView.visibility = View.VISIBLE
        bottomDetailView.visibility = View.GONE
        tripDetailCard.visibility = View.GONE
        orderRecyclerView.visibility = View.GONE

        // One string fills both the header amount and the subtotal, so a balance of 3.5 shows the
        // same formatted value twice.
        val negativeBalanceString = getString(R.string.balance_format_decimal, country?.currencySymbol, negativeBalance)
        txPaymentTitle.text = getString(R.string.label_negative_balance)
        txOrderAmount.text = negativeBalanceString
        txSubtotal.text = negativeBalanceString
    }

    private fun renderOrderItemList(orderItems: List<OrderDetailItem>) {

        orderRecyclerView.visibility = View.VISIBLE
        orderRecyclerView.setHasFixedSize(true)
        orderRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = OrderItemAdapter().apply { submitList(orderItems) }
        orderRecyclerView.adapter = adapter
    }

    override fun showOrder(order: Order) {

        this.order = order
        rootView.visibility = View.VISIBLE
        tripDetailCard.visibility = View.VISIBLE
        creditAmount = order.detail?.creditAmount
        // The amount due is the detail's credit amount, not the order total. A missing detail
        // leaves it null.
        txOrderAmount.text = getString(R.string.balance_format_decimal, country?.currencySymbol, creditAmount)
        txSubtotal.text = getString(R.string.balance_format_decimal, country?.currencySymbol, order.detail?.subtotal)

        // Items are built only when both a currency symbol and a detail exist. If either is null,
        // orderItems is null and the next line throws NullPointerException.
        val orderItems = country?.currencySymbol?.let { order.detail?.let { detail -> OrderUtils.generateOrderItemByDetail(this, it, detail) } }
        renderOrderItemList(orderItems ?: throw NullPointerException())
        renderOrderBottomView(order.detail)
        showAutoEndTripDialog(order)
        // Both dialogs can open from the same load. The failed-payment one is also stored for
        // later taps.
        showAutoPaymentFailedDialog(order)
    }

    private fun showAutoPaymentFailedDialog(order: Order) {
        // Only an order carrying a failure message raises this dialog, and its OK button just
        // dismisses it.
        if (order.payFailedMsg != null) {
            paymentFailedDialog = CommonDialog.Builder(this)
                    .setTitleRes(R.string.msg_comfirm_payment_failed)
                    .setMessage(order.payFailedMsg)
                    .setPositiveButton(getString(R.string.label_ok), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .bindAll()
            paymentFailedDialog?.show()
        }
    }

    private fun showAutoEndTripDialog(order: Order) {

        val auto = order.trip?.autoEnd
        if (auto != null && auto) {
            val fragment = ForceEndTripReminderDialog()
            val bundle = Bundle()
            bundle.putSerializable("FORCE_END_TRIP_MODE", ForceEndTripMode.FORCE_END_AUTO)
            fragment.arguments = bundle
            fragment.show(supportFragmentManager, "AutoEndTripReminderDialog")
        }
    }

    private fun renderOrderBottomView(orderDetail: OrderDetail?) {

        // Only strictly positive values show a row. With neither value, the whole bottom block
        // hides and the method returns early. Unlike the success screen, there is no refund row.
        val convenienceFeeVisiable = (orderDetail?.convenienceFee ?: 0.0) > 0
        val adjustReminderVisiable = (orderDetail?.adjustOff ?: 0.0) > 0
        if (convenienceFeeVisiable || adjustReminderVisiable) {
            bottomDetailView.visibility = View.VISIBLE
        } else {
            bottomDetailView.visibility = View.GONE
            return
        }
        if (convenienceFeeVisiable) {
            convenienceFeeView.visibility = View.VISIBLE
            txConvenienceFee.text = getString(R.string.balance_format_decimal, country?.currencySymbol, orderDetail?.convenienceFee)
        } else {
            convenienceFeeView.visibility = View.GONE
        }
        if (adjustReminderVisiable) {
            viewAdjustAmount.visibility = View.VISIBLE
            labelAdjustReminder.visibility = View.VISIBLE
            txAdjustAmount.text = getString(R.string.minus_balance_format_decimal, country?.currencySymbol, orderDetail?.adjustOff)
        } else {
            viewAdjustAmount.visibility = View.GONE
            labelAdjustReminder.visibility = View.GONE
        }
    }

    @OnClick(R.id.btn_pay_now)
    fun onPayNowClicked() {

        // Each type needs its own amount to be present; otherwise the tap is ignored and the
        // screen stays open. finish runs right after the confirm screen starts, so back does not
        // return here.
        if (type === ProductType.ORDER && creditAmount != null) {
            startActivity(ConfirmPaymentActivity.getOrderIntentToMe(this, orderId, creditAmount))
            finish()
        } else if (type === ProductType.WALLET && negativeBalance != null) {
            startActivity(ConfirmPaymentActivity.getWalletIntentToMe(this, negativeBalance))
            finish()
        }
    }

    @OnClick(R.id.card_trip_detail)
    fun onTripDetailClicked() {
        val forceEnd = order?.trip?.forceEnd
        val autoEnd: Boolean? = order?.trip?.autoEnd
        // If either flag is true, the reminder opens in mixed mode, and a null autoEnd is passed
        // as false.
        if ((forceEnd != null && forceEnd) || (autoEnd != null && autoEnd)) {
            val fragment = ForceEndTripReminderDialog()
            val bundle = Bundle()
            bundle.putSerializable("FORCE_END_TRIP_MODE", ForceEndTripMode.FORCE_END_MIX)
            bundle.putBoolean("FORCE_END_TRIP_AUTO", autoEnd ?: false)
            fragment.arguments = bundle
            fragment.show(supportFragmentManager, "forceEndTripReminderDialog")

        } else if (orderId != null) {
            // Always passes false as the history flag.
            startActivity(TripDetailActivity.getIntentToMe(this, orderId?:throw NullPointerException(), null, false))
        }

    }

    @OnClick(R.id.tv_contact_service)
    fun onContactServiceClicked() {
        val user = SharedPreferenceMgr.getInstance().user
        if (TextUtils.isEmpty(user?.email)) {
            startActivity(UpdateEmailActivity.getIntentToMe(this, "feedback"))
        } else {
            startActivity(FeedbackActivity.createIntent(this))
        }
    }

    @OnClick(R.id.tx_payment_failed_message)
    fun onPaymentFailedClicked() {
        // Reuses the dialog built at load time. If there is none, it builds one only when the
        // order has a failure message.
        if (paymentFailedDialog != null) {
            paymentFailedDialog?.show()
        } else {
            if (this.order?.payFailedMsg != null) {
                paymentFailedDialog = CommonDialog.Builder(this)
                        .setTitleRes(R.string.msg_comfirm_payment_failed)
                        .setMessage(this.order?.payFailedMsg ?: throw NullPointerException())
                        .setPositiveButton(getString(R.string.label_ok))
                        .bindAll()
                paymentFailedDialog?.show()
            }
        }
    }

    override fun showOrderPaid(order: Order) {
        // Clears the whole stored pending id list, not just this order's id, before showing the
        // success screen for the paid order.
        SharedPreferenceMgr.getInstance().setPendingOrdersIdList(null)
        startActivity(PaymentSuccessActivity.getIntentByOrder(this, order))
        finish()
    }

    companion object {

        /**
         * Produces an intent for the order path; init then loads this id through the presenter.
         */
        fun getIntentByPendingOrderId(context: Context, orderId: Long): Intent {
            val intent = Intent(context, PendingPaymentActivity::class.java)
            intent.putExtra(PARAM_TYPE, ProductType.ORDER)
            intent.putExtra(PARAM_ORDER_ID, orderId)
            return intent
        }

        /**
         * Produces an intent for the wallet path. The amount should be the positive sum owed, as
         * needTopUp in the scan screens passes it.
         */
        fun getIntentByNegativeBalance(context: Context, amount: Double): Intent {
            val intent = Intent(context, PendingPaymentActivity::class.java)
            intent.putExtra(PARAM_TYPE, ProductType.WALLET)
            intent.putExtra(PARAM_AMOUNT, amount)
            return intent
        }
    }

    override fun getScreenName(): String {
        return "pending_payment_screen"
    }
}
