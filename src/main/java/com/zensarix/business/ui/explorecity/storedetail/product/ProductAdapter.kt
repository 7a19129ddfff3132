/*
 * Shows a list of ProductDetail entries in a RecyclerView, with ListAdapter using
 * ProductDiffCallback to work out what changed when a new list is submitted. Each row is inflated
 * from ProductItemBinding and wrapped in a ProductViewHolder. Binding stores the product in the
 * row's view tag, and the debounced click handler reads that tag to pass the product to
 * onItemClickListener.
 */
package com.zensarix.business.ui.explorecity.storedetail.product

import databinding.ProductItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.setOnDebouncedClickListener
import com.zensarix.business.model.ProductDetail

class ProductAdapter : ListAdapter<ProductDetail, RecyclerView.ViewHolder>(ProductDiffCallback) {

    /**
     * The owner sets this before rows are clicked; while it is null, clicks do nothing.
     */
    var onItemClickListener: ((ProductDetail) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProductItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        if (holder is ProductViewHolder) {
            val product = getItem(position) as? ProductDetail
            product?.let { mallDetail ->
                holder.bind(mallDetail)
                // The click handler reads this tag instead of capturing the product, so a recycled
                // row reports the product it shows now.
                holder.itemView.tag = mallDetail
                holder.itemView.setOnDebouncedClickListener { view ->
                    (view?.tag as? ProductDetail)?.let { pd ->
                        onItemClickListener?.invoke(pd)
                    }
                }
            }
        }
    }
}
