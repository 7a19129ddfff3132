package io.primer.android.internal

/**
 * Provides an instance of [HeadlessUniversalCheckoutPaymentMethodMapper] by obtaining
 * necessary repositories from the injected [AppComponent].
 *
 * @property module The [AppComponent] to inject dependencies from.
 *
 * @constructor Creates a new [PaymentMethodDescriptorsProvider] with the given [module].
 */
internal class PaymentMethodDescriptorsProvider(private val module: AppComponent) :
    () -> HeadlessUniversalCheckoutPaymentMethodMapper {

    /**
     * Invokes the creation of a new instance of [HeadlessUniversalCheckoutPaymentMethodMapper]
     * with the necessary repositories obtained from the injected [AppComponent].
     *
     * @return The newly created instance of [HeadlessUniversalCheckoutPaymentMethodMapper].
     */
    override fun invoke(): HeadlessUniversalCheckoutPaymentMethodMapper {
        // The declared type selects the binding resolved from the module; each invoke builds a new
        // mapper around it.
        val dynamicUiSchemaRepository: PaymentMethodDescriptorsRepository =
            module.resolve()
        return HeadlessUniversalCheckoutPaymentMethodMapper(dynamicUiSchemaRepository)
    }
}
