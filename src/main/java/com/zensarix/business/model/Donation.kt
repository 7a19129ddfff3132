/*
 * Describes a donation by name, description text and logo string.
 */
package com.zensarix.business.model

data class Donation(
    val name: String,
    val description: String,
    val logo: String
)
