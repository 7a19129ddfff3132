/*
 * Names Leanplum states, events and parameter keys as string constants. Every state value ends in
 * _screen and fits AnalyticsMgr.trackLeanplumScreen, which passes its argument to
 * Leanplum.advanceTo. Event values fit trackLeanplumEvent, which hands them to Leanplum.track
 * together with a map keyed by the parameter names. The value is what Leanplum sees, so renaming a
 * constant changes nothing there, while editing a value starts a new state or event.
 */
package com.zensarix.business.analytics

object LeanplumConstant {
    /*
    State name
     */
    const val STATE_SPLASH = "splash_screen"
    const val STATE_UNREGISTERED_HOME = "unregistered_home_screen"
    const val STATE_PHONE_NUMBER_LOGIN = "phone_number_screen"
    const val STATE_LOGIN_VERIFY = "login_verify_screen"
    const val STATE_VERIFY_OPT_CODE = "verify_optcode_screen"
    const val STATE_ADD_CARD = "add_card_screen"
    const val STATE_SCAN_IMEI = "scan_imei_screen"
    const val STATE_INPUT_IMEI = "input_imei_screen"
    const val STATE_CHOOSE_PASS = "choose_pass_screen"
    /**
     * The sent name is rates_subscription_screen, so search reports by this value rather than by
     * the constant name.
     */
    const val STATE_SUBSCRIBTION = "rates_subscription_screen"
    const val STATE_PASS_TERMS = "pass_terms_screen"
    const val STATE_TERMS_CONDITION = "terms_condition_screen"
    const val STATE_CONFIRM_START = "confirm_start_screen"
    const val STATE_AUTHORIZE = "authorize_payment_screen"
    const val STATE_SUCCESS_RIDE = "success_ride_screen"
    /**
     * my_coupon_screen and coupons_screen are two distinct states that differ only slightly in
     * spelling.
     */
    const val STATE_MY_COUPON = "my_coupon_screen"
    const val STATE_HOME = "home_screen"
    const val STATE_COUPON = "coupons_screen"
    const val STATE_INVITE_FRIENDS = "invite_friends_screen"
    const val STATE_PROFILE = "profile_screen"
    const val STATE_TRIP_DETAIL = "trip_detail_screen"
    const val STATE_PARKING_PHOTO_REVIEW = "parking_photo_review_screen"
    const val STATE_HISTORY = "history_screen"
    const val STATE_PAYMENT_SETTING = "payment_setting_screen"
    const val STATE_HELP = "help_screen"
    const val STATE_FEEDBACK = "feedback_screen"
    const val STATE_NOTIFICATION = "notification_screen"
    const val STATE_SCOOTER_DETAIL = "scooter_detail_screen"
    const val STATE_PARKING_FEE = "parking_fee_screen"
    const val STATE_STATION_DETAIL = "station_detail_screen"
    const val STATE_WALLET = "wallet_screen"
    const val STATE_ALIPAY = "alipay_web_screen"
    const val STATE_CARD_DETAIL = "card_detail_screen"
    const val STATE_USER_EDUCATION = "user_education_screen"
    const val STATE_PENDING_PAYMENT = "pending_payment_screen"
    const val STATE_CONFIRM_PAYMENT = "confirm_payment_screen"
    const val STATE_TOP_UP = "top_up_screen"
    const val STATE_PARKING_REMINDER = "parking_reminder_screen"
    const val STATE_TAKE_PARKING_PHOTO = "take_parking_photo_screen"
    const val STATE_UPDATE_EMAIL = "update_email_screen"
    const val STATE_MERGE_ACCOUNTS_TIP = "merge_accounts_screen"
    const val STATE_PASS_PURCHASE_SUCCESS = "pass_purchase_success_screen"
    const val STATE_ORDER_PAY_SUCCESS = "order_pay_success_screen"

    /*
    Event name
     */
    const val EVENT_TRIP_IMEI = "trip_imei"
    const val EVENT_TRIP_RESUMED = "trip_resumed"
    /**
     * Several event values differ from their constant names. For example, this one sends
     * trip_temp_locked, EVENT_ADD_PAYMENT sends payment_info and EVENT_SCAN_SCOOTER sends
     * trip_scan.
     */
    const val EVENT_TRIP_TEMP_LOCK = "trip_temp_locked"
    const val EVENT_TUTORIAL_COMPLETE = "tutorial_complete"
    const val EVENT_TUTORIAL_SKIP = "tutorial_skip"
    const val EVENT_INVITE_FRIENDS = "friend_coupon_sent"
    const val EVENT_REFER_CODE_REDEEMED = "friend_coupon_used"
    const val EVENT_NEW_FEEDBACK = "new_feedback"
    const val EVENT_NEW_CHAT = "new_chat"
    const val EVENT_ADD_COUPON = "coupon_added"
    const val EVENT_ADD_PAYMENT = "payment_info"
    /**
     * These two are separate from the Firebase names click_take_parking_photo and
     * click_retake_parking_photo in FirebaseGAEvent.
     */
    const val EVENT_TAKE_PHOTO = "take_photo"
    const val EVENT_RETAKE_PHOTO = "retake_photo"
    const val EVENT_SCAN_SCOOTER = "trip_scan"

    /*
    Param name
     */
    const val PARAM_TRIP_ID = "trip_id"
    /**
     * This is the same string as FlyerParam.PROMO_CODE, but the two are separate constants, so
     * changing one leaves the other as it is.
     */
    const val PARAM_PROMO_CODE = "promo_code"
}
