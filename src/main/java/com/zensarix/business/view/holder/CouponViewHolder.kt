/*
 * Fills one coupon row with its expiry date, value, name and status, and forwards row taps to an
 * optional listener. bindCoupon keeps the coupon so onCouponItemClick can pass it on. Before any
 * bind the listener receives null, and with no listener a tap does nothing.
 */
package com.zensarix.business.view.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.Coupon
import com.zensarix.business.view.adapter.CouponClickListener
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.DateFormatter

class CouponViewHolder(itemView: View, private val listener: CouponClickListener? = null) :
        RecyclerView.ViewHolder(itemView) {

    private val context = itemView.context
    private var coupon: Coupon? = null

    @BindView(R.id.tv_coupon_value)
    lateinit var txCouponValue: TextView

    @BindView(R.id.tv_coupon_name)
    lateinit var txCouponName: TextView

    @BindView(R.id.tv_coupon_expire_date)
    lateinit var txExpiryDate: TextView

    @BindView(R.id.tv_coupon_status)
    lateinit var txCouponStatus: TextView


    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindCoupon(coupon: Coupon) {
        this.coupon = coupon
        // When there is no expiry date, the expiry text is cleared.
        txExpiryDate.text = ""
        coupon.expiredAt?.run {
            txExpiryDate.text = context.getString(R.string.format_expire_date_at, DateFormatter.format(this, DateFormatter.expiryDateFormat()))
        }

        // A non-zero discount is shown as 100 minus the discount, so a discount of 20 passes 80 to
        // the format. Zero shows the free label, and a null discount falls back to the formatted
        // balance.
        if (coupon.discount != null && coupon.discount != 0) {
            txCouponValue.text = context.getString(R.string.label_discount_off, 100 - coupon.discount!!)
        } else if (coupon.discount == 0) {
            txCouponValue.text = context.getString(R.string.label_free)
        } else {
            txCouponValue.text = AppUtils.formatPrice(coupon.balance)
        }
        txCouponName.text = coupon.name

        // Validity is checked before use, so a coupon that passes isValid never shows the used or
        // expired label; pass coupons get their own valid label.
        txCouponStatus.text = when {
            coupon.isValid() -> if (coupon.isPassCoupon()) context.getString(R.string.label_applied_to_pass) else context.getString(R.string.label_coupon_status_valid)
            coupon.isUsed() -> context.getString(R.string.label_coupon_statu_used)
            else -> context.getString(R.string.label_coupon_statu_expired)
        }

    }

    @OnClick
    fun onCouponItemClick() {
        listener?.onCouponClicked(coupon)
    }
}
