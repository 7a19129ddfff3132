/*
 * Answers the transit SDK's secret-key request by running AppSecretKeyRequest with the interactor
 * and sdkId inside runBlocking, blocking the calling thread until the key returns.
 */
package io.primer.android.internal

import com.snowballtech.transit.rta.configuration.TransitAppSecretKeyHandler
import kotlinx.coroutines.runBlocking

internal class TransitAppSecretKeyProvider(
    private val repository: NolPaySdkInitInteractor
) : TransitAppSecretKeyHandler {
    override fun getAppSecretKeyFromServer(sdkId: String): String {
        return runBlocking {
            AppSecretKeyRequest(repository, sdkId)
        }
    }
}
