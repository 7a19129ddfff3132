/*
 * Builds a PrimerHttpClient by resolving four dependencies from the locator's container in a fixed
 * order: log reporter, blacklisted header registry, whitelisted body key registry and local
 * configuration. Each is passed to HttpClientConfigurator, and the client it creates is wrapped.
 * Every resolution walks the container's scopes, looks up a factory by type name and class,
 * accepts either a zero-argument function or a Lazy, and stops at the first scope that yields an
 * instance. Failure messages from each scope are gathered into a chain reported in the final
 * error. Nothing is cached, so each invoke resolves everything again.
 */
package io.primer.android.internal

import kotlin.jvm.internal.Lambda

/**
 * As a zero-argument function, this class has the Function0 shape that the scope walk below
 * accepts as a factory.
 */
internal class HttpClientFactory(val locator: CoreComponentLocator) :
    Lambda<PrimerHttpClient>(0), () -> PrimerHttpClient {
    /**
     * The first dependency that no scope can supply throws IllegalStateException, and the ones
     * after it are never looked up.
     */
    override fun invoke(): PrimerHttpClient {
        val logReporterContainer = CoreComponentLocator.getContainer(locator)
        val logReporterName = LogReporter::class.java.name
        val logReporterChain = DependencyChains.newChain(logReporterName, "T::class.java.name")
        // Scopes are tried in the order this iterator gives, so an earlier scope that provides the
        // type hides any later ones.
        val logReporterScopes = DependencyScopes.iterator(logReporterContainer)
        var logReporter: LogReporter? = null
        // Walks the scopes until one of them provides the dependency, collecting the failures on the way
        while (logReporterScopes.hasNext()) {
            // This cast is outside the try, so a non-scope element throws ClassCastException
            // straight out of invoke instead of being recorded in the chain.
            val scope = logReporterScopes.next() as DependencyScope
            logReporter =
                try {
                    // A missing key gives null, which matches neither branch below and ends in the
                    // error branch.
                    val factory = scope.factories()[DependencyKey(logReporterName, LogReporter::class)]
                    // A Function0 is called on every resolution, while a Lazy hands back the value
                    // it already computed.
                    if (factory is Function0<*>) {
                        factory.invoke() as LogReporter
                    } else if (factory is Lazy<*>) {
                        factory.value as LogReporter
                    } else {
                        // This exception and any failed cast are caught below, so a scope without
                        // the type only adds a message and the loop moves on.
                        error("Unregistered type ${LogReporter::class}")
                    }
                } catch (e: Exception) {
                    // The message can be null; filterNotNull drops it when the chain is reported.
                    logReporterChain.add(e.message)
                    null
                }
            if (logReporter != null) break
        }
        // For example, two scopes that both fail add two messages to the chain, and the error
        // shows them joined by " -> ".
        if (logReporter == null) {
            error(
                "Unable to resolve type ${LogReporter::class.java.name} with dependency chain: " +
                    logReporterChain.filterNotNull().joinToString(" -> "),
            )
        }

        // Same scope walk as for the log reporter, here for the blacklisted header registry.
        val blacklistedHeadersContainer = CoreComponentLocator.getContainer(locator)
        val blacklistedHeadersName = BlacklistedHttpHeaderProviderRegistry::class.java.name
        val blacklistedHeadersChain = DependencyChains.newChain(blacklistedHeadersName, "T::class.java.name")
        val blacklistedHeadersScopes = DependencyScopes.iterator(blacklistedHeadersContainer)
        var blacklistedHeaders: BlacklistedHttpHeaderProviderRegistry? = null
        while (blacklistedHeadersScopes.hasNext()) {
            val scope = blacklistedHeadersScopes.next() as DependencyScope
            blacklistedHeaders =
                try {
                    val factory = scope.factories()[
                        DependencyKey(blacklistedHeadersName, BlacklistedHttpHeaderProviderRegistry::class),
                    ]
                    if (factory is Function0<*>) {
                        factory.invoke() as BlacklistedHttpHeaderProviderRegistry
                    } else if (factory is Lazy<*>) {
                        factory.value as BlacklistedHttpHeaderProviderRegistry
                    } else {
                        error("Unregistered type ${BlacklistedHttpHeaderProviderRegistry::class}")
                    }
                } catch (e: Exception) {
                    blacklistedHeadersChain.add(e.message)
                    null
                }
            if (blacklistedHeaders != null) break
        }
        if (blacklistedHeaders == null) {
            error(
                "Unable to resolve type ${BlacklistedHttpHeaderProviderRegistry::class.java.name} with dependency chain: " +
                    blacklistedHeadersChain.filterNotNull().joinToString(" -> "),
            )
        }

        // Same scope walk, for the whitelisted body key registry.
        val whitelistedBodyKeysContainer = CoreComponentLocator.getContainer(locator)
        val whitelistedBodyKeysName = WhitelistedHttpBodyKeyProviderRegistry::class.java.name
        val whitelistedBodyKeysChain = DependencyChains.newChain(whitelistedBodyKeysName, "T::class.java.name")
        val whitelistedBodyKeysScopes = DependencyScopes.iterator(whitelistedBodyKeysContainer)
        var whitelistedBodyKeys: WhitelistedHttpBodyKeyProviderRegistry? = null
        while (whitelistedBodyKeysScopes.hasNext()) {
            val scope = whitelistedBodyKeysScopes.next() as DependencyScope
            whitelistedBodyKeys =
                try {
                    val factory = scope.factories()[
                        DependencyKey(whitelistedBodyKeysName, WhitelistedHttpBodyKeyProviderRegistry::class),
                    ]
                    if (factory is Function0<*>) {
                        factory.invoke() as WhitelistedHttpBodyKeyProviderRegistry
                    } else if (factory is Lazy<*>) {
                        factory.value as WhitelistedHttpBodyKeyProviderRegistry
                    } else {
                        error("Unregistered type ${WhitelistedHttpBodyKeyProviderRegistry::class}")
                    }
                } catch (e: Exception) {
                    whitelistedBodyKeysChain.add(e.message)
                    null
                }
            if (whitelistedBodyKeys != null) break
        }
        if (whitelistedBodyKeys == null) {
            error(
                "Unable to resolve type ${WhitelistedHttpBodyKeyProviderRegistry::class.java.name} with dependency chain: " +
                    whitelistedBodyKeysChain.filterNotNull().joinToString(" -> "),
            )
        }

        // Same scope walk, for the local configuration source.
        val localConfigurationContainer = CoreComponentLocator.getContainer(locator)
        val localConfigurationName = LocalConfigurationDataSource::class.java.name
        val localConfigurationChain = DependencyChains.newChain(localConfigurationName, "T::class.java.name")
        val localConfigurationScopes = DependencyScopes.iterator(localConfigurationContainer)
        var localConfiguration: LocalConfigurationDataSource? = null
        while (localConfigurationScopes.hasNext()) {
            val scope = localConfigurationScopes.next() as DependencyScope
            localConfiguration =
                try {
                    val factory = scope.factories()[
                        DependencyKey(localConfigurationName, LocalConfigurationDataSource::class),
                    ]
                    if (factory is Function0<*>) {
                        factory.invoke() as LocalConfigurationDataSource
                    } else if (factory is Lazy<*>) {
                        factory.value as LocalConfigurationDataSource
                    } else {
                        error("Unregistered type ${LocalConfigurationDataSource::class}")
                    }
                } catch (e: Exception) {
                    localConfigurationChain.add(e.message)
                    null
                }
            if (localConfiguration != null) break
        }
        if (localConfiguration == null) {
            error(
                "Unable to resolve type ${LocalConfigurationDataSource::class.java.name} with dependency chain: " +
                    localConfigurationChain.filterNotNull().joinToString(" -> "),
            )
        }

        // The arguments are positional, so their order must match the configurator's parameters.
        val client =
            HttpClientConfigurator(logReporter, blacklistedHeaders, whitelistedBodyKeys, localConfiguration)
                .createClient()
        return PrimerHttpClient(client)
    }
}
