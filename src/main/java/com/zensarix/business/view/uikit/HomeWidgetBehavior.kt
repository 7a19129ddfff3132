/*
 * Keeps the view with id widget_container just above whichever vehicle or station panel moves in
 * the coordinator layout. Dependencies are matched by the ids in DEPENDENCY_IDS, and on layout the
 * child also takes on its parent's fitsSystemWindows flag.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.hhyu.neuron.R

class HomeWidgetBehavior @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    companion object {
        private val DEPENDENCY_IDS = listOf(
            R.id.vehicle_panel_container,
            R.id.vehicle_filter_container,
            R.id.station_panel_container
        )
    }


    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return DEPENDENCY_IDS.contains(dependency.id)
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // Moves the widget_container found in the parent, which need not be this behavior's child;
        // e.g. dependency top 1500 and widget height 200 give translationY 1300, and returning
        // true reports the change.
        val widgetView = parent.findViewById<View>(R.id.widget_container)
        if (DEPENDENCY_IDS.contains(dependency.id) && widgetView != null) {
            widgetView.translationY =
                (dependency.top - widgetView.height).toFloat()
            return true
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }

    // Let the child fit system windows when the parent does
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // Only turns the flag on, never off.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.fitsSystemWindows = true
        }

        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
