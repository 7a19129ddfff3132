/*
 * Holds five nullable Boolean flags, so each may be sent unset independently of the others.
 */
package com.zensarix.business.network.request

data class MarketingRequest(
    val emailMarketing: Boolean?,
    val notificationMarketing: Boolean?,
    val smsMarketing: Boolean?,
    val locationMarketing: Boolean?,
    val usageTracking: Boolean?
)
