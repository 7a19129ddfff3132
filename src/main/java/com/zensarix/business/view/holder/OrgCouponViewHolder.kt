/*
 * Shows an organisation discount row with the coupon name and a summary chosen by the tag. Taps on
 * the row root go to an optional listener, which receives no data.
 */
package com.zensarix.business.view.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.OrgCoupon
import com.zensarix.business.view.adapter.OrgCouponClickListener

class OrgCouponViewHolder(itemView: View, private val listener: OrgCouponClickListener?) :
        RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.tv_discount_name)
    lateinit var txDiscountName: TextView

    @BindView(R.id.tv_discount_summary)
    lateinit var txDiscountSummary: TextView

    private val context: Context = itemView.context

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindOrgCoupon(coupon: OrgCoupon, tag: String?, discount: String?) {
        txDiscountName.text = coupon.name
        // A null tag, or any tag other than the three below, leaves the summary text as it was.
        // PUBLIC_HEALTH uses a fixed text, while UNIVERSITY and COMPANY put the discount string
        // into their formats.
        tag?.let {
            when (it) {
                "PUBLIC_HEALTH" -> txDiscountSummary.text = context.getString(R.string.label_free_medical_worker_summary)
                "UNIVERSITY" -> txDiscountSummary.text = context.getString(R.string.label_discount_item_student_summary,
                                                                           discount)
                "COMPANY" -> txDiscountSummary.text = context.getString(R.string.label_discount_item_company_summary,
                                                                        discount)
            }
        }
    }

    /**
     * Only taps on the root_discount_item view reach this handler, and the listener is not told
     * which coupon was tapped.
     */
    @OnClick(R.id.root_discount_item)
    fun onOrgDiscountClicked() {
        listener?.onOrgCouponClicked()
    }
}
