/*
 * Holds a driver's name, licence number and licence country for a licence check.
 */
package com.zensarix.business.model

class CheckGroupDriverLicenseRequest(
    val firstName: String,
    val lastName: String,
    val licenceNumber: String,
    val licenceCountry: String,
)
