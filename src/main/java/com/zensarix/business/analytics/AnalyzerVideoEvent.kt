/*
 * Defines the analytics event names for the video, shop, offer, comment and home-map split-screen
 * screens, each as a compile-time string constant. Callers pass these names where an event is
 * recorded, so the string value, not the Kotlin name, is what identifies the event.
 */
package com.zensarix.business.analytics

/**
 * Values are Title Case phrases with spaces, and each constant name is the same phrase in upper
 * case with underscores; new entries should keep that pairing.
 */
object AnalyzerVideoEvent {
    /**
     * 视频-专用
     * */
    const val HOME_MAP_SPLIT_SCREEN_MORE_CLICKED = "Home Map Split Screen More Clicked"
    /**
     * Product and offer list events come in viewed and clicked pairs: one list view when the list
     * is shown, then one item click per tap.
     */
    const val PRODUCT_LIST_VIEWED = "Product List Viewed"
    const val PRODUCT_ITEM_CLICKED = "Product Item Clicked"
    const val OFFER_LIST_VIEWED = "Offer List Viewed"
    const val OFFER_ITEM_CLICKED = "Offer Item Clicked"
    /**
     * Comment dialog events cover opening the dialog and its reply, expand, hide and add buttons;
     * the emoji button event is declared further down among the video entries.
     */
    const val COMMENT_DIALOG_VIEWED = "Comment Dialog Viewed"
    const val COMMENT_REPLY_BUTTON_CLICKED = "Comment Reply Button Clicked"
    const val COMMENT_EXPAND_REPLY_CLICKED = "Comment Expand Reply Clicked"
    const val COMMENT_HIDE_REPLY_CLICKED = "Comment Hide Reply Clicked"
    const val COMMENT_ADD_COMMENT_BUTTON_CLICKED = "Comment Add Comment Button Clicked"

    /**
     * 视频-视频
     * */
    const val VIDEO_PLAYER_VIEWED = "Video Player Viewed"
    /**
     * Paired with VIDEO_PLAYER_VIEWED as the entry and exit events for the player.
     */
    const val VIDEO_PLAYER_LEFT = "Video Player Left"
    const val VIDEO_PLAY_HISTORY = "Video Play History"
    /**
     * Explore city view event; the person, join-us and item clicks for the same screen are
     * declared further down.
     */
    const val EXPLORE_CITY_VIEWED = "Explore City Viewed"
    const val VIDEO_SHOP_CLICKED = "Video Shop Clicked"
    const val VIDEO_FAVORITE_CLICKED = "Video Favorite Clicked"
    const val VIDEO_COMMENT_CLICKED = "Video Comment Clicked"
    const val VIDEO_LIKE_CLICKED = "Video Like Clicked"
    const val VIDEO_BLOGGER_TITLE_CLICKED = "Video Blogger Title Clicked"
    const val VIDEO_FOLLOWING_LIST_VIEWED = "Video Following List Viewed"
    const val VIDEO_FOLLOWING_ITEM_CLICKED = "Video Following Item Clicked"
    const val VIDEO_FAVORITE_STORES_LIST_VIEWED = "Video Favorite Stores List Viewed"
    const val VIDEO_FAVORITE_STORES_ITEM_CLICKED = "Video Favorite Stores Item Clicked"
    const val COMMENT_ADD_EMOJI_BUTTON_CLICKED = "Comment Add Emoji Button Clicked"
    const val EXPLORE_CITY_PERSON_CLICKED = "Explore City Person Clicked"
    const val EXPLORE_CITY_JOIN_US_CLICKED = "Explore City Join Us Clicked"
    const val EXPLORE_CITY_ITEM_CLICKED = "Explore City Item Clicked"
    /**
     * Shop detail events share the VIDEO_SHOP_DETAIL_ prefix, with one event for the view and one
     * for each clickable element.
     */
    const val VIDEO_SHOP_DETAIL_VIEWED = "Video Shop Detail Viewed"
    const val VIDEO_SHOP_DETAIL_IMAGE_CLICKED = "Video Shop Detail Image Clicked"
    const val VIDEO_SHOP_DETAIL_VIDEO_CLICKED = "Video Shop Detail Video Clicked"
    const val VIDEO_SHOP_DETAIL_DIRECTIONS_CLICKED = "Video Shop Detail Directions Clicked"
    const val VIDEO_SHOP_DETAIL_FAVORITE_CLICKED = "Video Shop Detail Favorite Clicked"
    /**
     * Blogger detail events likewise share VIDEO_BLOGGER_DETAIL_, except the head image click,
     * which has no DETAIL in its name.
     */
    const val VIDEO_BLOGGER_DETAIL_VIEWED = "Video Blogger Detail Viewed"
    const val VIDEO_BLOGGER_HEAD_IMAGE_CLICKED = "Video Blogger Head Image Clicked"
    const val VIDEO_ADV_CLICKED = "Video Adv Clicked"
    const val VIDEO_BLOGGER_DETAIL_SOCIAL_CLICKED = "Video Blogger Detail Social Clicked"
    const val VIDEO_BLOGGER_DETAIL_FOLLOWING_CLICKED = "Video Blogger Detail Following Clicked"
    const val VIDEO_BLOGGER_DETAIL_VIDEO_ITEM_CLICKED = "Video Blogger Detail Video Item Clicked"
    /**
     * Person and collect screen events; collected videos are split into separate favorites and
     * likes item clicks.
     */
    const val VIDEO_PERSON_CLICKED = "Video Person Clicked"
    const val VIDEO_PERSON_COLLECT_VIEWED = "Video Person Collect Viewed"
    const val VIDEO_PERSON_COLLECT_TO_PAY_CLICKED = "Video Person Collect To Pay Clicked"
    const val VIDEO_PERSON_COLLECT_ACTIVE_OFFERS_CLICKED = "Video Person Collect Active Offers Clicked"
    const val VIDEO_PERSON_COLLECT_ALL_OFFERS_CLICKED = "Video Person Collect All Offers Clicked"
    const val VIDEO_PERSON_COLLECT_FAVORITE_STORE_CLICKED = "Video Person Collect Favorite Store Clicked"
    const val VIDEO_PERSON_COLLECT_FOLLOWING_CLICKED = "Video Person Collect Following Clicked"
    const val VIDEO_PERSON_COLLECT_FAVORITES_VIDEO_ITEM_CLICKED = "Video Person Collect Favorites Video Item Clicked"
    const val VIDEO_PERSON_COLLECT_LIKES_VIDEO_ITEM_CLICKED = "Video Person Collect Likes Video Item Clicked"
    const val VIDEO_DESCRIPTION_CLICKED = "Video Description Clicked"

    /**
     * Description dialog events; VIDEO_DESCRIPTION_CLICKED above is the only description event
     * outside this DIALOG_ set.
     */
    const val VIDEO_DESCRIPTION_DIALOG_VIEWED = "Video Description Dialog Viewed"
    const val VIDEO_DESCRIPTION_DIALOG_FOLLOWING_CLICKED = "Video Description Dialog Following Clicked"
    const val VIDEO_DESCRIPTION_DIALOG_BLOGGER_HEAD_CLICKED = "Video Description Dialog Blogger Head Clicked"
    const val VIDEO_DESCRIPTION_DIALOG_ADV_CLICKED = "Video Description Dialog Adv Clicked"
    const val VIDEO_DESCRIPTION_DIALOG_SHOP_CLICKED = "Video Description Dialog Shop Clicked"
    /**
     * The expanded, half expanded and collapsed split-screen states each get an event, alongside
     * the more-button event at the top of the object.
     */
    const val HOME_MAP_SPLIT_SCREEN_EXPANDED = "Home Map Split Screen Expanded"
    const val HOME_MAP_SPLIT_SCREEN_HALF_EXPANDED = "Home Map Split Screen Half Expanded"
    const val HOME_MAP_SPLIT_SCREEN_COLLAPSED = "Home Map Split Screen Collapsed"
    const val HOME_MAP_SPLIT_SCREEN_SCAN_TO_RIDE_CLICKED = "Home Map Split Screen Scan To Ride Clicked"
    /**
     * Unlike the other entries, this value names no action such as Viewed or Clicked.
     */
    const val SMALL_VIDEO = "Small Video"

    const val SHOP_PRODUCT_ITEM_CLICKED = "Shop Product Item Clicked"
    const val SHOP_PRODUCT_VIEW_MORE_CLICKED = "Shop Product View More Clicked"

    /**
     * Pay and cancel clicks on an offer item; together with OFFER_ITEM_CLICKED they cover the taps
     * recorded for an offer item.
     */
    const val OFFER_ITEM_PAY_CLICKED = "Offer Item Pay Clicked"
    const val OFFER_ITEM_CANCEL_CLICKED = "Offer Item Cancel Clicked"
}
