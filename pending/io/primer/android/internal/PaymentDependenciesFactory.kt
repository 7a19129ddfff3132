/*
 * Builds the dependencies a resume handler needs, anew on each invoke. The config and the event
 * dispatcher are looked up in each SDK container in turn, the first success wins, and failures are
 * joined into one error message. The resume handler factory comes only from the module passed to
 * the constructor, so a missing registration there throws straight out of invoke.
 */
package io.primer.android.internal

import io.primer.android.data.settings.internal.PrimerConfig

internal class PaymentDependenciesFactory(
    private val container: SdkDependencyModule
) : () -> ResumeHandlerDependencies {

    override fun invoke(): ResumeHandlerDependencies {
        val config = resolvePrimerConfig()
        val resumeHandlerFactory = container.resolveDependency<ResumeHandlerFactory>()
        val eventDispatcher = resolveEventDispatcher()

        return ResumeHandlerDependencies(config, resumeHandlerFactory, eventDispatcher)
    }

    private fun resolvePrimerConfig(): PrimerConfig {
        // Collects each failed container's message in order. For example, failures "x" then "y"
        // give "chain: x -> y"; null messages are dropped when the chain is joined.
        val errorChain = mutableListOf<String?>()
        for (dependencyContainer in container.getSdk().containers) {
            val config =
                try {
                    dependencyContainer.resolveDependency<PrimerConfig>()
                } catch (e: Exception) {
                    errorChain.add(e.message)
                    null
                }
            // The search stops at the first container that resolves, so container order decides
            // which config is used.
            if (config != null) return config
        }
        // This is reached when every container failed, or when there are none, in which case the
        // chain text is empty.
        throw IllegalStateException(
            "Unable to resolve type ${PrimerConfig::class.java.name} with dependency chain: " +
                "${
                    errorChain.filterNotNull()
                        .joinToString(" -> ")
                }"
        )
    }

    private fun resolveEventDispatcher(): EventDispatcher {
        val errorChain = mutableListOf<String?>()
        for (dependencyContainer in container.getSdk().containers) {
            val service =
                try {
                    dependencyContainer.resolveDependency<EventDispatcher>()
                } catch (e: Exception) {
                    errorChain.add(e.message)
                    null
                }
            if (service != null) return service
        }
        throw IllegalStateException(
            "Unable to resolve type ${EventDispatcher::class.java.name} with dependency chain: " +
                errorChain.filterNotNull()
                    .joinToString(" -> ")
        )
    }

    // a registration is either a factory or a lazily created instance
    private inline fun <reified T : Any> DependencyContainer.resolveDependency(): T {
        // The key pairs the class name with its KClass. A Function0 registration is invoked on
        // every resolve, while a Lazy returns its single value. Because T is reified, the cast is
        // checked, and a wrong type throws ClassCastException, which the callers count as a failed
        // container.
        val service =
            when (val registered = dependencies[DependencyKey(T::class.java.name, T::class)]) {
                is Function0<*> -> registered.invoke() as T
                is Lazy<*> -> registered.value as T
                else -> throw IllegalStateException("Unregistered type ${T::class}")
            }

        return service
    }
}
