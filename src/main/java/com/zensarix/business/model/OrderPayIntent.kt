/*
 * Groups a nullable client secret, redirect URL and Order immutably.
 */
package com.zensarix.business.model

class OrderPayIntent(
        val clientSecret: String?,
        val redirectUrl: String?,
        val order: Order?)
