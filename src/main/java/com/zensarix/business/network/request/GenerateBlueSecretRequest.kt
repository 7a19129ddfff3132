/*
 * Carries a device IMEI, an optional app id and an integer sn, all in one body.
 */
package com.zensarix.business.network.request

data class GenerateBlueSecretRequest(val imei: String, val appId: String?, val sn: Int)
