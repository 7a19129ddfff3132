/*
 * setData sets the coupons together with one organisation type and name, and each row is bound
 * with all three. The adapter is itself the click handler of every view holder it creates. It
 * passes each row tap on to the DiscountListener set at the moment of the tap, without saying
 * which coupon was tapped.
 */
package com.zensarix.business.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.OrgCoupon
import com.zensarix.business.view.holder.OrgCouponViewHolder

/**
 * The discounts of the user's organisation in RewardsActivity. Every row shows the organisation
 * type's summary with the organisation name; a tapped row goes to the [DiscountListener].
 */
class DiscountAdapter(private val context: Context) :
    RecyclerView.Adapter<OrgCouponViewHolder>(), OrgCouponClickListener {

    private val coupons: MutableList<OrgCoupon> = ArrayList()
    private var orgType: String? = null
    private var orgName: String? = null

    private var listener: DiscountListener? = null

    fun setListener(listener: DiscountListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgCouponViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discount, parent, false)
        // Passing this adapter rather than the listener lets setListener change the target even
        // after rows exist.
        return OrgCouponViewHolder(view, this)
    }

    override fun getItemCount() = coupons.size

    override fun onBindViewHolder(holder: OrgCouponViewHolder, position: Int) {
        holder.bindOrgCoupon(coupons[position], orgType, orgName)
    }

    override fun onOrgCouponClicked() {
        // With no listener set, the tap is dropped.
        listener?.onLearnMoreClicked()
    }

    fun setData(data: List<OrgCoupon>, orgType: String, orgName: String) {
        this.orgType = orgType
        this.orgName = orgName
        coupons.clear()
        coupons.addAll(data)
        notifyDataSetChanged()
    }
}
