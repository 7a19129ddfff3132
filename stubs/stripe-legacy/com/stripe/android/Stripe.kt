// Stand-in for the legacy (v8/v9) Stripe client that StripeManager builds with Stripe(context).
// stripe-android 20.x is served, but its dependency closure (play-services-wallet, androidx.browser
// 1.4.0) is not, and 20.x has no one-argument constructor. Payments never succeed by themselves.
package com.stripe.android

import android.content.Context

class Stripe(context: Context) {
    val context: Context = context.applicationContext
}
