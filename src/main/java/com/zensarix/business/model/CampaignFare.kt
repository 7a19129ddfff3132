/*
 * Display-ready campaign fees; isDiscount is null when the modification direction is unknown.
 */
package com.zensarix.business.model

data class CampaignFare(
    val baseFeeWithCurrency: String,
    val unitFeeWithCurrency: String,

    /**
     * 尖峰時段: false
     * 優惠: true
     */
    val isDiscount: Boolean? = null
)
