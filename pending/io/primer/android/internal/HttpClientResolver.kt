/*
 * Resolves a PrimerHttpClient from the SDK dependency registry each time it is invoked and wraps
 * it in HttpClientWrapper. Registry entries are tried in order, and the first entry that yields
 * the client wins.
 */
package io.primer.android.internal

internal class HttpClientResolver(private val dependencyGraph: SdkDependencyRegistry) :
        () -> HttpClientWrapper {
    override fun invoke(): HttpClientWrapper {
        // Collects each failing entry's message; if no entry resolves, the non-null messages are
        // joined as "A -> B" into the thrown error.
        val dependencyChain = mutableListOf<String?>()
        val httpClient = dependencyGraph.sdk.entries().firstNotNullOfOrNull {
            try {
                // Registered either as a factory or as a lazy instance
                when (val instance = it.instances[typeKeyOf<PrimerHttpClient>()]) {
                    is () -> Any? -> instance() as PrimerHttpClient
                    is Lazy<*> -> instance.value as PrimerHttpClient
                    else -> throw IllegalStateException("Unregistered type ${PrimerHttpClient::class}")
                }
            } catch (e: Exception) {
                dependencyChain.add(e.message)
                null
            }
        } ?: dependencyChain
                .filterNotNull()
                .joinToString(" -> ")
                .let { throw IllegalStateException("Unable to resolve type ${PrimerHttpClient::class.java.name} with dependency chain: $it") }
        return HttpClientWrapper(httpClient)
    }

}
