package com.zensarix.business.util

import android.content.Context
import com.stripe.android.Stripe

/**
 * The Stripe client for the signed-in user's publishable key; rebuilt on every initialize.
 */
object StripeConfig {
    var publishableKey: String? = null
        private set

    lateinit var stripe: Stripe
        private set

    fun initialize(context: Context, publishableKey: String?) {
        this.publishableKey = publishableKey
        stripe = Stripe(context, publishableKey.orEmpty())
    }
}
