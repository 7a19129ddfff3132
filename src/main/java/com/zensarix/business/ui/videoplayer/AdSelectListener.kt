package com.zensarix.business.ui.videoplayer

import com.zensarix.business.model.VideoAd

/**
 * Taps in the comment and description dialogs: the video's ad (shop offer) and, in the description
 * dialog, the author's avatar or name.
 */
interface AdSelectListener {
    fun onAdClick(ad: VideoAd)

    /** [type] tells whether the avatar ("head") or the nickname was tapped. */
    fun onOfferIdClick(type: String) {}
}
