/*
 * Builds a PrimerSdkDependencies bundle from a config, a RepositoryBundle and an event dispatcher,
 * resolved from the component's SDK container on each call.
 */
package io.primer.android.internal

import io.primer.android.data.settings.internal.PrimerConfig

class SdkDependencyProvider(private val component: SdkComponent) {

    operator fun invoke(): PrimerSdkDependencies {
        val primerConfig = component.sdkContainer.resolve<PrimerConfig>()
        // The resolved RepositoryBundle fills the resumeHandlerFactory slot.
        val resumeHandlerFactory =
            component.sdkContainer.resolve<RepositoryBundle>()
        val eventDispatcher =
            component.sdkContainer.resolve<EventDispatcher>()

        return PrimerSdkDependencies(
            primerConfig = primerConfig,
            resumeHandlerFactory = resumeHandlerFactory,
            eventDispatcher = eventDispatcher
        )
    }
}
