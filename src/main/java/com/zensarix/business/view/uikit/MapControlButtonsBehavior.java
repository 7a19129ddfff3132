/*
 * Moves, shows and fades the vehicle control buttons as the vehicle panel bottom sheet slides,
 * acting as a CoordinatorLayout behavior. onLayoutChild first finds and caches the buttons view
 * and the panel's bottom view in the parent. Each change to the LinearLayoutCompat panel sibling
 * then repositions the buttons from the panel's top edge and the sheet's parent and middle
 * heights.
 */
package com.zensarix.business.view.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.hhyu.neuron.R;

public class MapControlButtonsBehavior extends CoordinatorLayout.Behavior {

    private View mapBottomControlView;
    private View vehicleControlView;

    public MapControlButtonsBehavior() { }

    /**
     * CoordinatorLayout needs this signature to build the behavior when it is named in a layout.
     */
    public MapControlButtonsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Any LinearLayoutCompat sibling triggers callbacks; the id check below narrows the work
        // to the panel.
        return dependency instanceof LinearLayoutCompat || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (dependency instanceof LinearLayoutCompat && dependency.getId() == R.id.rootViewVehiclePanel) {
            // Stays null until onLayoutChild has run, so panel changes before the first layout are
            // ignored.
            if (mapBottomControlView != null) {
                VehiclePanelBottomSheetBehavior bottomSheetBehavior = VehiclePanelBottomSheetBehavior.from(dependency);
                // Highest point the buttons may reach. For example, parent 2000, middle 800 and
                // buttons 150 tall give 1050.
                int minBottomYPosition = bottomSheetBehavior.getParentHeight() - bottomSheetBehavior.getMiddleHeight() - mapBottomControlView.getMeasuredHeight();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mapBottomControlView.getLayoutParams();
                // Keeps the buttons just above the panel with their bottom margin; panel top 1500
                // and margin 16 give 1334.
                int newYPosition = dependency.getTop() - mapBottomControlView.getHeight() - layoutParams.bottomMargin;
                if (newYPosition >= minBottomYPosition) {
                    // Panel fully collapsed, top 2000: 1834 - 16 = 1818.
                    if (dependency.getTop() == bottomSheetBehavior.getParentHeight()) {
                        mapBottomControlView.setTranslationY(newYPosition - layoutParams.bottomMargin);
                    } else {
                        // Sheet partly open: 1334 + 16 - 20 = 1330.
                        mapBottomControlView.setTranslationY(newYPosition + layoutParams.bottomMargin - 20);
                    }
                } else {
                    // Sheet above its middle: the buttons are pinned. Panel top 900 gives 734 <
                    // 1050, so 1030.
                    mapBottomControlView.setTranslationY(minBottomYPosition - 20);
                }

                // Hidden once the panel top rises above a quarter of the parent height, 500 in the
                // example.
                if (dependency.getTop() < bottomSheetBehavior.getParentHeight() / 4) {
                    mapBottomControlView.setVisibility(View.GONE);
                } else {
                    mapBottomControlView.setVisibility(View.VISIBLE);
                }
                if(dependency.getTop()==bottomSheetBehavior.getParentHeight()){
                    vehicleControlView.setVisibility(View.GONE);
                }else{
                    vehicleControlView.setVisibility(View.VISIBLE);
                }

                // Fades over one button height above 2000 - 800 - 16 = 1184: top 1184 gives alpha
                // 1, 1109 gives 0.5, and 1034 gives 0.
                float alphaValue = ((bottomSheetBehavior.getParentHeight() - bottomSheetBehavior.getMiddleHeight() - layoutParams.bottomMargin) - dependency.getTop())*1.0f/mapBottomControlView.getHeight();
                float alpha = 1.0f - alphaValue;
                mapBottomControlView.setAlpha(alpha);

            }
        }
        // The base class returns false, reporting that the child's own position was not changed.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // Lets the child receive window insets like its parent.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) child.setFitsSystemWindows(true);
        // Cached once found; a null result is retried on the next layout.
        if (mapBottomControlView == null) {
            mapBottomControlView = parent.findViewById(R.id.vehicleControlButtons);
        }
        if( vehicleControlView == null){
            vehicleControlView = parent.findViewById(R.id.vehiclePanelBottomView);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
