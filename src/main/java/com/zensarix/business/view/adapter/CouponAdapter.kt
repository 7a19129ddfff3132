/*
 * Keeps its own copy of the coupons and relays taps. Each CouponViewHolder reports to the adapter
 * as its CouponClickListener, and the adapter passes the tap on to the CouponListener set at that
 * moment. The listener can therefore be set or replaced after the rows exist.
 */
package com.zensarix.business.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.Coupon
import com.zensarix.business.view.holder.CouponViewHolder

/**
 * The coupons of RewardsActivity, in the order they are given; a tapped row goes to the
 * [CouponListener].
 */
class CouponAdapter(private val context: Context) :
    RecyclerView.Adapter<CouponViewHolder>(), CouponClickListener {

    private val coupons: MutableList<Coupon> = ArrayList()

    private var listener: CouponListener? = null

    fun setListener(listener: CouponListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false)
        return CouponViewHolder(view, this)
    }

    override fun getItemCount() = coupons.size

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bindCoupon(coupons[position])
    }

    override fun onCouponClicked(coupon: Coupon?) {
        // A tap made while no listener is set is dropped.
        listener?.onCouponSelected(coupon)
    }

    fun setCoupons(data: List<Coupon>) {
        // The coupons are copied in, so changes to the caller's list show only after the next
        // setCoupons. The full refresh redraws every row.
        coupons.clear()
        coupons.addAll(data)
        notifyDataSetChanged()
    }
}
