/*
 * One GPS sample with nullable position, fix time, speed and accuracy; tripId defaults to null.
 */
package com.zensarix.business.network.request

class UserGpsTrackRequest(
    val latitude: Double?,
    val longitude: Double?,
    val fixedTime: Long?,
    val speed: Double?,
    val accuracy: Double?,
    val tripId: Long? = null
)
