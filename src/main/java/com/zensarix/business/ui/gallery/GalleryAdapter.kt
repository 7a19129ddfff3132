/*
 * Pages of images loaded by URL with Glide. The scale type is fixed when the adapter is built, and
 * the ListAdapter base compares submitted URL lists.
 */
package com.zensarix.business.ui.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.ItemGalleryBinding

/** Pages of full-size photos, one image url per page, each shown with [scaleType]. */
class GalleryAdapter(private val scaleType: ImageView.ScaleType) :
    ListAdapter<String, GalleryAdapter.GalleryViewHolder>(GalleryDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // All pages share one scale type, so it is set once when the holder is created, and reused
        // holders keep it.
        binding.image.scaleType = scaleType
        return GalleryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class GalleryViewHolder(private val binding: ItemGalleryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(url: String) {
            // Glide.with(view) ties the request to that view. A new load into the same ImageView
            // replaces the earlier request.
            Glide.with(binding.image).load(url).into(binding.image)
        }
    }

    private object GalleryDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A URL is both the identity and the content, so changing a URL means removing and
         * inserting a page.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
