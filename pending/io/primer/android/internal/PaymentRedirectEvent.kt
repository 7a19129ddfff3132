/*
 * Event carrying redirect-payment data: title, method type, redirect, status and deeplink URLs,
 * and session intent.
 */
package io.primer.android.internal

import io.primer.android.PrimerSessionIntent

class PaymentRedirectEvent(
    val title: String,
    val paymentMethodType: String,
    val redirectUrl: String,
    val statusUrl: String,
    val sessionIntent: PrimerSessionIntent,
    val deeplinkUrl: String
) : BaseEvent(12)
