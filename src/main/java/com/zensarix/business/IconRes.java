package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's drawable resource ids under the names its code uses. */
public final class IconRes {
    public static final int icBack = R.drawable.ic_back;
}
