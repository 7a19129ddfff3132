/*
 * Holds one video's id, its URLs and a replaceable ExoPlayer media source.
 */
package com.zensarix.business.model

import com.google.android.exoplayer2.source.BaseMediaSource

data class VideoViewModel(
    val id: Long = 0L,
    val videoUrl: String? = null,
    val firstImageUrl: String? = null,
    var mediaSource: BaseMediaSource? = null
)
