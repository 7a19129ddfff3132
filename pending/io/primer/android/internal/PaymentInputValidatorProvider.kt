package io.primer.android.internal

/**
 * Provides an instance of [PaymentInputDataValidatorWrapper] by obtaining a
 * [PaymentInputDataValidatorFactory] from the injected [AppComponent] and then creating a new
 * instance of [PaymentInputDataValidatorWrapper] with it.
 *
 * @property module The [AppComponent] to inject dependencies from.
 *
 * @constructor Creates a new [PaymentInputValidatorProvider] with the given [module].
 */
internal class PaymentInputValidatorProvider(private val module: AppComponent) :
    () -> PaymentInputDataValidatorWrapper {

    /**
     * Invokes the creation of a new instance of [PaymentInputDataValidatorWrapper] by obtaining
     * a [PaymentInputDataValidatorFactory] from the injected [AppComponent] and then creating
     * a new instance of [PaymentInputDataValidatorWrapper] with it.
     *
     * @return The newly created instance of [PaymentInputDataValidatorWrapper].
     */
    override fun invoke(): PaymentInputDataValidatorWrapper {
        // The declared type picks which binding is resolved, and this lookup runs again on every
        // invoke.
        val paymentInputValidatorFactory =
            module.get<PaymentInputDataValidatorFactory>()
        // A new wrapper is returned on each call, so callers do not share one instance.
        return PaymentInputDataValidatorWrapper(paymentInputValidatorFactory)
    }
}
