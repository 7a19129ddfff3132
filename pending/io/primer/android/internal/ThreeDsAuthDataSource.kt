/*
 * Builds the 3DS begin and continue authentication requests for a payment method token and returns
 * each one as a cold flow. Both requests target the configuration's base URL under /3ds/ followed
 * by the token. Both send the same API version header and use the shared network client.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ThreeDsAuthDataSource(
    private val httpClient: NetworkClient
) {

    fun beginAuth(
        configuration: ApiConfiguration,
        paymentMethodToken: String,
        beginAuthRequest: BeginAuthRequest
    ): Flow<BeginAuthResponse> {
        val threeDsBeginAuthFlow = BeginAuthFlow(
            "${configuration.baseUrl}/3ds/$paymentMethodToken/auth",
            httpClient,
            mapOf(
                "X-Api-Version" to ApiVersion.headerValue(5)
            ),
            beginAuthRequest
        )
        // Because the flow builder is cold, no request runs until the returned flow is collected.
        return flow(threeDsBeginAuthFlow)
    }

    fun continueAuth(
        configuration: ApiConfiguration,
        paymentMethodToken: String,
        continueAuthDataRequest: ContinueAuthDataRequest
    ): Flow<BeginAuthResponse> {
        // Works like beginAuth, except that the path ends in /continue. The response is also read
        // as BeginAuthResponse.
        val threeDsContinueAuthFlow = ContinueAuthFlow(
            "${configuration.baseUrl}/3ds/$paymentMethodToken/continue",
            httpClient,
            mapOf(
                "X-Api-Version" to ApiVersion.headerValue(5)
            ),
            continueAuthDataRequest
        )
        return flow(threeDsContinueAuthFlow)
    }
}
