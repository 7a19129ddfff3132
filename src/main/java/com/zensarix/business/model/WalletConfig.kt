/*
 * Serializable wallet settings in which every field is nullable and may be absent.
 */
package com.zensarix.business.model

import java.io.Serializable

data class WalletConfig(
    val enabled: Boolean?,
    val maxAmount: Double?,
    val minTopupAmount: Double?,
    val defaultTopupAmount: Double?
) : Serializable
