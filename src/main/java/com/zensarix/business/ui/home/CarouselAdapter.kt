/*
 * Binds a list of Carousel items into item views for a diffing list adapter and passes a click on
 * an item to onItemClickListener, which does nothing until a caller sets it.
 */
package com.zensarix.business.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.debounceClick
import com.zensarix.business.model.Carousel
import databinding.ItemCarouselBinding

class CarouselAdapter : ListAdapter<Carousel, CarouselViewHolder>(CarouselDiffCallback) {
    var onItemClickListener: ((Carousel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(
            ItemCarouselBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position))
        // The bound item is kept as the view's tag, so the click handler reads whichever item the
        // recycled view shows now, not an item captured when the handler was set.
        holder.itemView.tag = getItem(position)
        holder.itemView.debounceClick {
            // A missing view, or a tag that is not a Carousel, ends the handler without a call.
            val car = it?.tag as? Carousel ?: return@debounceClick
            onItemClickListener?.invoke(car)
        }
    }
}
