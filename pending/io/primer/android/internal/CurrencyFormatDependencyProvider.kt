/*
 * Builds a fresh FormatAmountToDecimalInteractor on every invoke, taking one dependency straight
 * from the registry scope and PrimerSettings from that scope's SDK container.
 */
package io.primer.android.internal

import io.primer.android.data.settings.PrimerSettings

internal class CurrencyFormatDependencyProvider(
    private val registryScope: RegistryScope,
) : () -> FormatAmountToDecimalInteractor {
    override fun invoke(): FormatAmountToDecimalInteractor {
        return FormatAmountToDecimalInteractor(
            registryScope.get(),
            RegistryScope.getSdkContainer(registryScope).get<PrimerSettings>()
        )
    }
}
