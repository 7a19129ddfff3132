package com.ms.square.android.expandabletextview;

import com.hhyu.neuron.R;

/**
 * Toggle icons {@link ExpandableTextView} falls back to when its layout sets none.
 */
final class DrawableRes2 {
    static final int collapseDrawable = R.drawable.material_ic_menu_arrow_up_black_24dp;
    static final int expandDrawable = R.drawable.material_ic_menu_arrow_down_black_24dp;

    private DrawableRes2() {
    }
}
