/*
 * A process-wide holder that hands a video list, a start index and the list's context to the
 * player screen. resetAllData restores the defaults so a later caller does not see stale values.
 */
package com.zensarix.business.model

import com.zensarix.business.ui.videoplayer.VideoType

object VideoPlayerDataHolder {
    var videoList: ArrayList<VideoModel>? = null
    var playIndex: Int? = -1
    var videoType: VideoType = VideoType.RECOMMEND
    var shopId: String? = null
    var authorId: Long? = null
    var like: Boolean? = null
    var favorite: Boolean? = null

    fun resetAllData() {
        videoList = null
        playIndex = -1
        videoType = VideoType.RECOMMEND
        shopId = null
        authorId = null
        like = null
        favorite = null
    }
}
