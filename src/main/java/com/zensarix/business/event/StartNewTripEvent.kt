/*
 * Event whose non-null constructor tripId is copied into a mutable, nullable property.
 */
package com.zensarix.business.event

/**
 *Description 开始行程事件
 */
class StartNewTripEvent (tripId: Long) {
    var tripId: Long? = null

    init {
        this.tripId = tripId
    }
}
