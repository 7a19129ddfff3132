/*
 * Acts as the body of a flow builder: called with a FlowCollector, it validates the URL,
 * serializes requestData with the serializer held in static field b of PostRequestData, sends a
 * POST with the given headers through the shared OkHttp client and suspends for the response. A
 * successful body is parsed as a JSON object or array and passed to the deserializer held in
 * static field l of PostResponseData. Reflection type checks guard each unchecked cast, and errors
 * reach the caller as InvalidUrlException, RequestSerializationException, HttpException or
 * ResponseReadException.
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

// Posts the request data as JSON and emits the deserialized response.
internal class PostJsonFlowBlock(
    private val url: String,
    private val httpClient: PrimerHttpClient,
    private val headers: Map<String, String>,
    private val requestData: JsonSerializable,
) : suspend (FlowCollector<DeserializedResult>) -> Unit {
    @Suppress("LongMethod", "UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<DeserializedResult>) {
        // Checked first, so a bad URL fails before any serialization or network work.
        if (url.toHttpUrlOrNull() == null) throw InvalidUrlException(url)
        val builder =
            Request.Builder()
                .url(url)
                .headers(headers.toHeaders())

        val requestBody =
            try {
                // The serializer is held in a static field of the request type
                val serializerField = PostRequestData::class.java.getDeclaredField("b")
                // Either serializer kind is accepted; a missing field b or another type ends in
                // RequestSerializationException.
                check(
                    serializerField.type == JsonObjectSerializer::class.java ||
                        serializerField.type == JsonArraySerializer::class.java
                ) {
                    "Serializer is not of the type JSONSerializer"
                }
                // get(null) reads the static value; its kind decides whether requestData must be
                // JsonConvertible or SerializableList, and a mismatch throws ClassCastException
                // inside the try.
                val serializedResult =
                    when (val serializer = serializerField.get(null) as JsonSerializer<*>) {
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
        val call = httpClient.okHttpClient.newCall(request)

        // PostCallContinuationCallback receives the enqueued call's outcome and also serves as the
        // cancellation handler.
        val response =
            suspendCancellableCoroutine<Response> { continuation ->
                val callback = PostCallContinuationCallback(continuation, call)
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }

        // Any non-2xx status stops here with the code and ErrorParser's result; the body is not
        // deserialized.
        if (!response.isSuccessful) {
            throw HttpException(response.code, ErrorParser.parse(response))
        }
        val body = response.body
        val result =
            try {
                // A null body becomes "{}", which takes the object branch.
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
                            PostResponseData::class.java.getDeclaredField("l")
                        // Fails for a body such as "{}" when field l holds an array deserializer.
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
                            PostResponseData::class.java.getDeclaredField("l")
                        // Mirror check: "[]" with an object deserializer raises
                        // IllegalStateException.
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
                throw ResponseReadException(e)
            }
        // Emits exactly one value per invocation.
        collector.emit(result)
    }
}
