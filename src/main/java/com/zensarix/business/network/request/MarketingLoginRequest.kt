/*
 * Five nullable consent flags, so any choice can stay unset instead of being sent as false.
 */
package com.zensarix.business.network.request

data class MarketingLoginRequest(
    val marketingCommunication: Boolean?,
    val usageTracking: Boolean?,
    val userProtocol: Boolean?,
    val userInsurance: Boolean?,
    val userTermsOfService: Boolean?
)
