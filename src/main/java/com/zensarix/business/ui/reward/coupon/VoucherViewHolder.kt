/*
 * Binds one UserVoucher to a voucher row: passes it to the data binding, writes a date line that
 * depends on the voucher's state, and routes taps to two optional callbacks supplied by the
 * adapter.
 */
package com.zensarix.business.ui.reward.coupon

import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.UserVoucher
import com.zensarix.business.util.DateFormatter
import databinding.ItemVoucherBinding
import java.util.Date

class VoucherViewHolder(
    private val binding: ItemVoucherBinding,
    private val onVoucherClick: ((UserVoucher) -> Unit)?,
    private val onStoresClick: ((UserVoucher) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Formats the date as day, short month, year and 24-hour time, then fills it into the string
     * resource; with a null date the resource receives null as its argument.
     */
    private fun formatDateString(resId: Int, date: Date?): String {
        val formattedDate = date?.let { DateFormatter.format(it, "d MMM yyyy HH:mm") }
        return itemView.context.getString(resId, formattedDate)
    }

    fun bind(voucher: UserVoucher) {
        binding.apply {
            setVoucher(voucher)
            validUntil.text = formatDateString(R.string.voucher_valid_until, Date(voucher.expiredAt))
            // Branch order decides the text: isValid is checked before isUsed, so a voucher
            // flagged both valid and used shows its expiry, and only a voucher that is neither
            // shows expired-on. expiredAt and redeemedAt are passed to Date(Long), so they are
            // read as epoch milliseconds.
            validUntil.text = when {
                voucher.isValid -> {
                    formatDateString(R.string.voucher_valid_until, Date(voucher.expiredAt))
                }
                voucher.isUsed -> {
                    formatDateString(R.string.voucher_used_on, Date(voucher.redeemedAt))
                }
                else -> {
                    formatDateString(R.string.voucher_expired_on, Date(voucher.expiredAt))
                }
            }
            // The whole card and the redeem button fire the same voucher callback, while the
            // stores link has its own. Listeners are set again on every bind, so a recycled holder
            // acts on the voucher it now shows.
            container.setOnSafeClickListener { onVoucherClick?.invoke(voucher) }
            redeem.setOnSafeClickListener { onVoucherClick?.invoke(voucher) }
            participatingStores.setOnSafeClickListener { onStoresClick?.invoke(voucher) }
        }
    }
}
