package com.ms.square.android.expandabletextview;

import com.hhyu.neuron.R;

/**
 * Toggle icons {@link ExpandableTextView} falls back to when its layout sets none.
 */
final class DrawableRes2 {
    static final int collapseDrawable = R.drawable.mtrl_ic_arrow_drop_up;
    static final int expandDrawable = R.drawable.mtrl_ic_arrow_drop_down;

    private DrawableRes2() {
    }
}
