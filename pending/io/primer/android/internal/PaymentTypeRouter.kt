/*
 * Picks the payment handler for a payment method type string, either a Klarna handler or an error
 * handler. The choice depends on the type and on whether a marker class can be loaded at runtime.
 */
package io.primer.android.internal

internal class PaymentTypeRouter(val type: String) {

    fun createPaymentHandler(): PaymentHandler {
        val paymentContext = PaymentMethodContext(type)
        // The test Klarna type returns before the class lookup, so it never needs the optional
        // module.
        if (type == PrimerPaymentMethodType.PRIMER_TEST_KLARNA.name) {
            return KlarnaPaymentHandler(paymentContext)
        }
        // The Klarna module is optional; its presence is detected through a marker class.
        try {
            // Every other type string reaches this lookup, whatever its value.
            Class.forName("io.primer.android.klarna.Placeholder")
        } catch (e: ClassNotFoundException) {
            // A missing class yields an ErrorPaymentHandler holding the warning instead of
            // throwing, so callers still get a handler.
            return ErrorPaymentHandler(
                error =
                    IllegalStateException(
                        "WARNING!\n" +
                            "Klarna configuration has been found but " +
                            "dependency 'io.primer:klarna-android' is missing. " +
                            "Add `io.primer:klarna-android' in your project so you " +
                            "can perform payments with Klarna."
                    )
            )
        }
        return KlarnaPaymentHandler(paymentContext)
    }
}
