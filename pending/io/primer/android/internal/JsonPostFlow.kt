/*
 * Posts a JSON body to a URL through the client's OkHttp instance and emits one deserialized
 * result to a flow collector. collect checks the URL, serializes the payload with a serializer
 * read reflectively from a static field, and suspends until the enqueued call answers. It turns
 * non-2xx responses into HttpException, then parses the body as a JSON object or array and passes
 * it to the matching deserializer, read the same way. Serialization and body-reading failures are
 * wrapped in their own exception types, so callers can tell them apart from HTTP errors.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

internal class JsonPostFlow(
    private val url: String,
    private val client: NetworkClient,
    private val headers: Map<String, String>,
    private val requestPayload: RequestPayload,
) {
    @Suppress("TooGenericExceptionCaught", "ThrowsCount", "UNCHECKED_CAST")
    suspend fun collect(collector: FlowCollector<DeserializedResult>) {
        // The URL is checked up front, so a malformed url fails with InvalidUrlException instead
        // of the IllegalArgumentException that Request.Builder.url raises.
        url.toHttpUrlOrNull() ?: throw InvalidUrlException(url)

        val requestBuilder =
            Request.Builder()
                .url(url)
                .headers(headers.toHeaders())

        val requestBody =
            try {
                // the serializer is read reflectively from a static field
                val serializerField = JsonSerializationUtils::class.java.getDeclaredField("d")
                // This guards the casts below. Any field type other than the object or array
                // serializer raises IllegalStateException, which the catch turns into
                // RequestSerializationException.
                check(
                    serializerField.type == JsonObjectSerializer::class.java ||
                        serializerField.type == JsonArraySerializer::class.java
                ) { "Serializer is not of the type JSONSerializer" }
                val serializer = serializerField.get(null) as JsonSerializer<*>

                // The payload is cast to the interface the chosen serializer expects; a payload
                // that does not implement it throws ClassCastException, which is wrapped below.
                val json =
                    when (serializer) {
                        is JsonObjectSerializer<*> -> (serializer as JsonObjectSerializer<JsonConvertible>).serialize(
                            requestPayload as JsonConvertible
                        ).toString()

                        is JsonArraySerializer<*> -> (serializer as JsonArraySerializer<JsonArrayConvertible>).serialize(
                            requestPayload as JsonArrayConvertible
                        ).toString()
                    }

                json.toRequestBody(
                    "application/json".toMediaType()
                )
            } catch (e: Exception) {
                // Every failure from reflection, the check, the casts or serialization ends here,
                // with the original exception kept as the cause.
                throw RequestSerializationException(e)
            }

        val request = requestBuilder.post(requestBody).build()

        val call = client.okHttpClient.newCall(request)

        val response =
            suspendCancellableCoroutine<Response> { continuation ->
                val callback = ResponseCallback(continuation, call)
                call.enqueue(callback)
                // The same callback object is given to enqueue and to invokeOnCancellation, so it
                // is also told when the waiting coroutine is cancelled.
                continuation.invokeOnCancellation(callback)
            }

        // Any non-2xx status stops here: the error body goes through ErrorParser, the code is
        // thrown with it, and nothing is emitted.
        if (!response.isSuccessful) {
            val parsedError = ErrorParser.parse(response)

            throw HttpException(response.code, parsedError)
        }

        val load = response.body

        // A missing body falls back to "{}", which parses as an empty JSON object and takes the
        // object deserializer path.
        val jsonString = response.body?.string() ?: "{}"

        // For example, "[1,2]" fails as an object and is read as an array, while "oops" fails both
        // ways; JSONArray then throws, and that becomes ResponseReadException.
        val deserializedBody = try {
            // a body that is not a JSON object is read as a JSON array
            val parseResult =
                if (runCatching { JSONObject(jsonString) }.getOrNull() != null) {
                    JsonObjectResult(JSONObject(jsonString))
                } else {
                    JsonArrayResult(JSONArray(jsonString))
                }
            when (parseResult) {
                is JsonObjectResult -> {
                    load?.close()

                    val deserializerField = JsonDeserializationUtils::class.java.getDeclaredField("c")
                    // Both branches read the same field. If the response shape does not match that
                    // field's declared type, this check throws, and the catch wraps the error in
                    // ResponseReadException.
                    check(deserializerField.type == JsonObjectDeserializer::class.java) {
                        "Deserializer is not of the type JSONObjectDeserializer"
                    }
                    (deserializerField.get(null) as JsonObjectDeserializer<DeserializedResult>)
                        .deserialize(parseResult.json)
                }
                is JsonArrayResult -> {
                    load?.close()

                    val deserializerField = JsonDeserializationUtils::class.java.getDeclaredField("c")
                    check(deserializerField.type == JsonArrayDeserializer::class.java) {
                        "Deserializer is not of the type JSONArrayDeserializer"
                    }
                    (deserializerField.get(null) as JsonArrayDeserializer<DeserializedResult>)
                        .parse(parseResult.json)
                }
            }
        } catch (e: Exception) {
            throw ResponseReadException(e)
        }

        // The emit happens at most once per collect, and only after a successful response has been
        // deserialized.
        collector.emit(deserializedBody)
    }
}
