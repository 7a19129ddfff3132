package com.zensarix.business.ui.imagepicker

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.ImageItemBinding

/** One gallery photo, shown from its file path. */
class ImageViewHolder(private val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(path: String) {
        Glide.with(binding.image).load(path).centerCrop().into(binding.image)
    }
}

/** Photos are the same item when their paths match. */
object ImageDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
