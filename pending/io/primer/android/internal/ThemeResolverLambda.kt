/*
 * Resolves a PrimerTheme by asking each component registry of the SDK container in turn for the
 * registration under its TypeKey. A factory function is invoked, a Lazy gives its value, and any
 * other registration fails. Each failure records its message and the loop moves to the next
 * registry. When the registries run out, an IllegalStateException lists the collected messages
 * joined by arrows.
 */
package io.primer.android.internal

import io.primer.android.ui.settings.PrimerTheme
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ThemeResolverLambda(private val container: ComponentManager) : Function0<PrimerTheme> {

    override fun invoke(): PrimerTheme {
        val sdkContainer = container.getSdkContainer()
        val typeName = PrimerTheme::class.java.name
        val errors = CollectionFactory.create(typeName, "T::class.java.name")
        val containerEntries = ContainerEntries.iterator(sdkContainer)

        // Each registry is asked in turn; failures are collected to describe the dependency chain
        while (true) {
            if (!containerEntries.hasNext()) {
                throw IllegalStateException(
                    "Unable to resolve type ${PrimerTheme::class.java.name} with dependency chain: " +
                        errors.filterNotNull().joinToString(separator = " -> ")
                )
            }

            val componentRegistry = containerEntries.next()
            try {
                val map = componentRegistry.getMap()
                val typeKey = TypeKey(typeName, PrimerTheme::class)
                val registration = map[typeKey]
                when (registration) {
                    is Function0<*> -> {
                        val factory = registration as Function0<PrimerTheme?>

                        val res = factory.invoke()
                        // A null from the factory makes this cast throw; the exception is caught
                        // below, so the search continues with the next registry.
                        return res as PrimerTheme
                    }
                    is Lazy<*> -> {
                        val res = registration.value as PrimerTheme
                        return res
                    }
                    else -> {
                        throw IllegalStateException("Unregistered type ${PrimerTheme::class}")
                    }
                }
            } catch (e: Exception) {
                // Null messages are still added here, but filterNotNull leaves them out of the
                // final error text.
                errors.add(e.message)
            }
        }
    }
}
