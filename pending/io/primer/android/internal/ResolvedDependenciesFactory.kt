/*
 * Builds a PaymentDependencies bundle on each call by resolving five services from the container.
 * Four of them use the same search: the entries of sdkContainer are tried in order, the first to
 * yield an instance wins, and each failure's message is recorded to form the error chain if none
 * succeeds. Factory registrations are called again on every invoke, while Lazy ones hand back
 * their held value. The results are passed positionally to PaymentDependencies.
 */
package io.primer.android.internal

// Resolves each dependency from the first container that provides it; the
// vault post-tokenization resolver comes straight from this container.
internal class ResolvedDependenciesFactory(
    private val container: AppComponent
) : () -> PaymentDependencies {

    override fun invoke(): PaymentDependencies {
        // Declared here and assigned once inside run, which Kotlin accepts because run's inline
        // lambda runs exactly once.
        val ambiguousVaultedPaymentMtdExchangeRepo: VaultedPaymentMethodExchangeRepository
        container.run {
            ambiguousVaultedPaymentMtdExchangeRepo = sdkContainer.run {
                // The chain starts with the requested type name so a failure message opens with
                // it.
                val typeHierarchy = mutableListOf<String?>().apply {
                    add(VaultedPaymentMethodExchangeRepository::class.java.name)
                }

                // firstNotNullOfOrNull stops at the first entry that returns an instance, so an
                // earlier entry's registration shadows any later one.
                val dependency = this
                    .entries()
                    .firstNotNullOfOrNull { resolverMapBase ->
                        try {
                            // Lookup only hits when a registration used an equal key of class name
                            // plus KClass.
                            val dependencyKey = DependencyKey(
                                VaultedPaymentMethodExchangeRepository::class.java.name,
                                VaultedPaymentMethodExchangeRepository::class
                            )

                            // A registration is either a factory, called now, or a Lazy, whose
                            // value is read; anything else, including null for a missing key,
                            // falls to else.
                            when (
                                val dependency = resolverMapBase.map[
                                    dependencyKey
                                ]
                            ) {
                                is () -> Any -> {
                                    // A value of the wrong type throws ClassCastException here,
                                    // which the catch records just like a missing entry.
                                    dependency.invoke() as VaultedPaymentMethodExchangeRepository
                                }

                                is Lazy<*> -> {
                                    dependency.value as VaultedPaymentMethodExchangeRepository
                                }

                                else -> {
                                    // Thrown only to be caught below, so its message joins the
                                    // chain and the search moves to the next entry.
                                    throw IllegalStateException(
                                        "Unregistered type " + VaultedPaymentMethodExchangeRepository::class
                                    )
                                }
                            }
                        } catch (exception: Exception) {
                            // Any Exception, including one thrown by the factory itself, adds its
                            // message in entry order; null messages are dropped by filterNotNull
                            // when the error is built.
                            typeHierarchy.run { add(exception.message) }
                            null
                        }
                    } ?: throw IllegalStateException(
                    "Unable to resolve type " + VaultedPaymentMethodExchangeRepository::class.java.name +
                        " with dependency chain: " +
                        typeHierarchy.filterNotNull().joinToString(" -> ")
                )
                // Reached only with a non-null instance, since the elvis throws otherwise; with
                // two entries lacking the type the message reads "Unable to resolve type X with
                // dependency chain: X -> Unregistered type class X -> Unregistered type class X".
                dependency
            }
        }
        // Same ordered search over sdkContainer entries, for the payment method repository.
        val threeDsPaymentMethodRepository: PaymentMethodRepository
        container.run {
            threeDsPaymentMethodRepository = sdkContainer.run {
                val typeHierarchy = mutableListOf<String?>().apply {
                    add(PaymentMethodRepository::class.java.name)
                }

                val dependency = this
                    .entries()
                    .firstNotNullOfOrNull { resolverMapBase ->
                        try {
                            val dependencyKey = DependencyKey(
                                PaymentMethodRepository::class.java.name,
                                PaymentMethodRepository::class
                            )

                            when (
                                val dependency = resolverMapBase.map[
                                    dependencyKey
                                ]
                            ) {
                                is () -> Any -> {
                                    dependency.invoke() as PaymentMethodRepository
                                }

                                is Lazy<*> -> {
                                    dependency.value as PaymentMethodRepository
                                }

                                else -> {
                                    throw IllegalStateException(
                                        "Unregistered type " + PaymentMethodRepository::class
                                    )
                                }
                            }
                        } catch (exception: Exception) {
                            typeHierarchy.run { add(exception.message) }
                            null
                        }
                    } ?: throw IllegalStateException(
                    "Unable to resolve type " + PaymentMethodRepository::class.java.name +
                        " with dependency chain: " +
                        typeHierarchy.filterNotNull().joinToString(" -> ")
                )
                dependency
            }
        }
        // Same ordered search over sdkContainer entries, for the pre-tokenization events resolver.
        val preTokenizationEventsResolver: PreTokenizationEventsResolver
        container.run {
            preTokenizationEventsResolver = sdkContainer.run {
                val typeHierarchy = mutableListOf<String?>().apply {
                    add(PreTokenizationEventsResolver::class.java.name)
                }

                val dependency = this
                    .entries()
                    .firstNotNullOfOrNull { resolverMapBase ->
                        try {
                            val dependencyKey = DependencyKey(
                                PreTokenizationEventsResolver::class.java.name,
                                PreTokenizationEventsResolver::class
                            )

                            when (
                                val dependency = resolverMapBase.map[
                                    dependencyKey
                                ]
                            ) {
                                is () -> Any -> {
                                    dependency.invoke() as PreTokenizationEventsResolver
                                }

                                is Lazy<*> -> {
                                    dependency.value as PreTokenizationEventsResolver
                                }

                                else -> {
                                    throw IllegalStateException(
                                        "Unregistered type " + PreTokenizationEventsResolver::class
                                    )
                                }
                            }
                        } catch (exception: Exception) {
                            typeHierarchy.run { add(exception.message) }
                            null
                        }
                    } ?: throw IllegalStateException(
                    "Unable to resolve type " + PreTokenizationEventsResolver::class.java.name +
                        " with dependency chain: " +
                        typeHierarchy.filterNotNull().joinToString(" -> ")
                )
                dependency
            }
        }
        // Unlike the other four, this is looked up only in container's own map, with no search
        // over sdkContainer entries and no chain, so a missing key throws "Unregistered type"
        // straight away.
        val vaultPostTokenizationEventResolver: VaultPostTokenizationEventResolver
        container.run {
            vaultPostTokenizationEventResolver =
                when (
                    val dependency = map[
                        DependencyKey(
                            VaultPostTokenizationEventResolver::class.java.name,
                            VaultPostTokenizationEventResolver::class
                        )
                    ]
                ) {
                    is () -> Any -> {
                        dependency.invoke() as VaultPostTokenizationEventResolver
                    }

                    is Lazy<*> -> {
                        dependency.value as VaultPostTokenizationEventResolver
                    }

                    else -> {
                        throw IllegalStateException(
                            "Unregistered type " + VaultPostTokenizationEventResolver::class
                        )
                    }
                }
        }
        // Same ordered search over sdkContainer entries, for the base error event resolver.
        val baseErrorEventResolver: BaseErrorEventResolver
        container.run {
            baseErrorEventResolver = sdkContainer.run {
                val typeHierarchy = mutableListOf<String?>().apply {
                    add(BaseErrorEventResolver::class.java.name)
                }

                val dependency = this
                    .entries()
                    .firstNotNullOfOrNull { resolverMapBase ->
                        try {
                            val dependencyKey = DependencyKey(
                                BaseErrorEventResolver::class.java.name,
                                BaseErrorEventResolver::class
                            )

                            when (
                                val dependency = resolverMapBase.map[
                                    dependencyKey
                                ]
                            ) {
                                is () -> Any -> {
                                    dependency.invoke() as BaseErrorEventResolver
                                }

                                is Lazy<*> -> {
                                    dependency.value as BaseErrorEventResolver
                                }

                                else -> {
                                    throw IllegalStateException(
                                        "Unregistered type " + BaseErrorEventResolver::class
                                    )
                                }
                            }
                        } catch (exception: Exception) {
                            typeHierarchy.run { add(exception.message) }
                            null
                        }
                    } ?: throw IllegalStateException(
                    "Unable to resolve type " + BaseErrorEventResolver::class.java.name +
                        " with dependency chain: " +
                        typeHierarchy.filterNotNull().joinToString(" -> ")
                )
                dependency
            }
        }

        // Arguments are positional, so they must follow the constructor's parameter order.
        return PaymentDependencies(
            ambiguousVaultedPaymentMtdExchangeRepo,
            threeDsPaymentMethodRepository,
            preTokenizationEventsResolver,
            vaultPostTokenizationEventResolver,
            baseErrorEventResolver
        )
    }
}
