/*
 * Looks up PrimerConfig in the SDK container on each call, so nothing is cached here.
 */
package io.primer.android.internal

import io.primer.android.data.settings.internal.PrimerConfig

internal class PrimerConfigResolver(
    private val sdkComponent: ComponentManager
) : () -> PrimerConfig {

    override fun invoke() = sdkComponent.getSdkContainer().get<PrimerConfig>()
}
