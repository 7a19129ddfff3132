/*
 * Supplies a rounded-rectangle outline for elevation shadows. The rectangle is taken from the
 * view's background bounds, shrunk about its centre by scaleX and scaleY, moved by xShift and
 * yShift, and rounded with cornerRadius.
 */
package com.zensarix.business.view.uikit

import android.annotation.TargetApi
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class TweakableOutlineProvider(
    private val cornerRadius: Float = 0f,
    private val scaleX: Float = 1f,
    private val scaleY: Float = 1f,
    private val xShift: Int = 0,
    private val yShift: Int = 0
) : ViewOutlineProvider() {

    /**
     * This Rect is reused on every call. If the view or its background is null, it keeps its
     * earlier bounds, which start out empty.
     */
    private val rect = Rect()

    override fun getOutline(view: View?, outline: Outline?) {
        view?.background?.copyBounds(rect)
        rect.scale(scaleX, scaleY)
        rect.offset(xShift, yShift)
        outline?.setRoundRect(rect, cornerRadius)
    }
}
