package com.zensarix.business.event

import com.zensarix.business.ui.videoplayer.VideoType

/**
 * 视频的各种状态发生变化
 */
data class VideoMetricsEvent(
    /**
     * 要处理的视频类型
     */
    val videoType: VideoType? = null,
)
