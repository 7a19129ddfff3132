/*
 * Maps an implementation type and a type string to a PaymentHandler, picking a builder or factory
 * per case and passing in the shared settings. Only the card branch also gets the local
 * configuration data source. Unmatched ordinals and the OTHER implementation type get an
 * ErrorPaymentHandler that carries an exception, instead of a thrown error.
 */
package io.primer.android.internal

import io.primer.android.data.settings.PrimerSettings

internal class PaymentMethodRegistrar2(
    private val settings: PrimerSettings,
    private val localConfigurationDataSource: LocalConfigurationDataSource
) {

    @Suppress("ComplexMethod")
    fun createPaymentMethod(
        implementationType: PaymentMethodImplementationType,
        type: String
    ): PaymentHandler {
        // This when is an expression with no else branch, so it must cover every
        // PaymentMethodImplementationType. Adding a constant breaks compilation until a branch is
        // added.
        return when (implementationType) {
            PaymentMethodImplementationType.NATIVE_SDK -> {
                // Native types are dispatched on their position in PaymentMethodType.
                when (PaymentMethodType.parse(type).ordinal) {
                    // The factory for ordinal 0 takes neither the type string nor the settings.
                    0 -> RedirectPaymentHandler.create()

                    // Both ordinals share a router that picks the handler from the raw type
                    // string.
                    1, 2 -> {
                        PaymentTypeRouter(
                            type = type
                        ).createPaymentHandler()
                    }

                    3 -> {
                        CardPaymentHandlerBuilder(
                            settings = settings,
                            configurationDataSource = localConfigurationDataSource
                        ).build()
                    }

                    4, 5 -> {
                        ExternalPaymentHandlerBuilder(
                            paymentMethodType = type,
                            settings = settings
                        ).build()
                    }

                    // These ordinals share the generic builder keyed by the type string.
                    // Reordering or inserting PaymentMethodType entries shifts these numbers and
                    // reroutes types without any compile error.
                    15, 20, 21, 22, 23, 28, 40, 46, 47, 48, 49, 50, 51 ->
                        PaymentHandlerBuilder(
                            paymentMethodType = type,
                            settings = settings
                        ).build()

                    53 -> {
                        DefaultPaymentHandler.create()
                    }

                    else -> ErrorPaymentHandler(
                        Exception(
                            "Unknown payment method, can't register."
                        )
                    )
                }
            }

            // Same generic builder as the native ordinal group above.
            PaymentMethodImplementationType.ADYEN_DROP_IN ->
                PaymentHandlerBuilder(
                    paymentMethodType = type,
                    settings = settings
                ).build()

            PaymentMethodImplementationType.IPAY88_FLOW -> WebRedirectPaymentHandlerBuilder(
                settings = settings,
                paymentMethodType = type
            ).build()

            // The message embeds the string form of the implementation type.
            PaymentMethodImplementationType.OTHER -> ErrorPaymentHandler(
                Exception(
                    "Unknown payment method implementation $implementationType, " +
                        "can't register."
                )
            )
        }
    }
}
