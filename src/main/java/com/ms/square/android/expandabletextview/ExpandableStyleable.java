package com.ms.square.android.expandabletextview;

import com.hhyu.neuron.R;

/**
 * The styleable attributes {@link ExpandableTextView} reads from its layout tag.
 */
final class ExpandableStyleable {
    static final int[] attributes = R.styleable.ExpandableTextView;
    static final int animationAlpha = R.styleable.ExpandableTextView_animationAlpha;
    static final int animationDuration = R.styleable.ExpandableTextView_animationDuration;
    static final int collapseDrawable = R.styleable.ExpandableTextView_collapseDrawable;
    static final int expandDrawable = R.styleable.ExpandableTextView_expandDrawable;
    static final int maxCollapsedLines = R.styleable.ExpandableTextView_maxCollapsedLines;

    private ExpandableStyleable() {
    }
}
