/*
 * Extends the JVM CancellationException, which coroutines treat as cancellation, carrying the
 * cancelled payment method type.
 */
package io.primer.android.internal

import java.util.concurrent.CancellationException

class PaymentMethodCancelledException(
    val paymentMethodType: String
) : CancellationException()
