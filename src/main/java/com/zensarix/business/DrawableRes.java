package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's drawable resource ids under the names its code uses. */
public final class DrawableRes {
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    public static final int bg_follow = R.drawable.bg_follow;
    public static final int bg_followed = R.drawable.bg_followed;
    public static final int bg_following = R.drawable.bg_following;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int default_avatar = R.drawable.default_avatar;
    public static final int icFavoriteNormal = R.drawable.ic_favorite_normal;
    public static final int icFavoriteSelected = R.drawable.ic_favorite_selected;
    public static final int icLink = R.drawable.ic_link;
    public static final int icShop = R.drawable.ic_shop;
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_comment_emoji = R.drawable.ic_comment_emoji;
    public static final int ic_comment_keyboard = R.drawable.ic_comment_keyboard;
    public static final int ic_facebook = R.drawable.ic_facebook;
    public static final int ic_instagram = R.drawable.ic_instagram;
    public static final int ic_link = R.drawable.ic_link;
    public static final int ic_linkedin = R.drawable.ic_linkedin;
    public static final int ic_navigation = R.drawable.ic_navigation;
    public static final int ic_shop = R.drawable.ic_shop;
    public static final int ic_social_default = R.drawable.ic_social_default;
    public static final int ic_tiktok = R.drawable.ic_tiktok;
    public static final int ic_torch_off = R.drawable.ic_torch_off;
    public static final int ic_torch_on = R.drawable.ic_torch_on;
    public static final int ic_twitter = R.drawable.ic_twitter;
    public static final int ic_whatsapp = R.drawable.ic_whatsapp;
    public static final int ic_youtube = R.drawable.ic_youtube;
    public static final int navigationBack = R.drawable.navigation_back;
    public static final int navigationIcon = R.drawable.navigation_icon;
    public static final int parkingAgainstBuilding = R.drawable.parking_against_building;
    public static final int parkingBlockingAccess = R.drawable.parking_blocking_access;
    public static final int parkingGrass = R.drawable.parking_grass;
    public static final int paymentDivider = R.drawable.payment_divider;
    public static final int placeholder = R.drawable.placeholder;
}
