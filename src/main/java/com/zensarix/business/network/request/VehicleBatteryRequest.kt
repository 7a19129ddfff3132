/*
 * Request body reporting a battery reading for the given imei.
 */
package com.zensarix.business.network.request

data class VehicleBatteryRequest(
    val imei: String,
    val battery: Double
)
