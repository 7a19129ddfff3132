/*
 * Creates a new PrimerHttpDataSource on each call, wrapping the PrimerHttpClient resolved from the
 * registry's container.
 */
package io.primer.android.internal

public class PrimerHttpClientProvider(private val module: DependencyRegistry) :
    () -> PrimerHttpDataSource {
    override fun invoke(): PrimerHttpDataSource =
        PrimerHttpDataSource(module.container.resolveInternal<PrimerHttpClient>())
}
