/*
 * Holds the email, mobile and username that are checked together for uniqueness at registration.
 */
package com.zensarix.business.network.request

class CheckRegisterInfoUniqueRequest(
    val email: String,
    val mobile: String,
    val username: String
)
