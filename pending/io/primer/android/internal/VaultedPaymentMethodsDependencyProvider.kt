/*
 * Creates a new VaultedPaymentMethodsInteractor on each invoke, using one dependency resolved by
 * the module and one from the module's SDK container.
 */
package io.primer.android.internal

internal class VaultedPaymentMethodsDependencyProvider(
    private val module: VaultedPaymentMethodsModule
) :
    () -> VaultedPaymentMethodsInteractor {
    override fun invoke(): VaultedPaymentMethodsInteractor {
        return VaultedPaymentMethodsInteractor(
            module.get(),
            VaultedPaymentMethodsModule.getSdkContainer(module).get()
        )
    }
}
