package com.zensarix.business.ui.videoplayer.comment

import com.zensarix.business.model.VideoComment
import com.zensarix.business.model.VideoModel

/**
 * One row of a comment thread: a root comment or one of its replies, with whether its writer is
 * the video's author.
 */
class CommentNode {
    var comment: VideoComment? = null
        private set
    var isAuthor: Boolean = false
        private set

    val userName: String?
        get() = comment?.userName

    fun bind(comment: VideoComment?, video: VideoModel?) {
        this.comment = comment
        isAuthor = comment?.userId != null && comment.userId.toLong() == video?.authorId
    }

    fun getCommentId(): Long? = comment?.id

    fun isLiked(): Boolean = comment?.like == true

    /** Sets the like flag and moves the like count with it. */
    fun setLiked(liked: Boolean) {
        val comment = comment ?: return
        if (comment.like == true == liked) return
        comment.like = liked
        comment.likeCount = ((comment.likeCount ?: 0) + if (liked) 1 else -1).coerceAtLeast(0)
    }
}
