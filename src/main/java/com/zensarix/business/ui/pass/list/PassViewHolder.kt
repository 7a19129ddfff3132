package com.zensarix.business.ui.pass.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.model.Pass
import com.zensarix.business.util.CurrencyFormatter
import databinding.ItemPassBinding

/**
 * One pass row: title, description and the price, with the original price when it differs.
 */
class PassViewHolder(val binding: ItemPassBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(pass: Pass) {
        binding.title.text = pass.displayTitle ?: pass.title
        binding.description.text = pass.description
        binding.price.text = CurrencyFormatter.formatPrice(pass.purchasePrice)
        binding.originalPrice.text = CurrencyFormatter.formatPrice(pass.price)
        binding.originalPrice.visibility =
            if (pass.purchasePrice < pass.price) View.VISIBLE else View.GONE
    }
}
