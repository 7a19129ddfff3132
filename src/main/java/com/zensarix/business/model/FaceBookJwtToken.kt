/*
 * Immutable bundle of old mobile number, country code, token and refresh token.
 */
package com.zensarix.business.model

class FaceBookJwtToken(
        val oldUserMobile: String,
        val countryCode: String,
        val token: String,
        val refreshToken: String
)
