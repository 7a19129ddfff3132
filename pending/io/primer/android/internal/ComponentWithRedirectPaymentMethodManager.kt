/*
 * Payment method manager for component-with-redirect methods, offered in drop-in and headless
 * integrations, with one handler built around this manager and order 1.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.PrimerPaymentMethodManagerCategory
import io.primer.android.data.settings.internal.PrimerConfig

internal class ComponentWithRedirectPaymentMethodManager(
    options: PaymentMethodOptions,
    localConfig: PrimerConfig,
    config: JsonSerializable2
) : BasePaymentMethodManager(options, localConfig, config) {

    /**
     * Redirect-flow state, wrapped with a flag that is true only when the local config is not a
     * standalone payment method.
     */
    override val paymentMethodState: PaymentMethodState =
        ConditionalPaymentMethodState(
            RedirectPaymentMethodState(PaymentMethodFlow.REDIRECT),
            !localConfig.isStandalonePaymentMethod
        )

    override val handlers = listOf(PaymentMethodManagerHandler(this))

    override val order = 1

    override val categories = PaymentMethodCategories(
        listOf(
            PrimerPaymentMethodManagerCategory.COMPONENT_WITH_REDIRECT
        )
    )

    override val supportedFlows: List<IntegrationType>
        get() = listOf(IntegrationType.DROP_IN, IntegrationType.HEADLESS)
}
