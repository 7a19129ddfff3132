/*
 * Returns the theme held in the SDK container, looking it up again on every call instead of
 * caching it.
 */
package io.primer.android.internal

import io.primer.android.ui.settings.PrimerTheme

internal class PrimerThemeResolver(
    private val container: ComponentManager
) : () -> PrimerTheme {

    override fun invoke(): PrimerTheme {
        return container.getSdkContainer().get<PrimerTheme>()
    }
}
