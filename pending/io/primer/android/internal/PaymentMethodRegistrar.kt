/*
 * Registers the delegate's payment method type with a default descriptor factory. It adds no
 * checkers and does nothing on initialize, so descriptor registration is its only effect.
 */
package io.primer.android.internal

import android.content.Context

internal class PaymentMethodRegistrar(
    private val delegate: PaymentMethodDefinition
) : PaymentMethodModule {

    override fun registerPaymentMethodDescriptors(
        paymentMethodDescriptorFactoryRegistry: PaymentMethodDescriptorFactoryRegistry
    ) {
        // The key is delegate.type, so two registrars with the same type register that key twice,
        // and the registry decides the outcome.
        paymentMethodDescriptorFactoryRegistry.register(
            delegate.type,
            DefaultPaymentMethodDescriptorFactory()
        )
    }

    override fun registerPaymentMethodCheckers(
        paymentMethodCheckerRegistry: PaymentMethodCheckerRegistry
    ) = Unit

    override fun initialize(applicationContext: Context, configuration: CheckoutConfiguration) = Unit
}
