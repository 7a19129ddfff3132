/*
 * Collects the string keys, event values, request codes, time units and links used across the app,
 * so that every writer and reader of a bundle entry or an event parameter uses the same spelling.
 */
package com.zensarix.business.util

object ConstantUtils {
    const val EXTRA_ORDER = "order"

    const val PARAM_PRODUCT_TYPE = "productType"

    const val PARAM_PASS = "pass"

    const val PARAM_MY_PASS = "myPass"

    const val PARAM_SCOOTER = "scooter"

    const val PARAM_TRIP = "trip"

    const val PARAM_AMOUNT = "amount"

    const val PARAM_SUBSCRIBE = "subscribe"

    const val PARAM_TOPUP = "topUp"

    const val LOCATION_OPEN = "OPEN"

    const val LOCATION_MOVE = "MOVE"

    const val LOCATION_CLICK = "CLICK"

    const val LOCATION_ZOOM_IN = "ZOOM_IN"

    const val LOCATION_ZOOM_OUT = "ZOOM_OUT"

    const val PAGE_HOME = "home"

    const val PAGE_FEEDBACK = "feedback"

    const val EVENT_PARAM_CATEGORY = "event_category"

    const val EVENT_PARAM_ACTION = "event_action"

    const val PARAM_SCAN_TYPE = "scanType"

    const val PARAM_CARDS = "cards"

    const val PARAM_ORDER_ID = "orderId"

    const val CARD_MASTERCARD = "MasterCard"
    const val CARD_VISA = "Visa"
    const val CARD_AMERICAN = "American Express"
    const val CARD_JCB = "JCB"
    const val CARD_DISCOVER = "Discover"

    /**
     * Both time units are Int, so an Int count of milliseconds holds only about 35,791 minutes
     * (2,147,483,647 / 60,000).
     */
    const val ONE_MINUTE_MILLIS = 60000

    const val ONE_SECOND_MILLIS = 1000

    const val PARAM_LATITUDE = "latitude"
    const val PARAM_LONGITUDE = "longitude"

    const val PARAM_LOCATION = "location"

    const val SCAN_TYPE_END = "scanEnd"

    const val SCAN_TYPE_START = "scanStart"

    /**
     * The two request codes, 100 and 111, differ, so a result callback can tell a camera
     * permission result from a top-up result.
     */
    const val CAMERA_PERMISSION_REQUEST_CODE = 100

    const val REQUEST_TOP_UP = 111

    const val STATUS_SUSPENDED = "SUSPEND"

    const val STATUS_STARTED = "STARTED"

    const val RESULT_FAILED = 400

    const val VERIFY_CODE_LENGTH = 6

    const val IBEACON_UNIQUE_ID = "neuronRangingUniqueId"

    const val LINK_HELP = "https://www.rental-app.example/blog/user-guide"

    const val LINK_TERMS = "https://www.rental-app.example/blog/e-scooter-rental-service-agreement"

    const val COUNTRY_SG = "SG"

    /**
     * Has the same value as PARAM_ORDER_ID, so both keys name the same entry in a bundle or map.
     */
    const val EXTRA_ORDER_ID = "orderId"

    const val EXTRA_FROM_HISTORY = "fromHistoryActivity"
}
