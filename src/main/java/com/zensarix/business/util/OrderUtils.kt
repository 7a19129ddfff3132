/*
 * Builds the ordered rows of label and optional amount shown for a finished trip's fare breakdown.
 * Each row is an OrderDetailItem, and a null amount marks a note-only row. Rows are added in a
 * fixed order: the capped day pass note, the trip fare, then either the VIP waiver, which ends the
 * list, or the pass deduction, coupon deduction and short-trip note.
 */
package com.zensarix.business.util

import android.content.Context
import com.hhyu.neuron.R
import com.zensarix.business.model.OrderDetail
import com.zensarix.business.model.OrderDetailItem

object OrderUtils {

    fun generateOrderItemByDetail(context: Context, currencySymbol: String, detail: OrderDetail): List<OrderDetailItem> {
        val orderDetailItems = ArrayList<OrderDetailItem>()

        // The capped day pass note appears only when tripCapOff is positive; zero or negative adds
        // nothing.
        if (detail.tripCapOff > 0) {
            orderDetailItems.add(OrderDetailItem(
                    context.getString(R.string.label_capped_day_pass),
                    null))
        }

        // The fare row is always added, so the result is never empty.
        orderDetailItems.add(OrderDetailItem(
                context.getString(R.string.format_trip_fare, NeuronUtils.formatTripLength(context,
                        detail.tripMinutes)),
                context.getString(R.string.balance_format_decimal, currencySymbol,
                        detail.tripFare)))

        // vip is compared with true, so both null and false count as not VIP.
        if (detail.vip == true) {
            orderDetailItems.add(OrderDetailItem(
                    context.getString(R.string.label_vip_fare_waived),
                    null))
            // The early return leaves out the pass, coupon and short-trip rows, because the VIP
            // fare is already waived.
            return orderDetailItems
        }

        detail.subscription?.let {
            orderDetailItems.add(OrderDetailItem(
                    context.getString(R.string.format_pass_inclusive, it.pass?.title),
                    context.getString(R.string.minus_balance_format_decimal, currencySymbol,
                            detail.passAmount)))
        }

        // The label shows the coupon balance with its fraction dropped, so a balance of 5.9 reads
        // as 5, while the deduction uses couponAmount unchanged.
        detail.userCoupon?.let {
            orderDetailItems.add(OrderDetailItem(
                    context.getString(R.string.format_coupon_max_off, currencySymbol,
                            it.balance?.toInt()),
                    context.getString(R.string.minus_balance_format_decimal, currencySymbol,
                            detail.couponAmount)))
        }

        if (detail.shortTrip) {
            orderDetailItems.add(OrderDetailItem(
                    context.getString(R.string.msg_short_trip),
                    null))
        }

        return orderDetailItems
    }
}
