package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's styleable arrays under the names its views use; the views read them by index. */
public final class StyleableIds {
    public static final int[] BubbleView = R.styleable.BubbleView;
    public static final int[] DrawerMenuItem = R.styleable.DrawerMenuItem;
    public static final int[] MessageView = R.styleable.MessageView;
    public static final int[] NeuronLabel = R.styleable.NeuronLabel;
    public static final int[] NeuronSpinner = R.styleable.NeuronSpinner;
    public static final int[] NeuronTextField = R.styleable.NeuronTextField;
    public static final int[] NeuronTextview = R.styleable.NeuronTextview;
    public static final int[] PageHeaderLayout = R.styleable.PageHeaderLayout;
    public static final int[] ProfileAccessItem = R.styleable.ProfileAccessItem;
    public static final int[] ProfileIconTitleItem = R.styleable.ProfileIconTitleItem;
    public static final int[] PromptView = R.styleable.PromptView;
    public static final int[] RatioRelativeLayout = R.styleable.RatioRelativeLayout;
    public static final int[] ReceiptDetailView = R.styleable.ReceiptDetailView;
    public static final int[] ReceiptItemView = R.styleable.ReceiptItemView;
    public static final int[] RiderSafetyItemView = R.styleable.RiderSafetyItemView;
    public static final int[] SnackBarToastView = R.styleable.SnackBarToastView;
    public static final int[] TripRatingCardView = R.styleable.TripRatingCardView;
}
