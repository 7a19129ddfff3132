/*
 * Keeps one Stripe client for the app, created from a context and the key from Secrets. init must
 * run before getStripe, which throws otherwise, and calling init again replaces the client.
 */
package com.zensarix.business.util

import android.content.Context
import com.stripe.android.Stripe
import com.zensarix.business.security.Secrets

class StripeManager private constructor(context: Context) {

    companion object {

        fun init(context: Context) {
            instance = StripeManager(context)
        }

        private var instance: StripeManager? = null

        fun getStripe(): Stripe {
            instance?.let {
                return it.stripe
            }
            throw RuntimeException("StripeManager should be initialized in Application")
        }
    }

    private val stripe = Stripe(context, Secrets.getStripeKey())
}
