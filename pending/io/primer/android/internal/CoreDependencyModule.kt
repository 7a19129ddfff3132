/*
 * Fills the inherited _map with the SDK's core dependencies, each keyed by its class name and
 * class and wrapped in a lazy, so nothing is built until first looked up. Context, config and
 * settings come straight from the constructor values. The data sources that need them capture
 * config, context or the client token holder. registerDependencies must run before any lookup
 * against this module, since the map is filled only here.
 */
package io.primer.android.internal

import android.content.Context

import io.primer.android.data.settings.PrimerSettings
import io.primer.android.data.settings.internal.PrimerConfig

internal class CoreDependencyModule(
    private val context: Context,
    private val config: PrimerConfig,
    private val clientToken: ClientTokenHolder
) : ResolverMapBase() {

     fun registerDependencies() {
        val contextProvider: Function0<*> = { context }

        // Each entry is a Lazy, so the first lookup that reads its value builds the object, and
        // every later lookup gets that same instance.
        _map.set(
            DependencyKey(Context::class.java.name, Context::class), lazy<Any?>(contextProvider))

        val configProvider: Function0<*> = { config }

        _map.set(DependencyKey(PrimerConfig::class.java.name, PrimerConfig::class), lazy<Any?>(configProvider))

        // Settings are read from config when the entry is first resolved, not when it is
        // registered.
        val primerSettingProvider: Function0<*> = { config.settings }

        _map.set(DependencyKey(PrimerSettings::class.java.name, PrimerSettings::class), lazy<Any?>(primerSettingProvider))

        val checkoutIdProvider: Function0<*> = { CheckoutSessionIdDataSource() }

        _map.set(
            DependencyKey(CheckoutSessionIdDataSource::class.java.name, CheckoutSessionIdDataSource::class),
            lazy<Any?>(checkoutIdProvider)
        )

        // LocalConfigurationDataSource and MetaDataSource both receive the same config and context
        // captured by this module.
        val localConfigurationProvider: Function0<*> = { LocalConfigurationDataSource(config, context) }

        _map.set(
            DependencyKey(
                LocalConfigurationDataSource::class.java.name,
                LocalConfigurationDataSource::class
            ),
            lazy<Any?>(localConfigurationProvider)
        )

        // The client token holder is shared by reference with the data source, so it sees whatever
        // the holder contains when it is read.
        val localClientTokenProvider: Function0<*> = { LocalClientTokenDataSource(context, clientToken) }

        _map.set(
            DependencyKey(
                LocalClientTokenDataSource::class.java.name,
                LocalClientTokenDataSource::class
            ),
            lazy<Any?>(localClientTokenProvider)
        )

        val coreServiceProvider: Function0<*> = { CoreModuleService() }

        _map.set(DependencyKey(CoreModuleService::class.java.name, CoreModuleService::class), lazy<Any?>(coreServiceProvider))

        val repositoryProvider: Function0<*> = { TimerEventSource() }

        _map.set(
            DependencyKey(TimerEventSource::class.java.name, TimerEventSource::class),
            lazy<Any?>(repositoryProvider)
        )

        val metaDataProvider: Function0<*> = { MetaDataSource(config, context) }

        _map.set(
            DependencyKey(MetaDataSource::class.java.name, MetaDataSource::class),
            lazy<Any?>(metaDataProvider)
        )

        // This entry is registered under the EventDispatcher2 key, but the value it supplies is
        // PrimerDispatchers.Main.
        val primerDispatchersProvider: Function0<*> = { PrimerDispatchers.Main }

        _map.set(
            DependencyKey(EventDispatcher2::class.java.name, EventDispatcher2::class),
            lazy<Any?>(primerDispatchersProvider)
        )

        val loggerProvider: Function0<*> = { LoggerHelper() }

        _map.set(
            DependencyKey(LoggerHelper::class.java.name, LoggerHelper::class),
            lazy<Any?>(loggerProvider)
        )
    }
}
