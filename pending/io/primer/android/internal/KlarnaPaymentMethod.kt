/*
 * Describes the Klarna payment method to the checkout: a single native-UI category with a null
 * second argument, the square Klarna logo, type number 1 and single-use-and-vault mode. Its
 * handler runs a KlarnaSessionHandler and is marked as vaulted only when the local config is not a
 * standalone payment method. Type, icon and vault mode are final, so subclasses of this open class
 * can override only the categories and the handler.
 */
package io.primer.android.internal

import io.primer.android.R
import io.primer.android.components.domain.core.models.PrimerPaymentMethodManagerCategory
import io.primer.android.data.settings.internal.PrimerConfig

internal open class KlarnaPaymentMethod(
    options: PaymentMethodContext,
    localConfig: PrimerConfig,
    config: PrimerHeadlessUniversalCheckoutPaymentMethod
) : BasePaymentMethod(config, localConfig) {
    private val paymentMethodType: Int = PAYMENT_METHOD_TYPE

    private val vaultMode: VaultMode = VaultMode.SINGLE_USE_AND_VAULT

    override fun getPaymentMethodCategories(): PaymentMethodCategories {
        return PaymentMethodCategories(
            listOf(
                PrimerPaymentMethodManagerCategory.NATIVE_UI
            ),
            null
        )
    }

    final override fun getIcon(): PaymentMethodIcon {
        return PaymentMethodIcon(iconRes = R.drawable.ic_logo_klarna_square)
    }

    override fun createPaymentMethodHandler(): PaymentMethodHandler {
        return DefaultPaymentMethodHandler(
            createUseCaseExecutor = KlarnaSessionHandler(PaymentCategoryController),
            isVaulted = !localConfig.isStandalonePaymentMethod
        )
    }

    final override fun getType(): Int {
        return paymentMethodType
    }

    final override fun getVaultMode(): VaultMode {
        return vaultMode
    }

    private companion object {

        const val PAYMENT_METHOD_TYPE = 1
    }
}
