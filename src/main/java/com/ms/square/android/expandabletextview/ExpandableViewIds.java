package com.ms.square.android.expandabletextview;

import com.hhyu.neuron.R;

/**
 * Ids of the two children a layout gives {@link ExpandableTextView}.
 */
final class ExpandableViewIds {
    static final int textView = R.id.expandable_text;
    static final int toggleButton = R.id.expand_collapse;

    private ExpandableViewIds() {
    }
}
