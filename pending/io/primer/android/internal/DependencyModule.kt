/*
 * Fills this module's resolver map with 3DS-related providers, each keyed by type name and class.
 * Five entries are wrapped in Kotlin lazy, so their provider runs at most once and later lookups
 * share its result; the event provider is stored bare and runs on every lookup. All providers
 * except the 3DS2 service one are constructed with this module.
 */
package io.primer.android.internal

import com.netcetera.threeds.sdk.api.ThreeDS2Service

internal class DependencyModule(
    val sdk: SdkContainer
) : ResolverMapBase() {
    /**
     * Must run before any lookup; until then the map holds none of these keys, and a second call
     * replaces the stored values.
     */
    fun registerDependencies() {

        // An object used without construction; lazy accepts it as the initializer because it is a
        // function returning the service.
        val threeDs2ServiceProvider = ThreeDs2ServiceProvider
        getMap().put(
            DependencyKey(
                ThreeDS2Service::class.java.name,
                ThreeDS2Service::class
            ),
            lazy(threeDs2ServiceProvider)
        )

        val threeDsUiProvider = ThreeDsUiProvider(this)
        getMap().put(DependencyKey(ThreeDsViewModel::class.java.name, ThreeDsViewModel::class), lazy(threeDsUiProvider))

        val threeDsInteractorProvider = ThreeDsInteractorProvider(this)
        getMap().put(
            DependencyKey(
                ThreeDsInteractor::class.java.name,
                ThreeDsInteractor::class
            ),
            lazy(threeDsInteractorProvider)
        )

        val threeDsRepositoryProvider = ThreeDsRepositoryProvider(this)
        getMap().put(
            DependencyKey(
                ThreeDsRepository::class.java.name,
                ThreeDsRepository::class
            ),
            lazy(threeDsRepositoryProvider)
        )

        // The CardNetworkProvider instance is stored under the ThreeDsConfigurationProvider key,
        // so lookups for that type run this provider.
        val cardNetworkProvider = CardNetworkProvider(this)
        getMap().put(
            DependencyKey(
                ThreeDsConfigurationProvider::class.java.name,
                ThreeDsConfigurationProvider::class
            ),
            lazy(cardNetworkProvider)
        )

        // Registered as a factory: a new instance is created on every lookup
        val threeDsCompletionProvider = ThreeDsCompletionProvider(this)
        getMap().put(
            DependencyKey(
                ThreeDsEventProvider::class.java.name,
                ThreeDsEventProvider::class
            ),
            threeDsCompletionProvider
        )
    }
}
