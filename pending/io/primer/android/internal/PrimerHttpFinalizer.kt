package io.primer.android.internal

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Finalizes Klarna payment sessions through the Primer HTTP client.
 *
 * @property primerHttpClient `PrimerHttpClient` The HTTP client to use for the request.
 *
 * @constructor Constructs a new `PrimerHttpFinalizer` object.
 */
internal class PrimerHttpFinalizer(private val primerHttpClient: PrimerHttpClient) {

    /**
     * Finalizes a Klarna session.
     * Makes an asynchronous HTTP request to the finalize endpoint of the Klarna session and returns
     * the [DeserializedResult] returned.
     *
     * @param finalizeRequest [FinalizeRequest] The request data to use.
     * @return [DeserializedResult] The result of the request.
     */
    suspend fun finalizeSession(finalizeRequest: FinalizeRequest): DeserializedResult {
        val url = "${finalizeRequest.clientConfig.baseUrl}/klarna/payment-sessions/finalize"

        val payload = finalizeRequest.payload

        val headers = emptyMap<String, String>()

        // Rejects a malformed base URL before any request is built or sent.
        if (url.toHttpUrlOrNull() == null) throw InvalidUrlException(url)
        val requestBuilder = Request.Builder().url(url).headers(headers.toHeaders())

        val requestBody = try {
            // Both serializer kinds produce a string body; any failure surfaces as
            // RequestSerializationException.
            val body = when (val serializer =
                JSONSerializationUtils.getJsonSerializer<KlarnaFinalizeSessionData>()) {
                is JSONObjectSerializer -> serializer.serialize(payload).toString()
                is JSONArraySerializer -> serializer.serialize(payload).toString()
            }
            body.toRequestBody("application/json".toMediaType())
        } catch (exception: Exception) {
            throw RequestSerializationException(exception)
        }

        val httpRequest = requestBuilder.post(requestBody).build()

        val call = primerHttpClient.httpClient.newCall(httpRequest)
        // Suspends until the enqueued call answers; the same callback is also registered as the
        // cancellation handler.
        val response = suspendCancellableCoroutine<Response> { cont ->
            val cb = ResponseCallback(cont, call)
            call.enqueue(cb)
            cont.invokeOnCancellation(cb)
        }

        // Any status outside 2xx becomes HttpException with the code and the parsed error body.
        if (!response.isSuccessful) {
            throw HttpException(response.code, ErrorParser.parse(response))
        }

        val responseBody = response.body
        // A missing body is read as an empty JSON object.
        val json = response.body?.string() ?: "{}"
        try {
            // The body is released once the payload has been parsed, before deserializing it
            return when (val result = json.jsonify()) {
                is JsonObjectResult -> {
                    responseBody?.close()
                    JSONSerializationUtils.getJsonObjectDeserializer<DeserializedResult>()
                        .deserialize(result.json)
                }
                is JSONArrayData -> {
                    responseBody?.close()
                    JSONSerializationUtils.getJsonArrayDeserializer<DeserializedResult>()
                        .deserialize(result.json)
                }
            }
        } catch (exception: Exception) {
            // Parse and deserialization failures are wrapped here; the HttpException above is
            // thrown outside this try.
            throw ResponseReadException(exception)
        }
    }
}
