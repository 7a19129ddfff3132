/*
 * Turns a CampaignData into a CampaignFare for display. A missing fee falls back to the city
 * default before currency formatting. Modification INCREASE maps to false, DECREASE to true, and
 * anything else, including null, to null.
 */
@file:JvmName("CampaignFareKt")

package com.zensarix.business.model

import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter

fun CampaignData.toCampaignFare(): CampaignFare {
    return CampaignFare(
        baseFeeWithCurrency = CurrencyFormatter.formatWithCurrency(baseFee ?: CityConfigMgr.instance.defaultBaseFee),
        unitFeeWithCurrency = CurrencyFormatter.formatWithCurrency(unitFee ?: CityConfigMgr.instance.defaultUnitFee),
        isDiscount = when (modification) {
            "INCREASE" -> false
            "DECREASE" -> true
            else -> null
        }
    )
}
