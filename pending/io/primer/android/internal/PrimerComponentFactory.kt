/*
 * Builds a PrimerComponents bundle each time it is invoked. Most parts are resolved from the
 * container that AppContainer.sdkContainer derives from the registry, and several of those are
 * wrapped in provider or monitor classes. Three parts come straight from constructor arguments.
 */
package io.primer.android.internal

internal class PrimerComponentFactory(
    private val registry: AppContainer,
    private val sessionRepository: RemoteAnalyticsSender,
    private val clientConfigSource: ClientConfigSource,
    private val environmentProvider: FileBackedJsonWriter
) : () -> PrimerComponents {

    override fun invoke(): PrimerComponents {
        // sdkContainer is called on every invoke, and each argument-less resolve() below relies on
        // type inference from the parameter it fills.
        val container = AppContainer.sdkContainer(registry)
        return PrimerComponents(
            localConfigurationDataSource = container.resolve(),
            clientTokenDataSource = container.resolve(),
            remoteAnalyticsSender = sessionRepository,
            clientConfigSource = clientConfigSource,
            locationProvider = environmentProvider,
            deviceInfoProvider = DeviceInfoProvider(container.resolve()),
            networkMonitor = NetworkMonitor(container.resolve()),
            connectivityProvider = ConnectivityProvider(container.resolve()),
            resourceProvider = ResourceProvider(container.resolve()),
            metaDataSource = container.resolve(),
            appSettingsProvider = AppSettingsProvider(container.resolve()),
            uncaughtExceptionReporter = UncaughtExceptionReporter(Thread.getDefaultUncaughtExceptionHandler()),
            httpAnalyticsInterceptor = container.resolve(),
            timerEventProducer = container.resolve(),
            checkoutSessionIdDataSource = container.resolve(),
            primerSettings = container.resolve()
        )
    }
}
