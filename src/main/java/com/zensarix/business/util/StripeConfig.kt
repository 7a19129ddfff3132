package com.zensarix.business.util

import android.content.Context
import com.stripe.android.Stripe

/**
 * The Stripe client for the signed-in user's publishable key. It is built when used, so a missing
 * key fails only the Stripe call that needs one, not the initialize that saving a user runs.
 */
object StripeConfig {
    var publishableKey: String? = null
        private set

    private lateinit var appContext: Context

    val stripe: Stripe
        get() = Stripe(appContext, publishableKey.orEmpty())

    fun initialize(context: Context, publishableKey: String?) {
        this.publishableKey = publishableKey
        appContext = context.applicationContext
    }
}
