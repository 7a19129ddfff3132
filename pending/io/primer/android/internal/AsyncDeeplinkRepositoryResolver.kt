/*
 * Looks up AsyncPaymentMethodDeeplinkRepository with the same first-success search as
 * AsyncDeeplinkRepositoryProvider. Modules of the SDK container are checked in iteration order,
 * and the first one whose entry produces a non-null instance of the type wins.
 */
package io.primer.android.internal

import kotlin.Lazy

internal class AsyncDeeplinkRepositoryResolver(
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
            val module = next as ResolverMapBase
            try {
                // A missing key gives null, which falls to the else branch. That throw is caught
                // below, so the search moves on to the next module rather than stopping.
                return when (
                    val provider =
                        module.map[TypeKey(
                            name,
                            AsyncPaymentMethodDeeplinkRepository::class,
                        )]
                ) {
                    is Function0<*> ->
                        ((provider()) ?: throw NullPointerException(
                            "null cannot be cast to non-null type " +
                                "io.primer.android.domain.deeplink.async.repository." +
                                "AsyncPaymentMethodDeeplinkRepository",
                        )) as AsyncPaymentMethodDeeplinkRepository
                    is Lazy<*> ->
                        ((provider.value) ?: throw NullPointerException(
                            "null cannot be cast to non-null type " +
                                "io.primer.android.domain.deeplink.async.repository." +
                                "AsyncPaymentMethodDeeplinkRepository",
                        )) as AsyncPaymentMethodDeeplinkRepository
                    else ->
                        throw IllegalStateException(
                            "Unregistered type " +
                                "${AsyncPaymentMethodDeeplinkRepository::class}".toString(),
                        )
                }
            } catch (e: Exception) {
                // Only Exception subclasses are caught, so an Error thrown by a provider
                // propagates at once.
                errors.add(e.message)
            }
        }
        // Reached when every module failed or the container has no modules. Example: with two
        // modules, where the first lacks the key and the second's factory returns null, the
        // message ends with the unregistered-type text, then " -> ", then the null-cast text.
        throw IllegalStateException(
            "Unable to resolve type ${AsyncPaymentMethodDeeplinkRepository::class.java.name}" +
                " with dependency chain: ${errors.filterNotNull()
                    .joinToString(separator = " -> ")}".toString(),
        )
    }
}
