/*
 * Fills a product row with title, discounted and struck-through regular price, the first image's
 * small cover, and up to two tags.
 */
package com.zensarix.business.ui.explorecity.storedetail.product

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.ProductDetail
import com.zensarix.business.util.PriceFormatter
import databinding.ProductItemBinding

/**
 * A product row of ProductAdapter, filled the way ProductItemView fills its card.
 */
class ProductViewHolder(private val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: ProductDetail) {
        binding.title.text = product.title
        binding.discountedPrice.text = PriceFormatter.format(product.discountedPrice)
        binding.regularPrice.text = PriceFormatter.format(product.regularPrice)
        // The flag is OR-ed in and never removed, so a reused row keeps the strike-through.
        binding.regularPrice.paintFlags = binding.regularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A product with no images passes null.
        binding.cover.loadImage(product.images.firstOrNull()?.small)
        // Tag slots are taken in order, and any tags past the second are not shown. For example,
        // with one tag, tag1 shows it and tag2 is hidden.
        listOf(binding.tag1, binding.tag2).forEachIndexed { index, tagView ->
            val tag = product.tags.getOrNull(index)
            tagView.text = tag
            tagView.visibility = if (tag != null) View.VISIBLE else View.GONE
        }
    }
}
