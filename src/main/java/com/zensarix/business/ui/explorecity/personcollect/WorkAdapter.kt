/*
 * Shows a grid of photos on top of ItemListAdapter, one image per cell. A tap passes the cell's
 * current position and PhotoView to the item click listener.
 */
package com.zensarix.business.ui.explorecity.personcollect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.PhotoView
import com.zensarix.business.ui.explorecity.ItemListAdapter

/**
 * A grid of photos (a shop's album); a tap reports the photo's position and photo.
 */
class WorkAdapter(private val context: Context) :
    ItemListAdapter<PhotoView, WorkAdapter.PhotoViewHolder>(PhotoDiffCallback) {

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_cover)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_photo, parent, false))

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = items[position]
        // The small image is preferred and the large one is the fallback.
        holder.image.loadImage(photo.small ?: photo.large)
        // Reading bindingAdapterPosition at tap time keeps the reported position right after a
        // list update.
        holder.itemView.setOnClickListener { notifyItemClick(holder.bindingAdapterPosition) }
    }

    private object PhotoDiffCallback : DiffUtil.ItemCallback<PhotoView>() {
        /**
         * Identity is full equality, so a photo whose fields change is treated as removed and
         * inserted rather than rebound in place.
         */
        override fun areItemsTheSame(oldItem: PhotoView, newItem: PhotoView): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: PhotoView, newItem: PhotoView): Boolean = oldItem == newItem
    }
}
