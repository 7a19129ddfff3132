/*
 * Holds the fixed string values for the AppsFlyer parameters entry and skip_page.
 */
package com.zensarix.business.analytics

object FlyerValues {
    const val USER_EDUCATION_BANNER_NOTRIP = "home_no_trip"
    const val USER_EDUCATION_BANNER_INTRIP = "home_in_trip"
    /*
    value is FlyerParam's skip_page
     */
    const val USER_EDUCATION_LFET_MEUN = "left_menu"
    /**
     * Each skip_page value names one education page and ends with _page.
     */
    const val USER_EDUCATION_KICK_START = "kick_start_page"
    const val USER_EDUCATION_CHECK_BRAKE = "check_brake_page"
    const val USER_EDUCATION_SCAN = "scan_page"
    const val USER_EDUCATION_PARK_STATION = "park_station_page"
}
