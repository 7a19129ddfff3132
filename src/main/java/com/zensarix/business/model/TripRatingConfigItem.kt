/*
 * Pairs a string key with a string value for trip rating configuration.
 */
package com.zensarix.business.model

data class TripRatingConfigItem(val key: String, val value: String)
