/*
 * Bundles a URL, host and session intent with a payment method type, which is also passed to
 * PaymentInstrumentParams.
 */
package io.primer.android.internal

import io.primer.android.PrimerSessionIntent

internal data class BrowserLauncherParams(
    val url: String,
    val host: String,
    override val paymentMethodType: String,
    val sessionIntent: PrimerSessionIntent,
) : PaymentInstrumentParams(paymentMethodType)
