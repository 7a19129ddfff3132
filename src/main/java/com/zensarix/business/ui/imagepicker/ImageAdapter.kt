/*
 * Binds a list of strings into image item views and passes a click to onItemClickListener with the
 * string at the clicked row.
 */
package com.zensarix.business.ui.imagepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.debounceClick
import databinding.ImageItemBinding

class ImageAdapter : ListAdapter<String, ImageViewHolder>(ImageDiffCallback) {

    var onItemClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.debounceClick {
            // The position is read when the click happens rather than at bind time, so after
            // inserts or removals the listener still gets the current item; NO_POSITION, such as
            // during a pending removal, skips the click.
            val clickedPosition = holder.absoluteAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) {
                onItemClickListener?.invoke(getItem(clickedPosition))
            }
        }
    }
}
