/*
 * Three named cases of a video play history type: swipe, left and finish.
 */
package com.zensarix.business.ui.videoplayer

enum class VideoPlayHistoryType {
    swipe,
    left,
    finish
}
