/*
 * Runs a GET through the shared OkHttp client, suspends until the enqueued call completes, and
 * turns a successful JSON body into a DeserializedResult using the deserializer stored in static
 * field b of JsonGetResponseData. The body is parsed as an object when possible, otherwise as an
 * array, and the branch taken must match the deserializer's type.
 */
package io.primer.android.internal

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

internal class JsonGetRequestExecutor(private val httpClient: PrimerHttpClient) {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchJson(url: String): DeserializedResult {
        val requestHeaders = hashMapOf<String, String>()
        // Rejects malformed URLs up front, before Request.Builder.url could throw
        // IllegalArgumentException.
        if (url.toHttpUrlOrNull() == null) throw InvalidUrlException(url)
        val request =
            Request.Builder()
                .url(url)
                .headers(requestHeaders.toHeaders())
                .get()
                .build()
        val call = httpClient.okHttpClient.newCall(request)
        // The callback resumes the continuation and is also the cancellation handler, so
        // cancelling the coroutine reaches the object holding the call.
        val response =
            suspendCancellableCoroutine<Response> { continuation ->
                val callback = CallContinuationCallback(continuation, call)
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }
        // Only 2xx codes are read; others go to ErrorParser and HttpException.
        return if (response.isSuccessful) {
            val body = response.body
            try {
                // A null body becomes "{}" and takes the object branch.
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
                        // The deserializer is held in a static field of the response type
                        val deserializerField =
                            JsonGetResponseData::class.java.getDeclaredField("b")
                        // Guards the unchecked cast: a body "{}" with an array deserializer in
                        // field b fails here.
                        check(deserializerField.type == JsonObjectDeserializer::class.java) {
                            "Deserializer is not of the type JSONObjectDeserializer"
                        }
                        val deserializer =
                            deserializerField.get(null)
                                as JsonObjectDeserializer<DeserializedResult>
                        deserializer.deserialize(parsedResult.result)
                    }
                    is JsonArrayResult -> {
                        body?.close()
                        val deserializerField =
                            JsonGetResponseData::class.java.getDeclaredField("b")
                        check(deserializerField.type == JsonArrayDeserializer::class.java) {
                            "Deserializer is not of the type JSONArrayDeserializer"
                        }
                        val deserializer =
                            deserializerField.get(null)
                                as JsonArrayDeserializer<DeserializedResult>
                        deserializer.parse(parsedResult.result)
                    }
                }
            } catch (e: Exception) {
                // Wraps reflection, check, parsing and deserializer failures alike.
                throw ResponseReadException(e)
            }
        } else throw HttpException(response.code, ErrorParser.parse(response))
    }
}
