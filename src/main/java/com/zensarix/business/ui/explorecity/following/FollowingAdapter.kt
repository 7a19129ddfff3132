/*
 * Lists followed users by avatar and nickname on top of ItemListAdapter. A new list is compared by
 * the wrapped user's id, and a tap passes the row's current position and FollowedUser to the item
 * click listener.
 */
package com.zensarix.business.ui.explorecity.following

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
import com.zensarix.business.model.FollowedUser
import com.zensarix.business.ui.explorecity.ItemListAdapter

/**
 * The followed bloggers: avatar and nickname; a tap reports the row's position and user.
 */
class FollowingAdapter(private val context: Context) :
    ItemListAdapter<FollowedUser, FollowingAdapter.FollowingViewHolder>(FollowedUserDiffCallback) {

    class FollowingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both lookups are asserted non-null, so item_following must contain these ids or holder
         * creation throws.
         */
        val avatar: ImageView = itemView.findViewById(R.id.avatar)!!
        val nickname: TextView = itemView.findViewById(R.id.user_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowingViewHolder =
        FollowingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_following, parent, false))

    override fun onBindViewHolder(holder: FollowingViewHolder, position: Int) {
        val followedUser = items[position]
        holder.avatar.loadImage(followedUser.user?.avatar)
        // An entry without a user sets a null nickname, which a TextView shows as empty.
        holder.nickname.text = followedUser.user?.nickname
        // The position is read at tap time, after any moves. A row without a position is dropped
        // by notifyItemClick's range check.
        holder.itemView.setOnClickListener { notifyItemClick(holder.bindingAdapterPosition) }
    }

    private object FollowedUserDiffCallback : DiffUtil.ItemCallback<FollowedUser>() {
        /**
         * Two entries with no user both compare null to null, so they count as the same item.
         */
        override fun areItemsTheSame(oldItem: FollowedUser, newItem: FollowedUser): Boolean =
            oldItem.user?.id == newItem.user?.id

        override fun areContentsTheSame(oldItem: FollowedUser, newItem: FollowedUser): Boolean = oldItem == newItem
    }
}
