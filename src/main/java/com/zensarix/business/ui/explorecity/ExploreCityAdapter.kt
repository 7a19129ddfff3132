/*
 * Binds video cards: cover, description, author avatar and name, and a formatted like count. It
 * builds on ItemListAdapter, so a new list is compared by video id, and tapping a card passes the
 * card's current position and video to the item click listener.
 */
package com.zensarix.business.ui.explorecity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.VideoModel
import com.zensarix.business.util.CountFormatter

/**
 * The two-column grid of video cards (cover, description, author and like count) of the explore,
 * shop and collection screens; a tap reports the card's position and video.
 */
class ExploreCityAdapter(private val context: Context) :
    ItemListAdapter<VideoModel, ExploreCityAdapter.VideoCardViewHolder>(VideoDiffCallback) {

    /**
     * Each lookup is asserted non-null, so a layout that lacks one of these ids throws as soon as
     * a holder is created.
     */
    class VideoCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)!!
        val description: TextView = itemView.findViewById(R.id.tv_description)!!
        val avatar: ImageView = itemView.findViewById(R.id.avatar)!!
        val authorName: TextView = itemView.findViewById(R.id.user_name)!!
        val likeCount: TextView = itemView.findViewById(R.id.like_count)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCardViewHolder =
        VideoCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_explore_video, parent, false))

    override fun onBindViewHolder(holder: VideoCardViewHolder, position: Int) {
        val video = items[position]
        // The small cover is preferred and the large one is the fallback; a video with neither
        // passes null.
        holder.cover.loadImage(video.coverImage?.small ?: video.coverImage?.large)
        holder.description.text = video.description
        holder.avatar.loadImage(video.authorAvatar)
        holder.authorName.text = video.authorUsername
        // A video without metrics shows a like count of 0.
        holder.likeCount.text = CountFormatter.format(video.metrics?.like ?: 0)
        // The position is read at tap time, so a card moved by a later list update reports where
        // it is now. If the card has no position, notifyItemClick's range check drops the tap.
        holder.itemView.setOnClickListener { notifyItemClick(holder.bindingAdapterPosition) }
    }

    private object VideoDiffCallback : DiffUtil.ItemCallback<VideoModel>() {
        /**
         * Cards with the same id are the same video. Any other field that differs, compared
         * through equals, makes the card rebind in place.
         */
        override fun areItemsTheSame(oldItem: VideoModel, newItem: VideoModel): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: VideoModel, newItem: VideoModel): Boolean = oldItem == newItem
    }
}
