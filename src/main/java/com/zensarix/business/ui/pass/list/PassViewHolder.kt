package com.zensarix.business.ui.pass.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PassStatus
import com.zensarix.business.util.CurrencyFormatter
import databinding.ItemPassBinding

/**
 * One pass row: title, the rider's status of it when Active or Scheduled, description and the
 * price, with the original price when it differs.
 */
class PassViewHolder(val binding: ItemPassBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(pass: Pass) {
        binding.title.text = pass.displayTitle ?: pass.title
        binding.status.setText(
            if (pass.passStatus == PassStatus.Scheduled) R.string.label_scheduled else R.string.label_active
        )
        binding.status.visibility = if (pass.passStatus == PassStatus.Inactive) View.GONE else View.VISIBLE
        binding.description.text = pass.description
        binding.price.text = CurrencyFormatter.formatPrice(pass.purchasePrice)
        binding.originalPrice.text = CurrencyFormatter.formatPrice(pass.price)
        binding.originalPrice.visibility =
            if (pass.purchasePrice < pass.price) View.VISIBLE else View.GONE
    }
}
