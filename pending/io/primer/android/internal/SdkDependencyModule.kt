/*
 * Registers SDK-level dependencies in the inherited map, each built from the SdkContainer given at
 * construction. registerDependencies must run before lookups against this module.
 */
package io.primer.android.internal

internal class SdkDependencyModule(private val sdk: SdkContainer) :
    ResolverMapBase() {

    fun registerDependencies() {
        // The deeplink repository is wrapped in lazy, so it is built once and then reused. The two
        // entries below store plain functions, which build a new object on each resolve.
        val pagerRepositoryProvider: Function0<*> = {
            AsyncPaymentMethodDeeplinkRepository(getSdk(this))
        }
        _map.set(
            DependencyKey(
                AsyncPaymentMethodDeeplinkRepository::class.java.name,
                AsyncPaymentMethodDeeplinkRepository::class
            ),
            lazy<Any?>(pagerRepositoryProvider)
        )

        _map.set(
            DependencyKey(RepositoryBundle::class.java.name, RepositoryBundle::class),
            { RepositoryProvider(getSdk(this)) }
        )

        _map.set(
            DependencyKey(PaymentDependencies::class.java.name, PaymentDependencies::class),
            { PaymentDependenciesFactory(getSdk(this)) }
        )
    }

    private fun getSdk(repositoryProvider: SdkDependencyModule): SdkContainer =
        repositoryProvider.sdk
}
