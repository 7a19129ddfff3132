package com.zensarix.business.view.adapter

import com.zensarix.business.model.MediaEntity

/**
 * Taps on the photo library grid: a preview request outside multiple-choice mode, a selection
 * toggle inside it.
 */
interface OnMediaClickListener {
    fun onPreviewRequested(mediaEntity: MediaEntity)

    fun onItemClick(mediaEntity: MediaEntity, position: Int)
}
