/*
 * Fills one product row: name, short description, formatted advertised price and an image
 * carousel. The gallery adapter is attached to the banner and indicator once, when the holder is
 * created, so each bind only sends in a new URL list.
 */
package com.zensarix.business.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.RezdyProduct
import com.zensarix.business.ui.gallery.GalleryAdapter
import com.zensarix.business.util.CurrencyFormatter
import databinding.ItemRezdyProductBinding

class RezdyProductViewHolder(
    private val binding: ItemRezdyProductBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Although this is lazy, init uses it right away, so every holder creates its gallery adapter
     * at construction.
     */
    private val galleryAdapter by lazy {
        GalleryAdapter(android.widget.ImageView.ScaleType.CENTER_CROP)
    }

    init {
        binding.banner.adapter = galleryAdapter
        binding.indicator.setup(binding.banner)
    }

    fun bind(rezdyProduct: RezdyProduct) {
        binding.name.text = rezdyProduct.name
        binding.description.text = rezdyProduct.shortDescription
        binding.price.text = itemView.context.getString(
            R.string.label_rezdy_price,
            CurrencyFormatter.formatPrice(rezdyProduct.advertisedPrice)
        )
        galleryAdapter.submitList(
            rezdyProduct.images?.mapNotNull {
                when {
                    it.mediumSizeUrl != null -> it.mediumSizeUrl
                    it.thumbnailUrl != null -> it.thumbnailUrl
                    else -> null
                }
            }
        )
    }
}
