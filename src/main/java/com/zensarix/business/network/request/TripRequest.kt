/*
 * Identifies the device, by its numeric id, for a trip request.
 */
package com.zensarix.business.network.request

class TripRequest(val deviceId: Long)
