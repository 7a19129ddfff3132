package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The vehicle panel's sheet behaviour: it remembers the height of the parent it was laid out in, and
 * its middle (half-expanded) height is that share of the parent.
 */
class VehiclePanelBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var parentHeight: Int = 0
        private set

    val middleHeight: Int
        get() = (parentHeight * halfExpandedRatio).toInt()

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parentHeight = parent.height
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    companion object {
        @JvmStatic
        fun <V : View> from(view: V): VehiclePanelBottomSheetBehavior<V> {
            @Suppress("UNCHECKED_CAST")
            return (view.layoutParams as CoordinatorLayout.LayoutParams).behavior as VehiclePanelBottomSheetBehavior<V>
        }
    }
}
