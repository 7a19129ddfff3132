/*
 * Resolves a PrimerHttpClient and wraps it in a JsonGetRequestExecutor. Each container of the
 * owner's dependency container is tried in order. A Function0 registration is invoked on every
 * call, and a Lazy registration yields its cached value. The first client found ends the search.
 * If every lookup fails, or there are no containers, an IllegalStateException lists the collected
 * messages. For example, two containers without a registration give "...dependency chain:
 * Unregistered type ... -> Unregistered type ...".
 */
package io.primer.android.internal

class HttpClientProvider(private val owner: ContainerProvider) : () -> JsonGetRequestExecutor {
    override fun invoke(): JsonGetRequestExecutor {
        val dependencyContainer = owner.dependencyContainer
        val name = PrimerHttpClient::class.java.name
        val errors = ArrayList<String?>()
        var client: PrimerHttpClient? = null
        // Asks each container in turn; the messages of failed lookups form the reported chain.
        for (container in dependencyContainer.containers) {
            try {
                client =
                    when (val registration = container.registrations[DependencyKey(name, PrimerHttpClient::class)]) {
                        is Function0<*> -> registration.invoke() as PrimerHttpClient
                        is Lazy<*> -> registration.value as PrimerHttpClient
                        else -> error("Unregistered type ${PrimerHttpClient::class}")
                    }
            } catch (e: Exception) {
                // Failed casts and the "Unregistered type" error raised just above both end up
                // here, so the search goes on to the next container.
                errors.add(e.message)
            }
            if (client != null) break
        }
        return JsonGetRequestExecutor(
            client ?: error(
                "Unable to resolve type ${PrimerHttpClient::class.java.name} with dependency chain: " +
                    errors.filterNotNull().joinToString(" -> "),
            ),
        )
    }
}
