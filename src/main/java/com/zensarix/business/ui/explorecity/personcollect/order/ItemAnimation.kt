package com.zensarix.business.ui.explorecity.personcollect.order

import android.view.View

/**
 * Fades a list row in while sliding it up; rows further down a page start a little later.
 */
fun View.animateItem(position: Int) {
    alpha = 0f
    translationY = 40f
    animate()
        .alpha(1f)
        .translationY(0f)
        .setStartDelay((position % 10) * 30L)
        .setDuration(250L)
        .start()
}
