package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's integer resource ids under the names its code uses. */
public final class IntegerRes {
    public static final int defaultTextAppearance = R.integer.defaultTextAppearance;
}
