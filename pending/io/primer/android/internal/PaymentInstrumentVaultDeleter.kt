/*
 * Deletes a vaulted payment instrument by sending a DELETE to its vault path under the configured
 * base URL, with an API version 2 header. The OkHttp call is bridged into the suspending function,
 * and a non-2xx status becomes an HttpException. A successful body is parsed as JSON and
 * deserialized as VaultDeleteResponse, and any read or parse error is wrapped in a
 * ResponseReadException.
 */
package io.primer.android.internal

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response

internal class PaymentInstrumentVaultDeleter(private val primerHttpClient: PrimerHttpClient) {

    suspend fun deleteVaultedPaymentInstrument(
        params: VaultDeleteParams
    ) {
        val url = "${params.configuration.baseUrl}/payment-instruments" +
            "/${params.instrumentId}/vault"
        val headers = mapOf("X-Api-Version" to ApiVersion.headerValue(2))
        // Checking first means an unparseable URL raises InvalidUrlException instead of the
        // IllegalArgumentException that Request.Builder.url throws.
        if (url.toHttpUrlOrNull() == null) {
            throw InvalidUrlException(url)
        }
        val requestBuilder = Request.Builder()
            .url(url)
            .headers(headers.toHeaders())
            .delete()
        val request = requestBuilder.build()
        val call = primerHttpClient.okHttpClient.newCall(request)
        // One callback object both receives the call's outcome and is registered to run if the
        // coroutine is cancelled.
        val response = suspendCancellableCoroutine<Response> {
            val callback = ContinuationCallback(it, call)
            call.enqueue(callback)
            it.invokeOnCancellation(callback)
        }
        // OkHttp's isSuccessful covers codes 200 to 299; any other code carries the error response
        // built from the body.
        if (!response.isSuccessful) {
            throw HttpException(response.code, response.toErrorResponse())
        }
        val responseBody = response.body
        // An empty body is read as an empty JSON object
        val bodyString = response.body?.string() ?: "{}"
        try {
            // The deserialized value is not returned, because the function returns Unit, so this
            // step only confirms the body can be read.
            when (val data = bodyString.toJSONDataOrNull()) {
                is JsonObjectData -> {
                    responseBody?.close()
                    JSONSerializationUtils.getJsonObjectDeserializer<VaultDeleteResponse>()
                        .deserialize(data.json)
                }

                is JsonArrayData -> {
                    responseBody?.close()
                    JSONSerializationUtils.getJsonArrayDeserializer<VaultDeleteResponse>()
                        .deserialize(data.json)
                }
            }
        } catch (e: Exception) {
            // Every exception from parsing, closing or deserializing is rethrown as a
            // ResponseReadException.
            throw ResponseReadException(e)
        }
    }
}
