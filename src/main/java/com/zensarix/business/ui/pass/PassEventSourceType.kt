/*
 * Lists the launch sources accepted as eventSource by createIntent, each mapped to the string sent
 * to the analytics tracker.
 */
package com.zensarix.business.ui.pass

enum class PassEventSourceType(val type: String) {
    USER_PROFILE("userProfile"),
    MENU("menu"),
    MAP("map"),
    VEHICLE_INFO_ACTIVE_PASS("vehicleInfoActivePass"),
    REWARDS("rewards"),
    CHANGE_PASS("changePass"),
    CONCESSION("concession"),
    ORG("org"),
    GROUP_RIDE_DIALOG("groupRideDialog"),
    EMAIL("email"),
    NOTIFICATION("notification"),
    HOME_BANNER("homeBanner"),
    RATES("rates"),
    TRIP_SUMMARY("tripSummary"),
    HOME_BOTTOM_BANNER("homeBottomBanner"),
    SCAN_PAGE("scanPage"),
    /**
     * Logged by createIntent when no eventSource is given.
     */
    UNKNOWN("unknown")
}
