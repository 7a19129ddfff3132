/*
 * Renders the footer row of a pass list as an underlined label chosen by whether the special
 * discount is verified, and opens the special-discount screen for that same discount when the row
 * is tapped.
 */
package com.zensarix.business.ui.pass.list

import android.text.style.UnderlineSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.extension.setThrottledClickListener
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.model.PassSpecialDiscount
import com.zensarix.business.ui.pass.discount.PassSpecialDiscountActivity
import databinding.ItemPassFooterBinding

class PassFooterViewHolder(
    private val binding: ItemPassFooterBinding
): RecyclerView.ViewHolder(binding.root) {
    fun bind(specialDiscount: PassSpecialDiscount) {
        // A verified discount shows the applied label, and any other shows the eligibility prompt.
        val labelResId = if (specialDiscount.isVerified) R.string.label_special_discount_applied
            else R.string.label_eligible_for_special_discounts
        // The underline span covers the whole label, so all of the text looks tappable.
        binding.text.text = buildSpannedString {
            inSpans(UnderlineSpan()) {
                append(itemView.context.getString(labelResId))
            }
        }
        // The listener captures this bind's discount, so the row opens the discount it shows.
        itemView.setThrottledClickListener {
            PassSpecialDiscountActivity.createIntent(itemView.context, specialDiscount)
                .launchIntent(itemView.context)
        }
    }
}
