package io.primer.android.internal

internal class KlarnaDependencyResolver(
    private val container: ResolverContainer,
) : () -> KlarnaSessionRepository {
    /**
     * Every call constructs a new KlarnaSessionRepository from the resolved dependencies.
     */
    override fun invoke(): KlarnaSessionRepository {
        val klarnaTitleToError: KlarnaCustomerTokenRepository = container.resolve()
        // Looked up across the SDK container chain rather than in this container alone
        val errorEventResolver: BaseErrorEventResolver = container.sdkContainer().resolve()
        return KlarnaSessionRepository(klarnaTitleToError, errorEventResolver)
    }
}
