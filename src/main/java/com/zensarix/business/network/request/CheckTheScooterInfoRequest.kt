/*
 * Wraps a single nullable IMEI as the request for a scooter info check.
 */
package com.zensarix.business.network.request

class CheckTheScooterInfoRequest(
    private val imei: String?
) {
}
