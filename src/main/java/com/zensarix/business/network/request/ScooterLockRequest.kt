/*
 * Wraps a single boolean result that is sent as the scooter lock request.
 */
package com.zensarix.business.network.request

class ScooterLockRequest(
    private val result: Boolean
) {
}
