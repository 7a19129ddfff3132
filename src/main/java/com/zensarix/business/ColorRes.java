package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's color resource ids under the names its code uses. */
public final class ColorRes {
    public static final int actionNormal = R.color.actionNormal;
    public static final int bg_page = R.color.bg_page;
    public static final int favoriteActive = R.color.favoriteActive;
    public static final int feeHighlight = R.color.feeHighlight;
    public static final int follow_text = R.color.follow_text;
    public static final int following_text = R.color.following_text;
    public static final int gradientEnd = R.color.gradientEnd;
    public static final int gradientStart = R.color.gradientStart;
    public static final int header_background = R.color.header_background;
    public static final int likeActive = R.color.likeActive;
    public static final int pageBackground = R.color.pageBackground;
    public static final int page_background = R.color.page_background;
    public static final int panelBackground = R.color.panelBackground;
    public static final int playerBackground = R.color.playerBackground;
    public static final int primary = R.color.primary;
    public static final int refresh_indicator = R.color.refresh_indicator;
    public static final int screen_background = R.color.screen_background;
    public static final int status_bar = R.color.status_bar;
    public static final int text_follow = R.color.text_follow;
    public static final int text_followed = R.color.text_followed;
    public static final int warn = R.color.warn;
}
