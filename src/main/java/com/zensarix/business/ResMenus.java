package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's menu resource ids under the names its code uses. */
public final class ResMenus {
    public static final int menu_explore_city = R.menu.menu_explore_city;
    public static final int videoPlayer = R.menu.video_player;
}
