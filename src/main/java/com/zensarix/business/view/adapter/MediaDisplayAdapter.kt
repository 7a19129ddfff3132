/*
 * Shows media tiles through PhotoItemView. The add-photo entry shows how many entries have a
 * non-null path. Every other entry shows its image and sends its close tap to onDeleteListener
 * with that model.
 */
package com.zensarix.business.view.adapter

import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.model.MediaEntity
import com.zensarix.business.view.uikit.PhotoItemView

class MediaDisplayAdapter : BaseRecyclerAdapter<MediaEntity>(R.layout.item_media_display) {
    var onDeleteListener: ((MediaEntity) -> Unit)? = null

    private fun countPhotosWithPath(): Int {
        return getDataList()?.count { it.path != null } ?: 0
    }
    override fun bindData(itemView: View, model: MediaEntity, position: Int) {
        val view: PhotoItemView = itemView.findViewById(R.id.view_photo)
        // The count is recalculated on every bind; for example, with two entries that have paths
        // plus the add entry, the label receives 2.
        if (model.isAddPhoto) {
            view.setCountText(mContext?.getString(R.string.label_media_count, countPhotosWithPath()))
        } else {
            model.path?.let { view.displayImage(it, model.canDelete) }
            view.closeCallback = {
                onDeleteListener?.invoke(model)
            }
        }
    }
}
