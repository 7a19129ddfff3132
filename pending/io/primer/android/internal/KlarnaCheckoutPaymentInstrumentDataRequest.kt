/*
 * Carries an optional Klarna authorization token and session data as payment instrument data.
 */
package io.primer.android.internal

internal data class KlarnaCheckoutPaymentInstrumentDataRequest(
    private val klarnaAuthorizationToken: String?,
    private val sessionData: SessionData
) : PaymentInstrumentData() {

    companion object
}
