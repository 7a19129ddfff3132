/*
 * Resolves the four dependencies bundled in ResolvedCheckoutDependencies each time it is invoked.
 * The asset-manager rules resolver comes only from the AppComponent's own map and fails directly
 * if absent. The other three are searched across every SDK container entry in order: the first
 * entry yielding a value wins and each failing entry's message is recorded. If no entry resolves a
 * type, an IllegalStateException reports those messages joined by " -> ". Lookups are sequential,
 * so the first failure stops the rest.
 */
package io.primer.android.internal

internal class DependencyResolverProvider(
    private val container: AppComponent
) : () -> ResolvedCheckoutDependencies {

    @Suppress("LongMethod")
    override fun invoke(): ResolvedCheckoutDependencies {

        // No fallback and no try/catch: a null lookup or an unexpected value type throws out of
        // invoke immediately, before the other three types are tried.
        val assetManagerInitValidationRulesResolver = container.getMap()[DependencyKey(
            AssetManagerInitValidationRulesResolver::class.java.name,
            AssetManagerInitValidationRulesResolver::class
        )].let {
            // Function0 entries build a new object per lookup; Lazy entries share the instance
            // built on first access.
            when (it) {
                is Function0<*> -> it.invoke()
                is Lazy<*> -> it.value
                else -> throw IllegalStateException(
                    "Unregistered type ${AssetManagerInitValidationRulesResolver::class}"
                )
            } as AssetManagerInitValidationRulesResolver
        }

        // Looked up as PaymentMethodsImplementationInteractor, though the local name is shorter.
        // Inside the loop, container is the current SDK entry and shadows the class property.
        val paymentMethodsInteractor = container.sdk.run {
            // Scoped to this one lookup, so the error message lists only the failures for this
            // type.
            val dependencyLog = mutableListOf<String?>()
            entries()
                .firstNotNullOfOrNull { container ->

                    try {
                        container.getMap()[DependencyKey(
                            PaymentMethodsImplementationInteractor::class.java.name,
                            PaymentMethodsImplementationInteractor::class
                        )].let {
                            when (it) {
                                is Function0<*> -> it.invoke()
                                is Lazy<*> -> it.value
                                else -> throw IllegalStateException(
                                    "Unregistered type ${PaymentMethodsImplementationInteractor::class}"
                                )
                            } as PaymentMethodsImplementationInteractor
                        }
                    } catch (exception: Exception) {
                        // Returning null makes firstNotNullOfOrNull try the next entry. Example:
                        // with two entries that both fail, the final message reads "... with
                        // dependency chain: <first message> -> <second message>".
                        dependencyLog.add(exception.message)
                        null
                    }
                }
                ?: throw IllegalStateException(
                    "Unable to resolve type ${PaymentMethodsImplementationInteractor::class.java.name} with dependency chain: ${
                        dependencyLog.filterNotNull().joinToString(" -> ")
                    }"
                )
        }

        // Same search for PaymentMethodModulesInteractor; ConfigurationDependenciesProvider
        // resolves this type separately, and a Lazy registration would hand both the same
        // instance.
        val paymentMethodModulesInteractor = container.sdk.run {
            val dependencyLog = mutableListOf<String?>()
            entries()
                .firstNotNullOfOrNull { container ->

                    try {
                        container.getMap()[DependencyKey(
                            PaymentMethodModulesInteractor::class.java.name,
                            PaymentMethodModulesInteractor::class
                        )].let {
                            when (it) {
                                is Function0<*> -> it.invoke()
                                is Lazy<*> -> it.value
                                else -> throw IllegalStateException(
                                    "Unregistered type ${PaymentMethodModulesInteractor::class}"
                                )
                            } as PaymentMethodModulesInteractor
                        }
                    } catch (exception: Exception) {
                        dependencyLog.add(exception.message)
                        null
                    }
                }
                ?: throw IllegalStateException(
                    "Unable to resolve type ${PaymentMethodModulesInteractor::class.java.name} with dependency chain: ${
                        dependencyLog.filterNotNull().joinToString(" -> ")
                    }"
                )
        }

        // Reached only if the three earlier lookups all succeeded.
        val analyticsInteractor = container.sdk.run {
            val dependencyLog = mutableListOf<String?>()
            entries()
                .firstNotNullOfOrNull { container ->

                    try {
                        container.getMap()[DependencyKey(
                            AnalyticsInteractor::class.java.name,
                            AnalyticsInteractor::class
                        )].let {
                            when (it) {
                                is Function0<*> -> it.invoke()
                                is Lazy<*> -> it.value
                                else -> throw IllegalStateException(
                                    "Unregistered type ${AnalyticsInteractor::class}"
                                )
                            } as AnalyticsInteractor
                        }
                    } catch (exception: Exception) {
                        dependencyLog.add(exception.message)
                        null
                    }
                }
                ?: throw IllegalStateException(
                    "Unable to resolve type ${AnalyticsInteractor::class.java.name} with dependency chain: ${
                        dependencyLog.filterNotNull().joinToString(" -> ")
                    }"
                )
        }

        // Positional arguments must follow the constructor's parameter order.
        return ResolvedCheckoutDependencies(
            assetManagerInitValidationRulesResolver,
            paymentMethodsInteractor,
            paymentMethodModulesInteractor,
            analyticsInteractor
        )
    }
}
