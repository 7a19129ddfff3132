package com.zensarix.business.ui.videoplayer.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hhyu.neuron.R
import com.zensarix.business.extension.loadImage

/**
 * One comment thread of VideoCommentDialog: the root comment at position 0, followed by the replies
 * loaded so far. The last row of the thread offers to expand more replies (while the root counts
 * more than are shown) or to hide the shown ones.
 */
class CommentAdapter : BaseQuickAdapter<CommentNode, QuickViewHolder>() {

    fun setRootNode(rootNode: CommentNode) {
        items = mutableListOf(rootNode)
    }

    fun getRootNode(): CommentNode? = items.firstOrNull()

    fun getReplies(): List<CommentNode>? = if (items.size > 1) items.subList(1, items.size) else null

    fun addReply(node: CommentNode) {
        add(node)
        notifyItemChanged(items.size - 2)
    }

    fun addReplies(nodes: List<CommentNode>) {
        addAll(nodes)
        notifyItemChanged(items.size - nodes.size - 1)
    }

    fun hideReplies() {
        if (items.size > 1) {
            removeAtRange(1 until items.size)
            notifyItemChanged(0)
        }
    }

    /** True when this thread holds the comment; its like state and count are then updated. */
    fun updateLike(commentId: Long?, liked: Boolean): Boolean {
        val index = items.indexOfFirst { it.getCommentId() == commentId }
        if (index < 0) return false
        items[index].setLiked(liked)
        notifyItemChanged(index)
        return true
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_video_comment, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CommentNode?) {
        val comment = item?.comment
        holder.getView<ImageView>(R.id.avatar).loadImage(comment?.userAvatar)
        holder.getView<TextView>(R.id.user_name).text = comment?.userName
        holder.getView<TextView>(R.id.comment_text).text = comment?.comment
        holder.getView<ImageView>(R.id.likeButton).isSelected = item?.isLiked() == true
        holder.getView<TextView>(R.id.like_count).text = (comment?.likeCount ?: 0).toString()
        holder.getView<View>(R.id.replyButton).visibility = if (position == 0) View.VISIBLE else View.GONE

        val isLast = position == items.size - 1
        val shownReplies = items.size - 1
        val replyCount = getRootNode()?.comment?.replyCount ?: 0
        holder.getView<View>(R.id.expandReplies).visibility =
            if (isLast && replyCount > shownReplies) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.hideReplies).visibility =
            if (isLast && shownReplies > 0) View.VISIBLE else View.GONE
    }
}
