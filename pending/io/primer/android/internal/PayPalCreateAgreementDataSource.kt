/*
 * Returns a cold Flow that, on each collection, POSTs the input's data as JSON to the
 * billing-agreement creation path under the configured base URL and emits one deserialized result.
 * The body is produced by the serializer JsonSerializationUtils currently returns, and the
 * response is handled by the deserializer JsonDeserializationUtils currently returns, so both must
 * match this call's data shapes. Errors reach the collector as InvalidUrlException,
 * RequestSerializationException, HttpException or ResponseReadException.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

internal class PayPalCreateAgreementDataSource(
    private val primerHttpClient: PrimerHttpClient
) : ImageLoadHandler {
    @Suppress("LongMethod", "UNCHECKED_CAST")
    fun createAgreement(input: AgreementInput): Flow<DeserializedResult> {
        // Built eagerly but validated only on collection; a base URL ending in '/' yields a double
        // slash before paypal.
        val url =
            input.configuration.baseUrl +
                "/paypal/billing-agreements/create-agreement"
        val requestData = input.data
        // Empty, so no custom headers are sent.
        val requestHeaders = hashMapOf<String, String>()
        return flow {
            // Inside the flow, so an invalid URL is thrown to the collector, not from
            // createAgreement.
            if (url.toHttpUrlOrNull() == null) throw InvalidUrlException(url)
            val builder =
                Request.Builder()
                    .url(url)
                    .headers(requestHeaders.toHeaders())

            val requestBody =
                try {
                    // A current serializer that is not a JsonSerializer fails this cast and
                    // becomes RequestSerializationException.
                    val serializer =
                        JsonSerializationUtils.getCurrentSerializer() as JsonSerializer<*>
                    // The serializer kind decides the cast of input.data: JsonConvertible for
                    // objects, SerializableList for arrays; a mismatch throws ClassCastException.
                    val serializedResult =
                        when (serializer) {
                            is JsonObjectSerializer<*> ->
                                (serializer as JsonObjectSerializer<JsonConvertible>)
                                    .serialize(requestData as JsonConvertible)
                                    .toString()
                            is JsonArraySerializer<*> ->
                                (serializer as JsonArraySerializer<SerializableList>)
                                    .serialize(requestData as SerializableList)
                                    .toString()
                        }

                    serializedResult.toRequestBody("application/json".toMediaType())
                } catch (e: Exception) {
                    throw RequestSerializationException(e)
                }
            val request = builder.post(requestBody).build()
            val call = primerHttpClient.okHttpClient.newCall(request)

            // Suspends until the callback resumes it; the callback is also registered for
            // cancellation of the collecting coroutine.
            val response =
                suspendCancellableCoroutine<Response> { continuation ->
                    val callback = CallContinuationCallback(continuation, call)
                    call.enqueue(callback)
                    continuation.invokeOnCancellation(callback)
                }

            if (response.isSuccessful) {
                val body = response.body
                val result =
                    try {
                        // A null body becomes "{}" and is deserialized as an empty object.
                        val jsonResult = body?.string() ?: "{}"
                        val parsedResult =
                            if (runCatching { JSONObject(jsonResult) }.isSuccess) {
                                JsonObjectResult(JSONObject(jsonResult))
                            } else {
                                JsonArrayResult(JSONArray(jsonResult))
                            }

                        when (parsedResult) {
                            is JsonObjectResult -> {
                                body?.close()
                                // The deserializer's kind is not checked: an array deserializer
                                // fails this cast with ClassCastException, wrapped below.
                                val deserializer =
                                    JsonDeserializationUtils.getCurrentDeserializer()
                                        as JsonObjectDeserializer<DeserializedResult>
                                deserializer.deserialize(parsedResult.result)
                            }
                            is JsonArrayResult -> {
                                body?.close()
                                val deserializer =
                                    JsonDeserializationUtils.getCurrentDeserializer()
                                        as JsonArrayDeserializer<DeserializedResult>
                                deserializer.parse(parsedResult.result)
                            }
                        }
                    } catch (e: Exception) {
                        throw ResponseReadException(e)
                    }
                // Emits once, so each collection yields a single result.
                emit(result)
            } else throw HttpException(response.code, ErrorParser.parse(response))
        }
    }
}
