package com.zensarix.business.view.uikit

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a vertical list by the dimension [spaceResId]. With [addToTop] the space
 * goes above every item but the first, and [addToStart] gives the first item that space too.
 * Without it the space goes below every item but the last, and [addToStart] adds it above the
 * first item.
 */
class SpaceItemDecoration(
    @DimenRes private val spaceResId: Int,
    private val addToStart: Boolean = false,
    private val addToTop: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = parent.resources.getDimensionPixelSize(spaceResId)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (addToTop) {
            if (position > 0 || addToStart) outRect.top = space
        } else {
            if (position < state.itemCount - 1) outRect.bottom = space
            if (position == 0 && addToStart) outRect.top = space
        }
    }
}
