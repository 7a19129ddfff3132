/*
 * Groups a nullable client secret, redirect URL and Charge immutably.
 */
package com.zensarix.business.model

class TopUpPayIntent(
        val clientSecret: String?,
        val redirectUrl: String?,
        val charge: Charge?)
