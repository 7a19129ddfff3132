package com.zensarix.business.ui.debug

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zensarix.business.App
import com.zensarix.business.model.GeospatialLocation

/**
 * Debug aid of the ARCore parking screen: while the ARCore debug tool is on, the screen reports a
 * mock location instead of its geospatial fix.
 */
object DebugOverlayManager {

    /** The rider's last known location as the mock fix, with its accuracy; null without one. */
    fun getMockLocation(): GeospatialLocation? =
        App.instance.lastLocation()?.let {
            GeospatialLocation(it.latitude, it.longitude, it.accuracy.toDouble())
        }

    /** Shows the mock fix over [container], e.g. the map, while the ARCore debug tool is on. */
    fun show(container: ViewGroup) {
        val overlay = container.findViewWithTag<TextView>(OVERLAY_TAG) ?: TextView(container.context).apply {
            tag = OVERLAY_TAG
            setBackgroundColor(Color.argb(160, 0, 0, 0))
            setTextColor(Color.WHITE)
            container.addView(
                this,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP or Gravity.START
                )
            )
        }
        overlay.text = getMockLocation()?.let { "Mock: ${it.latitude}, ${it.longitude}" } ?: "Mock: no location"
    }

    /** Removes the overlay that [show] put on [container]; nothing happens when there is none. */
    fun hide(container: ViewGroup) {
        container.findViewWithTag<TextView>(OVERLAY_TAG)?.let { container.removeView(it) }
    }

    private const val OVERLAY_TAG = "debug_overlay"
}
