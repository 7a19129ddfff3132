/*
 * Names AppsFlyer in-app events as string constants for user education, wallet payments, trips,
 * login, payment methods, coupons and app open.
 */
package com.zensarix.business.analytics

object FlyerEvent {
    /**
     * These three education values have no neuron_ prefix, unlike every other value here.
     */
    const val HOW_TO_RIDE_USER_EUDCATION = "click_education"
    const val SKIP_USER_EDUCATION = "skip_education"
    const val FORCE_VIEW_USEREDUCATION = "force_view_education"
    /**
     * Wallet
     */
    const val TOP_UP = "neuron_top_up"
    const val PAY_ORDER = "neuron_pay_order"
    const val BUY_PASS = "neuron_buy_pass"
    /**
     * Trip
     */
    const val START_TRIP_SUCCESS = "neuron_start_trip_success"
    const val START_TRIP_FAILED = "neuron_start_trip_failed"

    const val END_TRIP_SUCCESS = "neuron_end_trip_success"
    const val END_TRIP_FAILED = "neuron_end_trip_failed"

    /**
     * Login
     */
    const val LOGIN_FAILED = "neuron_login_register_failed"
    /**
     * One pair covers both login and registration, as the values show.
     */
    const val LOGIN_SUCCESS = "neuron_login_register_success"


    const val ADD_PAYMENT_FAILED = "neuron_add_payment_failed"
    const val ADD_PAYMENT_SUCCESS = "neuron_add_payment_success"

    const val REDEEM_COUPON_SUCCESS = "neuron_redeem_coupon_success"
    const val REDEEM_COUPON_FAILED = "neuron_redeem_coupon_failed"

    const val OPEN_APP =  "neuron_open_app"
}
