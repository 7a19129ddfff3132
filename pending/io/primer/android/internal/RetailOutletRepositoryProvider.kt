/*
 * Builds a new RetailOutletsUseCase on every call, taking its dependency from the registry.
 */
package io.primer.android.internal

import kotlin.jvm.functions.Function0

internal class RetailOutletRepositoryProvider(
    private val registry: DependencyRegistry
) : Function0<RetailOutletsUseCase> {
    override fun invoke(): RetailOutletsUseCase {
        return RetailOutletsUseCase(registry.get())
    }
}
