/*
 * Licence payload whose fields are private and default to null, so any can be left out.
 */
package com.zensarix.business.network.request

class DriverLicenceRequest(
    private val firstName: String? = null,
    private val lastName: String? = null,
    private val licenceNumber: String? = null,
    private val licenceCountry: String? = null
)
