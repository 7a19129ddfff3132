/*
 * Pairs two optional ConfigItem lists, purposes and improvements, either possibly null.
 */
package com.zensarix.business.model

data class TripRatingConfig(
        val purposes: List<ConfigItem>?,
        val improvements: List<ConfigItem>?
)
