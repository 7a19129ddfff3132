package com.zensarix.business.ui.videoplayer

import com.zensarix.business.model.VideoAd

/**
 * Taps on the overlay of one video (VideoControllerView), handled by the player page.
 */
interface VideoControllerListener {
    /** [type] tells whether the avatar ("head") or the nickname was tapped. */
    fun onBloggerClick(type: String)

    fun onAdClick(ad: VideoAd)

    fun onCommentClick()

    fun onLikeClick()

    fun onFavoriteClick()

    fun onDescriptionClick()
}
