/*
 * Resolves an AsyncPaymentMethodDeeplinkRepository when invoked by walking the modules of the SDK
 * container in order and using the first module whose entry yields a non-null instance. An entry
 * may be a Function0, which is called, or a Lazy, whose value is read. Each module that fails adds
 * its exception message to a chain. If no module succeeds, the chain is joined with " -> " into
 * the thrown IllegalStateException.
 */
package io.primer.android.internal

import kotlin.Lazy

internal class AsyncDeeplinkRepositoryProvider(
    private val sdkHolder: ComponentManager,
) : Function0<AsyncPaymentMethodDeeplinkRepository> {
    override fun invoke(): AsyncPaymentMethodDeeplinkRepository {
        val name =
            AsyncPaymentMethodDeeplinkRepository::class
                .java
                .name
        val errors = CollectionFactory.create(name, "T::class.java.name")
        val modules = ContainerEntries.iterate(sdkHolder.sdkContainer)
        while (true) {
            if (!modules.hasNext()) break
            val next = modules.next()
            // This cast is outside the try, so a container entry that is not a ResolverMapBase
            // ends the search with a ClassCastException instead of being skipped.
            val module = next as ResolverMapBase
            try {
                val provider =
                    module.map[TypeKey(
                        name,
                        AsyncPaymentMethodDeeplinkRepository::class,
                    )]
                return when (provider) {
                    is Function0<*> ->
                        ((provider()) ?: throw NullPointerException(
                            "null cannot be cast to non-null type " +
                                "io.primer.android.domain.deeplink.async.repository.AsyncPaymentMethodDeeplinkRepository",
                        )) as AsyncPaymentMethodDeeplinkRepository
                    is Lazy<*> ->
                        ((provider.value) ?: throw NullPointerException(
                            "null cannot be cast to non-null type " +
                                "io.primer.android.domain.deeplink.async.repository.AsyncPaymentMethodDeeplinkRepository",
                        )) as AsyncPaymentMethodDeeplinkRepository
                    else ->
                        throw IllegalStateException(
                            "Unregistered type " +
                                "${AsyncPaymentMethodDeeplinkRepository::class}".toString(),
                        )
                }
            } catch (e: Exception) {
                // A missing key, a null result, a wrong type or an exception from the provider
                // itself is recorded here, and the next module is tried. Null messages are dropped
                // before joining.
                errors.add(e.message)
            }
        }
        throw IllegalStateException(
            "Unable to resolve type ${AsyncPaymentMethodDeeplinkRepository::class.java.name}" +
                " with dependency chain: ${errors.filterNotNull()
                    .joinToString(separator = " -> ")}".toString(),
        )
    }
}
