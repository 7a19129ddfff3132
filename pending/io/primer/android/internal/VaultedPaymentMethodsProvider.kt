/*
 * Creates a new interactor on each call, with its dependency resolved from the SDK container at
 * that moment.
 */
package io.primer.android.internal

internal class VaultedPaymentMethodsProvider(
    private val container: AppComponent
) : () -> VaultedPaymentMethodsInteractor {

    override fun invoke(): VaultedPaymentMethodsInteractor {
        return VaultedPaymentMethodsInteractor(container.sdkContainer.get())
    }
}
