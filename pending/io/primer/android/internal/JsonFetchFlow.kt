package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Flow for fetching and parsing JSON from a given URL.
 *
 * @property url The URL from which the JSON is fetched.
 * @property httpClient The HTTP client used for the network request.
 * @property headers The headers to be included in the request.
 */
internal class JsonFetchFlow(
    private val url: String,
    private val httpClient: PrimerHttpClient,
    private val headers: Map<String, String>,
) {
    /**
     * Fetches the JSON from the specified URL and emits the deserialized result.
     *
     * @param collector The collector for handling the deserialized result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<DeserializedResult>) {
        // Checked before building, so a malformed URL fails with InvalidUrlException rather than
        // the builder's own exception.
        if (url.toHttpUrlOrNull() == null) {
            throw InvalidUrlException(url)
        }
        val request = Request.Builder().url(url)
            .headers(headers.toHeaders()).get().build()
        val call = httpClient.client.newCall(request)
        // The same callback object goes to enqueue and to invokeOnCancellation, so both the call
        // result and coroutine cancellation reach it.
        val okHttpResponse = suspendCancellableCoroutine<Response> { cont ->
            val callback = ResponseContinuationCallback(cont, call)
            call.enqueue(callback)
            cont.invokeOnCancellation(callback)
        }

        if (!okHttpResponse.isSuccessful) {
            throw HttpException(okHttpResponse.code, ErrorParser.parse(okHttpResponse))
        }

        val body = okHttpResponse.body
        // A missing body is read as "{}", so an empty object is deserialized and emitted.
        val rawResponse = okHttpResponse.body?.string() ?: "{}"

        val deserialized = try {
            // Object parsing is tried first and repeated on success; otherwise the text is parsed
            // as an array, and if that also fails the error becomes ResponseReadException.
            val result = runCatching { JSONObject(rawResponse) }.let {
                if (it.isSuccess) JsonObjectResult(JSONObject(rawResponse))
                else JsonArrayResult(JSONArray(rawResponse))
            }

            when (result) {
                is JsonObjectResult -> {
                    body?.close()
                    val deserializerField =
                        JsonDeserializerHolder::class.java.getDeclaredField("b")
                    // Field "b" must match the parsed shape, or this check fails and is rethrown
                    // as ResponseReadException.
                    check(deserializerField.type == JSONObjectDeserializer::class.java) {
                        "Deserializer is not of the type JSONObjectDeserializer"
                    }
                    (deserializerField.get(null) as JSONObjectDeserializer<DeserializedResult>)
                        .deserialize(result.json)
                }
                is JsonArrayResult -> {
                    body?.close()
                    val deserializerField =
                        JsonDeserializerHolder::class.java.getDeclaredField("b")
                    check(deserializerField.type == JSONArrayDeserializer::class.java) {
                        "Deserializer is not of the type JSONArrayDeserializer"
                    }
                    (deserializerField.get(null) as JSONArrayDeserializer<DeserializedResult>)
                        .parse(result.json)
                }
            }
        } catch (exception: Exception) {
            throw ResponseReadException(exception)
        }
        // Emitted outside the try, so collector exceptions are not wrapped as
        // ResponseReadException.
        collector.emit(deserialized)
    }
}
