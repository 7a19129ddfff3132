/*
 * Carries the dob value as an unvalidated string for an age declaration.
 */
package com.zensarix.business.network.request

data class DeclareAgeRequest(
    val dob: String
)
