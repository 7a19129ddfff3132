/*
 * Payment method manager for native-UI methods, whose state is typed by the options' type and the
 * local config's payment method intent.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.PrimerPaymentMethodManagerCategory
import io.primer.android.data.settings.internal.PrimerConfig

internal class NativeUiPaymentMethodManager(
    val options: PaymentMethodOptions,
    localConfig: PrimerConfig,
    config: JsonSerializable2
) : BasePaymentMethodManager(options, localConfig, config) {

    override val paymentMethodState: PaymentMethodState =
        TypedPaymentMethodState(this.options.type, localConfig.paymentMethodIntent)

    /**
     * Each read builds a new categories object with a null second argument, and
     * paymentMethodConfig likewise wraps SessionInfo.DEFAULT anew on each read.
     */
    override val categories
        get() = PaymentMethodCategories(listOf(PrimerPaymentMethodManagerCategory.NATIVE_UI), null)

    override val paymentMethodConfig: PaymentMethodConfig
        get() = PaymentMethodConfig(SessionInfo.DEFAULT)
}
