package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's dimen resource ids under the names its code uses. */
public final class DimenRes {
    public static final int explore_city_item_spacing = R.dimen.explore_city_item_spacing;
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int grid_item_spacing = R.dimen.grid_item_spacing;
    public static final int grid_top_spacing = R.dimen.grid_top_spacing;
    public static final int itemSpacing = R.dimen.itemSpacing;
    public static final int item_space = R.dimen.item_space;
    public static final int item_spacing = R.dimen.item_spacing;
    public static final int margin_large = R.dimen.margin_large;
    public static final int product_list_item_spacing = R.dimen.product_list_item_spacing;
    public static final int video_item_spacing = R.dimen.video_item_spacing;
    public static final int video_list_top_spacing = R.dimen.video_list_top_spacing;
}
