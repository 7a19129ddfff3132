/*
 * A custom LinearLayout that shows one product: its title, a discounted price and a struck-through
 * regular price (both formatted by PriceFormatter), the small version of the first image as a
 * cover, and up to two tag labels. Its child views come from ProductItemBinding, which is inflated
 * into this layout when the view is built. setProductData fills them and can be called again with
 * another product.
 */
package com.zensarix.business.ui.explorecity.storedetail.product

import databinding.ProductItemBinding
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.ProductDetail
import com.zensarix.business.util.PriceFormatter

class ProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: ProductItemBinding =
        ProductItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Ordered slots for tags: the tag at index i goes into tagViews[i].
     */
    private var tagViews: List<TextView> = emptyList()

    init {
        // The regular price is drawn crossed out so it reads as the old price next to the
        // discounted one.
        binding.regularPrice.paintFlags = binding.regularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tagViews = listOf(binding.tag1, binding.tag2)
    }

    fun setProductData(productDetail: ProductDetail) {
        binding.title.text = productDetail.title
        binding.discountedPrice.text = PriceFormatter.format(productDetail.discountedPrice)
        binding.regularPrice.text = PriceFormatter.format(productDetail.regularPrice)
        // With an empty image list, null is passed to loadImage.
        binding.cover.loadImage(productDetail.images.firstOrNull()?.small)
        // Labels without a tag, all of them when tags is null, are hidden. Tags past the second
        // are dropped: three tags fill tag1 and tag2, and the third is ignored.
        productDetail.tags?.forEachIndexed { index, tag ->
            if (index < tagViews.size) {
                tagViews[index].text = tag
                tagViews[index].visibility = VISIBLE
            }
        }
        tagViews.drop(productDetail.tags?.size ?: 0).forEach { it.visibility = GONE }
    }
}
