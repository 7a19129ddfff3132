/*
 * Shows the payment breakdown of an order through a data-binding layout that is inflated and
 * attached to this view at construction. bindOrder sets the order, a fare note and a payment label
 * on the binding, then fills the order-item list from the order detail.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import com.zensarix.business.model.OrderDetail
import com.zensarix.business.view.adapter.OrderItemAdapter
import com.zensarix.business.model.PayMethod
import com.zensarix.business.util.OrderUtils
import com.zensarix.business.util.SessionManager
import databinding.TripPaymentDetailBinding

class TripDetailPaymentDetail @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The adapter is created on the first bindOrder call, and the same instance is reused on later
     * calls.
     */
    private val orderItemAdapterLazy = lazy { OrderItemAdapter() }
    private val orderItemAdapter by orderItemAdapterLazy

    /** The rows of the older ButterKnife layout; TripDetailPaymentDetail_ViewBinding fills them. */
    lateinit var orderRecyclerView: RecyclerView
    lateinit var txOrderAmount: TextView
    lateinit var txPaidStatus: TextView
    lateinit var txSubtotal: TextView
    lateinit var convenienceFeeView: View
    lateinit var txConvenienceFee: TextView
    lateinit var txAdjustAmount: TextView
    lateinit var viewAdjustAmount: View
    lateinit var labelAdjustReminder: TextView
    lateinit var refundView: View
    lateinit var txRefundAmount: TextView
    lateinit var txSubTotalDesc: TextView
    lateinit var viewHelmetReplacementFee: View
    lateinit var txHelmetReplacementFee: TextView
    lateinit var txPrimaryPaymentFailed: TextView
    lateinit var groupRideDepositView: View
    lateinit var txGroupRideDeposit: TextView
    lateinit var groupRideDepositPaymentView: View
    lateinit var txGroupRideDepositPayment: TextView
    lateinit var groupRideDepositRefoundView: View
    lateinit var txGroupRideDepositRefound: TextView
    private val binding: TripPaymentDetailBinding = TripPaymentDetailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pending takes priority over the payment method. The result is null only when there is no
     * method and the order is not pending. Methods are matched by PayMethod enum name, and any
     * name not listed falls back to the card label.
     */
    private fun getPaymentLabel(order: Order) = order.run {
        if (payMethod == null && !isPending) null else context.getString(
                when {
                    isPending -> R.string.label_payment_pending
                    payMethod == PayMethod.LINEPAY.name -> R.string.label_paid_linepay
                    payMethod == PayMethod.WALLET.name -> R.string.label_paid_by_balance
                    payMethod == PayMethod.PAYPAL.name -> R.string.label_paid_paypal
                    payMethod == PayMethod.STRIPE_GOOGLEPAY.name -> R.string.label_paid_googlepay
                    payMethod == PayMethod.STRIPE_APPLEPAY.name -> R.string.label_paid_applepay
                    else -> R.string.label_paid_by_card
                }
        )
    }

    /**
     * VIP takes priority over a short trip; a null detail, or one with neither flag set, gives
     * null.
     */
    private fun getFareNote(detail: OrderDetail?) = detail?.run {
        if (vip) context.getString(R.string.label_vip_fare_waived) else if (shortTrip) context.getString(R.string.msg_short_trip) else null
    }

    fun bindOrder(order: Order) {
        binding.order = order
        binding.fareNote = getFareNote(order.detail)
        binding.paymentLabel = getPaymentLabel(order)
        binding.rvOrderItems.apply {
            // The layout manager is recreated on every call, replacing the previous one.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = orderItemAdapter
        }
        // Items are submitted only when a detail exists. With a null detail, the adapter keeps
        // whatever list it had from an earlier order.
        order.detail?.also { orderItemAdapter.submitList(OrderUtils.generateOrderItemByDetail(context, SessionManager.getCurrencySymbol(), it)) }
    }
}
