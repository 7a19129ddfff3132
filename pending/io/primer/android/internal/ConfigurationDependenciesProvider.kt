/*
 * Builds a ResolvedConfigurationDependencies bundle by looking up seven objects in dependency maps
 * each time it is invoked. Six of them are searched across every entry returned by the SDK
 * container's entries(), taking the first entry whose map yields a usable value and recording each
 * failing entry's message for the final error. The payment-method mapper is read only from the
 * component's own map. Registered values are either factories (Function0, called on each lookup)
 * or Lazy holders (one shared value). Lookups run in the order written, so the first one that
 * throws stops all later ones.
 */
package io.primer.android.internal

/**
 * Implemented as a no-argument function so callers get the resolved set simply by invoking it;
 * every call repeats all seven lookups.
 */
internal class ConfigurationDependenciesProvider(
    private val container: AppComponent
) : () -> ResolvedConfigurationDependencies {

    @Suppress("LongMethod")
    override fun invoke(): ResolvedConfigurationDependencies {
        // The lambda parameter named container shadows the class property, so inside the loop
        // container means one SDK entry, not the AppComponent; entries() is called on sdk because
        // of run.
        val configurationFlowUseCase = container.sdk.run {
            // Collects one message per failed entry, in the order the entries were tried; null
            // messages are dropped when the error text is built, and if no entry succeeds the
            // thrown message joins the rest with " -> ".
            val dependencyLog = mutableListOf<String?>()
            // firstNotNullOfOrNull stops at the first entry whose lambda returns non-null, and the
            // catch below turns every failure into null so the search moves on. Example: for
            // entries A, B, C where A lacks the key and B has it, A's message is logged, B's value
            // is returned and C is never read.
            entries()
                .firstNotNullOfOrNull { container ->
                    try {
                        // A missing key yields null, which falls to the else branch and throws, so
                        // absence is handled as a failure and never returned as a null result.
                        container.getMap()[DependencyKey(
                            ConfigurationFlowUseCase::class.java.name,
                            ConfigurationFlowUseCase::class
                        )].let {
                            // Function0 values are factories and produce a fresh object on every
                            // lookup; Lazy values return the instance made on first access. Any
                            // other value, or one that fails the cast, raises an exception that is
                            // caught below.
                            when (it) {
                                is Function0<*> -> it.invoke()
                                is Lazy<*> -> it.value
                                else -> throw IllegalStateException(
                                    "Unregistered type ${ConfigurationFlowUseCase::class}"
                                )
                            } as ConfigurationFlowUseCase
                        }
                    } catch (exception: Exception) {
                        // Only Exception is caught, so an Error thrown by a factory is not logged
                        // and propagates straight out of invoke.
                        dependencyLog.add(exception.message)
                        null
                    }
                }
                ?: throw IllegalStateException(
                    "Unable to resolve type ${ConfigurationFlowUseCase::class.java.name} with dependency chain: ${dependencyLog.filterNotNull().joinToString(" -> ")}"
                )
        }

        // Same search and failure handling as above; if it throws, the later dependencies are
        // never looked up.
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
                    "Unable to resolve type ${PaymentMethodModulesInteractor::class.java.name} with dependency chain: ${dependencyLog.filterNotNull().joinToString(" -> ")}"
                )
        }

        // Unlike the others this is read only from the AppComponent's own map, with no try/catch,
        // so a missing or wrongly typed entry throws at once without a dependency-chain message.
        val headlessUniversalCheckoutPaymentMethodMapper = container.getMap()[DependencyKey(
            HeadlessUniversalCheckoutPaymentMethodMapper::class.java.name,
            HeadlessUniversalCheckoutPaymentMethodMapper::class
        )].let {
            when (it) {
                is Function0<*> -> it.invoke()
                is Lazy<*> -> it.value
                else -> throw IllegalStateException(
                    "Unregistered type ${HeadlessUniversalCheckoutPaymentMethodMapper::class}"
                )
            } as HeadlessUniversalCheckoutPaymentMethodMapper
        }

        // Same entry-by-entry search, resolving FetchCurrencyFormatInteractor.
        val fetchCurrencyFormatInteractor = container.sdk.run {
            val dependencyLog = mutableListOf<String?>()
            entries()
                .firstNotNullOfOrNull { container ->
                    try {
                        container.getMap()[DependencyKey(
                            FetchCurrencyFormatInteractor::class.java.name,
                            FetchCurrencyFormatInteractor::class
                        )].let {
                            when (it) {
                                is Function0<*> -> it.invoke()
                                is Lazy<*> -> it.value
                                else -> throw IllegalStateException(
                                    "Unregistered type ${FetchCurrencyFormatInteractor::class}"
                                )
                            } as FetchCurrencyFormatInteractor
                        }
                    } catch (exception: Exception) {
                        dependencyLog.add(exception.message)
                        null
                    }
                }
                ?: throw IllegalStateException(
                    "Unable to resolve type ${FetchCurrencyFormatInteractor::class.java.name} with dependency chain: ${dependencyLog.filterNotNull().joinToString(" -> ")}"
                )
        }

        // Same search, resolving BaseErrorEventResolver.
        val baseErrorEventResolver = container.sdk.run {
            val dependencyLog = mutableListOf<String?>()
            entries()
                .firstNotNullOfOrNull { container ->
                    try {
                        container.getMap()[DependencyKey(
                            BaseErrorEventResolver::class.java.name,
                            BaseErrorEventResolver::class
                        )].let {
                            when (it) {
                                is Function0<*> -> it.invoke()
                                is Lazy<*> -> it.value
                                else -> throw IllegalStateException(
                                    "Unregistered type ${BaseErrorEventResolver::class}"
                                )
                            } as BaseErrorEventResolver
                        }
                    } catch (exception: Exception) {
                        dependencyLog.add(exception.message)
                        null
                    }
                }
                ?: throw IllegalStateException(
                    "Unable to resolve type ${BaseErrorEventResolver::class.java.name} with dependency chain: ${dependencyLog.filterNotNull().joinToString(" -> ")}"
                )
        }

        // The type looked up and cast is EventDispatcher2; the local name drops the suffix.
        val eventDispatcher = container.sdk.run {
            val dependencyLog = mutableListOf<String?>()
            entries()
                .firstNotNullOfOrNull { container ->
                    try {
                        container.getMap()[DependencyKey(
                            EventDispatcher2::class.java.name,
                            EventDispatcher2::class
                        )].let {
                            when (it) {
                                is Function0<*> -> it.invoke()
                                is Lazy<*> -> it.value
                                else -> throw IllegalStateException(
                                    "Unregistered type ${EventDispatcher2::class}"
                                )
                            } as EventDispatcher2
                        }
                    } catch (exception: Exception) {
                        dependencyLog.add(exception.message)
                        null
                    }
                }
                ?: throw IllegalStateException(
                    "Unable to resolve type ${EventDispatcher2::class.java.name} with dependency chain: ${dependencyLog.filterNotNull().joinToString(" -> ")}"
                )
        }

        // Last lookup; it runs only if all six earlier ones succeeded.
        val loggerHelper = container.sdk.run {
            val dependencyLog = mutableListOf<String?>()
            entries()
                .firstNotNullOfOrNull { container ->
                    try {
                        container.getMap()[DependencyKey(
                            LoggerHelper::class.java.name,
                            LoggerHelper::class
                        )].let {
                            when (it) {
                                is Function0<*> -> it.invoke()
                                is Lazy<*> -> it.value
                                else -> throw IllegalStateException(
                                    "Unregistered type ${LoggerHelper::class}"
                                )
                            } as LoggerHelper
                        }
                    } catch (exception: Exception) {
                        dependencyLog.add(exception.message)
                        null
                    }
                }
                ?: throw IllegalStateException(
                    "Unable to resolve type ${LoggerHelper::class.java.name} with dependency chain: ${dependencyLog.filterNotNull().joinToString(" -> ")}"
                )
        }

        // Arguments are positional, so their order must match the
        // ResolvedConfigurationDependencies constructor.
        return ResolvedConfigurationDependencies(
            configurationFlowUseCase,
            paymentMethodModulesInteractor,
            headlessUniversalCheckoutPaymentMethodMapper,
            fetchCurrencyFormatInteractor,
            baseErrorEventResolver,
            eventDispatcher,
            loggerHelper
        )
    }
}
