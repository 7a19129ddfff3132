/*
 * Binds order records to list rows: each row shows the product's first shop and image, a
 * struck-through regular price beside the discounted one, and status-driven buttons, a date line
 * and a payment countdown. Every visible property is set again from the order's status string on
 * each bind, so a recycled row keeps nothing from its previous order. Button clicks read
 * cancelListener and redeemListener when tapped, so the host can assign them at any time, and a
 * null listener makes the tap do nothing.
 */
package com.zensarix.business.ui.explorecity.personcollect.order

import com.hhyu.neuron.R
import com.zensarix.business.ui.explorecity.ItemListAdapter
import databinding.OrderItemBinding
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.model.ProductOrderDetail
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.PriceFormatter
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.Date

class OrderAdapter(private val context: Context) : ItemListAdapter<ProductOrderDetail, OrderAdapter.OrderViewHolder>(
    OrderDiffCallback()) {
    inner class OrderViewHolder(val binding: OrderItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the row's order on a cancel tap; the when in onBindViewHolder shows the cancel
     * button only for CREATED orders.
     */
    var cancelListener: ((ProductOrderDetail) -> Unit)? = null
    var redeemListener: ((ProductOrderDetail) -> Unit)? = null

    /**
     * Fills the resource's placeholder with the date in day, short month, year and 24-hour time
     * form; a null date passes null as the format argument.
     */
    private fun formatStatusDate(resId: Int, date: Date?): String {
        return context.getString(resId, date?.let { DateFormatter.format(it, "d MMM yyyy HH:mm") })
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val offset = holder.adapterPosition
        val order = items[offset]
        order?.let {
            val shop = it.product?.shopList?.firstOrNull()
            // Rows whose product has no shop list, or an empty one, hide the shop name entirely.
            if (shop != null) {
                holder.binding.shopName.visibility = View.VISIBLE
                holder.binding.shopName.text = shop.name
            } else {
                holder.binding.shopName.visibility = View.GONE
            }

            val firstImage = it.product?.images?.firstOrNull()
            holder.binding.productCover.loadImage(firstImage?.small, R.drawable.placeholder)
            holder.binding.title?.text = it.product?.title
            // Assigning rather than adding the flag means strike-through replaces any other paint
            // flags on this view.
            holder.binding.regularPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            // A missing product or price shows as a formatted 0.0.
            holder.binding.discountedPrice.text = PriceFormatter.format(it.product?.discountedPrice ?: 0.0)
            holder.binding.regularPrice.text = PriceFormatter.format(it.product?.regularPrice ?: 0.0)
            // PAID and CREATED are the only statuses for which the when below makes a button
            // visible, so the container is hidden for all others.
            holder.binding.redeemContainer.visibility =
                if (it.status == "PAID" || it.status == "CREATED") View.VISIBLE else View.GONE
            holder.binding.cancel.setSafeClickListener { _ -> cancelListener?.invoke(it) }
            holder.binding.redeem.setSafeClickListener { _ -> redeemListener?.invoke(it) }
            // PAID shows only the redeem button with the redeemed label; CREATED shows both
            // buttons, with redeem labelled pay now; every other status hides both.
            when (it.status) {
                "PAID" -> {
                    holder.binding.redeem.visibility = View.VISIBLE
                    holder.binding.cancel.visibility = View.GONE
                    holder.binding.redeem.text = context.getString(R.string.redeemed)
                }

                "CREATED" -> {
                    holder.binding.redeem.visibility = View.VISIBLE
                    holder.binding.cancel.visibility = View.VISIBLE
                    holder.binding.redeem.text = context.getString(R.string.payNow)
                }

                else -> {
                    holder.binding.redeem.visibility = View.GONE
                    holder.binding.cancel.visibility = View.GONE
                }
            }
            holder.binding.root.animateItem(position)

            // CREATED rows show the payment countdown instead of a date line.
            holder.binding.expiredAt.visibility = if (it.status != "CREATED") View.VISIBLE else View.GONE
            holder.binding.expiredAt.text = when {
                // Each status picks its own timestamp, read as epoch milliseconds: PAID uses
                // expiredAt, COMPLETED completedAt, CANCELLED updatedAt, and any other status,
                // such as REFUNDED, expiredAt.
                it.status == "PAID" -> formatStatusDate(R.string.valid_until, Date(it.expiredAt!!))
                it.status == "COMPLETED" -> formatStatusDate(R.string.redeemedOn, Date(it.completedAt!!))
                it.status == "CANCELLED" -> formatStatusDate(R.string.cancelledOn, Date(it.updatedAt!!))
                else -> formatStatusDate(R.string.expiredOn, Date(it.expiredAt!!))
            }

            holder.binding.countDown.visibility = if (it.status == "CREATED") View.VISIBLE else View.GONE
            if (it.status == "CREATED") {
                // Countdown to 10 minutes after the order was created
                val createdAt = Date(it.createdAt!!)
                // The ten minutes are added to the local date-time in the system zone and
                // converted back to an instant.
                val expirationTime = createdAt.toInstant().atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                    .plusMinutes(10)
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                val duration = Duration.between(Instant.now(), expirationTime)
                val remainMinutes = duration.toMinutes()
                // Seconds modulo 60 keeps only the part past whole minutes; for example, created
                // at 14:00:00 and bound at 14:03:15 leaves 6 min 45 s, shown as "06:45".
                val remainSeconds = duration.seconds % 60
                // The text is computed once per bind and does not tick; it changes only when the
                // row is bound again, and once the deadline has passed the countdown is hidden.
                if (duration > Duration.ZERO) {
                    val countdown = String.format("%02d:%02d", remainMinutes, remainSeconds)
                    holder.binding.countDown.text = context.getString(R.string.payWithin, countdown)
                } else {
                    holder.binding.countDown.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = OrderItemBinding.inflate(LayoutInflater.from(parent.context))
        return OrderViewHolder(binding)
    }
}
