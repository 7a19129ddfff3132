package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's layout resource ids under the names its code uses. */
public final class LayoutRes {
    public static final int activityCommonPayment = R.layout.activity_common_payment;
    public static final int activityHelmetRequireTakePhoto = R.layout.activity_helmet_require_take_photo;
    public static final int activityPersonCollect = R.layout.activity_person_collect;
    public static final int activitySavedStores = R.layout.activity_saved_stores;
    public static final int activityStoreDetail = R.layout.activity_store_detail;
    public static final int activityVideoPlayer = R.layout.activity_video_player;
    public static final int activity_add_promo_code = R.layout.activity_add_promo_code;
    public static final int activity_blogger = R.layout.activity_blogger;
    public static final int activity_explore_city = R.layout.activity_explore_city;
    public static final int activity_following = R.layout.activity_following;
    public static final int activity_helmet_require_photo_preview = R.layout.activity_helmet_require_photo_preview;
    public static final int activity_product_list = R.layout.activity_product_list;
    public static final int activity_promo_history = R.layout.activity_promo_history;
    public static final int activity_scan_redeem_voucher = R.layout.activity_scan_redeem_voucher;
    public static final int dialogParkingAcceptConvenienceFee = R.layout.dialog_parking_accept_convenience_fee;
    public static final int dialogRealTimeParkingError = R.layout.dialog_real_time_parking_error;
    public static final int dialogVideoComment = R.layout.dialog_video_comment;
    public static final int dialog_comment_input = R.layout.dialog_comment_input;
    public static final int dialog_participating_partners = R.layout.dialog_participating_partners;
    public static final int dialog_video_description = R.layout.dialog_video_description;
    public static final int fragment_explore_city = R.layout.fragment_explore_city;
    public static final int fragment_video_player = R.layout.fragment_video_player;
    public static final int fragment_videos = R.layout.fragment_videos;
    public static final int orderList = R.layout.order_list;
    public static final int paymentDialog = R.layout.payment_dialog;
    public static final int receiptDetailView = R.layout.receipt_detail_view;
    public static final int receiptItemView = R.layout.receipt_item_view;
    public static final int view_product_item = R.layout.view_product_item;
}
