package com.zensarix.business.ui.home

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.Carousel
import databinding.ItemCarouselBinding

/**
 * One page of [CarouselBanner]: the item's icon, title and subtitle.
 */
class CarouselViewHolder(private val binding: ItemCarouselBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Carousel) {
        binding.icon.loadImage(item.icon)
        binding.title.text = item.title
        binding.subtitle.text = item.subtitle
    }
}

/** Items are the same carousel when their ids match. */
object CarouselDiffCallback : DiffUtil.ItemCallback<Carousel>() {

    override fun areItemsTheSame(oldItem: Carousel, newItem: Carousel): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Carousel, newItem: Carousel): Boolean = oldItem == newItem
}
