/*
 * Acts as a factory function that builds a new PaymentMethodImplementationInteractor on every
 * invocation.
 */
package io.primer.android.internal

internal class PaymentMethodDependencyResolver(
    private val locator: ContainerHolder
) : () -> PaymentMethodImplementationInteractor {

    override fun invoke(): PaymentMethodImplementationInteractor =
        PaymentMethodImplementationInteractor(
            locator.get<PaymentMethodImplementationRepository>(),
            ContainerHolder.containerOf(locator).get<AnalyticsRepository>()
        )
}
