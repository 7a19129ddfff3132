/*
 * Groups a nullable client secret, redirect URL and MyPass into one immutable result.
 */
package com.zensarix.business.model

class MyPassPayIntent(
        val clientSecret: String?,
        val redirectUrl: String?,
        val myPass: MyPass?)
