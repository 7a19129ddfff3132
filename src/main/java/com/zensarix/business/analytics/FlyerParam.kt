/*
 * Names the parameter keys attached to AppsFlyer events. FlyerValues holds the fixed values for
 * two of them.
 */
package com.zensarix.business.analytics

object FlyerParam {
    const val USER_EDUCATION_VIEW_DURATION = "duration_time"
    const val USER_EDUCATION_SKIP_PAGE = "skip_page"
    /*
    value is FlyerValues's home_in_trip, home_no_trip
     */
    const val USER_EDUCATION_LOCATION = "entry"

    const val CARD_TYPE = "card_type"
    const val CARD_LAST4 = "card_last4"

    const val PROMO_CODE = "promo_code"

    /*
     * ========= end trip failed ============
     */
    const val ERROR_CODE = "error_code"
    const val ERROR_MESSAGE = "error_message"

    /**
     * Unlike the other constants, this is a readable sentence rather than a parameter key.
     */
    const val MESSAGE_STATION_FAR_AWAY: String = "Scooter is not in station radius"

    const val USER_TRIP_COUNT = "trip_count"
}
