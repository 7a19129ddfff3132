/*
 * Builds a LocalDataSources from a LocalConfigurationDataSource and then a
 * LocalClientTokenDataSource. Each is found by walking the entries that ContainerEntries.iterate
 * yields for this scope's sdk: a stored function is called or a Lazy is read, and the first entry
 * that resolves without throwing wins. Failure messages are collected along the way and reported
 * together only if no entry resolves the type.
 */
package io.primer.android.internal

internal class LocalDataSourceFactory(private val scope: DependencyModule) :
    () -> LocalDataSources {

    override fun invoke(): LocalDataSources {
        return LocalDataSources(
            (fun (): LocalConfigurationDataSource {
                val sdk = DependencyModule.getSdk(scope)
                val T_errorChain = mutableListOf<String?>()
                // The sequence is lazy, so firstOrNull stops at the first entry that resolves and
                // later entries are never touched. A missing key gives null, which falls to the
                // else branch and throws.
                val result = ContainerEntries.iterate(sdk)
                    .asSequence()
                    .mapNotNull { entry ->
                        try {
                            return@mapNotNull (entry.map)[TypeKey(LocalConfigurationDataSource::class.java.name,
                                LocalConfigurationDataSource::class)]
                                .let { when (it) {
                                    is () -> Any? -> it()
                                    is Lazy<*> -> it.value
                                    else -> error("Unregistered type ${LocalConfigurationDataSource::class}")
                                } } as LocalConfigurationDataSource
                        } catch (e: Exception) {
                            // Recording the message instead of rethrowing lets the search move on
                            // to the next entry, and these messages become the dependency chain in
                            // the final error.
                            T_errorChain += e.message
                            null
                        }
                    }
                    .firstOrNull()
                if (result != null) return result
                // Reached only when every entry threw or there were none. With messages "a", null
                // and "c", the text ends "chain: a -> c".
                error(
                    "Unable to resolve type ${LocalConfigurationDataSource::class.java.name} with dependency chain: ${T_errorChain.filterNotNull().joinToString(" -> ")}"
                )
            })(),
            (fun (): LocalClientTokenDataSource {
                // Same search, for LocalClientTokenDataSource. Arguments evaluate left to right,
                // so it runs only after the first one resolved.
                val sdk = DependencyModule.getSdk(scope)
                val T_errorChain = mutableListOf<String?>()
                val result = ContainerEntries.iterate(sdk)
                    .asSequence()
                    .mapNotNull { entry ->
                        try {
                            return@mapNotNull (entry.map)[TypeKey(LocalClientTokenDataSource::class.java.name,
                                LocalClientTokenDataSource::class)]
                                .let { when (it) {
                                    is () -> Any? -> it()
                                    is Lazy<*> -> it.value
                                    else -> error("Unregistered type ${LocalClientTokenDataSource::class}")
                                } } as LocalClientTokenDataSource
                        } catch (e: Exception) {
                            T_errorChain += e.message
                            null
                        }
                    }
                    .firstOrNull()
                if (result != null) return result
                error(
                    "Unable to resolve type ${LocalClientTokenDataSource::class.java.name} with dependency chain: ${T_errorChain.filterNotNull().joinToString(" -> ")}"
                )
            })()
        )
    }
}
