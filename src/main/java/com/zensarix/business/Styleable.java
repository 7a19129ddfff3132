package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's styleable arrays under the names its views use; the views read them by index. */
public final class Styleable {
    public static final int[] HowToRideItemView = R.styleable.HowToRideItemView;
    public static final int[] MessageBanner = R.styleable.MessageBanner;
}
