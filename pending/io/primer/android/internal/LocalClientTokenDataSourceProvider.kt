/*
 * Builds a new ClientTokenRepository on each call, backed by the LocalClientTokenDataSource
 * resolved from the module's container.
 */
package io.primer.android.internal

public class LocalClientTokenDataSourceProvider(private val module: ModuleScope) :
    () -> ClientTokenRepository {
    override fun invoke(): ClientTokenRepository =
        ClientTokenRepository(module.container.resolveInternal<LocalClientTokenDataSource>())
}
