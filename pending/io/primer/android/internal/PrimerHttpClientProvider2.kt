/*
 * Creates a PayPalCreateAgreementDataSource by resolving a PrimerHttpClient from the PayPal
 * locator's container and wrapping it. Resolution walks the container's scopes in iterator order,
 * looks up a factory keyed by the client's type name and class, and accepts either a zero-argument
 * function or a Lazy. The first scope that yields a client wins, and each failing scope appends
 * its message to a chain. If no scope succeeds, an IllegalStateException reports that chain. Every
 * invoke resolves again, so a Function0 factory can give a new client each time.
 */
package io.primer.android.internal

import kotlin.jvm.internal.Lambda

internal class PrimerHttpClientProvider2(val locator: PayPalComponentLocator) :
    Lambda<PayPalCreateAgreementDataSource>(0), () -> PayPalCreateAgreementDataSource {
    override fun invoke(): PayPalCreateAgreementDataSource {
        val httpClientContainer = PayPalComponentLocator.getContainer(locator)
        val httpClientName = PrimerHttpClient::class.java.name
        val httpClientChain = DependencyChains.newChain(httpClientName, "T::class.java.name")
        val httpClientScopes = DependencyScopes.iterator(httpClientContainer)
        var httpClient: PrimerHttpClient? = null
        // Walks the scopes until one of them provides the client, collecting the failures on the way
        while (httpClientScopes.hasNext()) {
            // This cast sits outside the try, so a bad element escapes invoke instead of being
            // recorded.
            val scope = httpClientScopes.next() as DependencyScope
            httpClient =
                try {
                    val factory = scope.factories()[DependencyKey(httpClientName, PrimerHttpClient::class)]
                    if (factory is Function0<*>) {
                        factory.invoke() as PrimerHttpClient
                    } else if (factory is Lazy<*>) {
                        factory.value as PrimerHttpClient
                    } else {
                        // Thrown and caught at once, so a scope without the client only adds its
                        // message and the next scope is tried.
                        error("Unregistered type ${PrimerHttpClient::class}")
                    }
                } catch (e: Exception) {
                    httpClientChain.add(e.message)
                    null
                }
            if (httpClient != null) break
        }
        if (httpClient == null) {
            error(
                "Unable to resolve type ${PrimerHttpClient::class.java.name} with dependency chain: " +
                    httpClientChain.filterNotNull().joinToString(" -> "),
            )
        }
        // Reached only with a non-null client, since the check above throws otherwise.
        return PayPalCreateAgreementDataSource(httpClient)
    }
}
