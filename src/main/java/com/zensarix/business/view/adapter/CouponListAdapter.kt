/*
 * Shows coupons in a RecyclerView, inflating each row from the coupon item layout and filling it
 * through CouponViewHolder from the adapter's own list. setData replaces the whole list, while
 * appendData adds a single coupon, and both redraw every row.
 */
package com.zensarix.business.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.Coupon
import com.zensarix.business.view.holder.CouponViewHolder

class CouponListAdapter(private val context: Context) :
    RecyclerView.Adapter<CouponViewHolder>() {

    private var couponList: MutableList<Coupon> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false)
        return CouponViewHolder(view)
    }

    override fun getItemCount() = couponList.size

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bindCoupon(couponList[position])
    }

    fun setData(data: List<Coupon>) {
        couponList.clear()
        couponList.addAll(data)
        notifyDataSetChanged()
    }

    fun appendData(coupon: Coupon) {
        // Inserting at index 0 makes the newest coupon the first row.
        this.couponList.add(0, coupon)
        notifyDataSetChanged()
    }
}
