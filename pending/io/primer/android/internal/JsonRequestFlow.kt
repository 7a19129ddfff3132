/*
 * Sends one JSON POST and emits its deserialized reply. The flow first checks the URL, serializes
 * the payload with a serializer read by reflection, and suspends until OkHttp's enqueue callback
 * resumes it. It then rejects non-2xx replies, parses the body as an object or an array, and
 * deserializes it with a reflectively read deserializer. Each failure stage has its own exception
 * type. Being a cold flow, every collect repeats the whole request.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

internal class JsonRequestFlow(
    private val url: String,
    private val client: PrimerHttpClient,
    private val headers: Map<String, String>,
    private val payload: JsonSerializationContext,
) : Flow<DataResponse> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<DataResponse>) {
        // Validating first means a malformed URL surfaces as InvalidUrlException instead of the
        // IllegalArgumentException that Request.Builder.url would throw.
        if (url.toHttpUrlOrNull() == null) {
            throw InvalidUrlException(url)
        }
        val response =
            suspendCancellableCoroutine<Response> { continuation ->
                Request
                    .Builder()
                    .url(url)
                    .headers(
                        headers.toHeaders(),
                    ).let { builder ->
                        val body: RequestBody
                        // Any failure here becomes RequestSerializationException: a missing field,
                        // a wrong field type, a payload that does not implement the matching
                        // interface, or serializer errors. Because it is thrown inside the suspend
                        // block, no call is enqueued.
                        try {
                            // The request model exposes its serializer through a static field
                            val serializerField = RequestPayload::class.java.getDeclaredField("a")
                            // Only the object and array serializer kinds are accepted, which is
                            // what lets the when below be exhaustive over them.
                            check(
                                serializerField.type == JSONObjectSerializer::class.java ||
                                    serializerField.type == JSONArraySerializer::class.java,
                            ) { "Serializer is not of the type JSONSerializer" }
                            // get(null) reads a static field, so the field must be static or the
                            // read fails.
                            val serializer =
                                serializerField.get(null) as JSONSerializer<JsonSerializationContext>
                            val json =
                                when (serializer) {
                                    is JSONObjectSerializer ->
                                        serializer.serialize(payload as JSONObjectSerializable).toString()
                                    is JSONArraySerializer ->
                                        serializer.serialize(payload as JSONArraySerializable).toString()
                                }
                            // The body is sent as application/json and is always attached with
                            // POST below.
                            body = json.toRequestBody("application/json".toMediaType())
                        } catch (e: Exception) {
                            throw RequestSerializationException(e)
                        }
                        builder.post(body).build()
                    }.also { request ->
                        val call = client.httpClient.newCall(request)
                        val cancellationCallback = CallCancellationHandler(continuation, call)
                        call.enqueue(cancellationCallback)
                        // The same object serves as the enqueue callback and as the cancellation
                        // handler, so cancelling the collecting coroutine reaches the OkHttp call.
                        continuation.invokeOnCancellation(cancellationCallback)
                    }
            }

        // isSuccessful covers codes 200 to 299. For example, a 404 becomes HttpException(404, ...)
        // with the message ErrorParser derives from the response.
        if (!response.isSuccessful) {
            throw HttpException(
                responseCode = response.code,
                responseMessage = ErrorParser.parse(response),
            )
        }
        val jsonString =
            try {
                // string() consumes the body. A null body falls back to "{}" and is deserialized
                // as an empty object.
                response.body?.string() ?: "{}"
            } catch (e: Exception) {
                throw ResponseReadException(e)
            }
        val jsonData =
            try {
                when {
                    // Object parsing is tried first and array parsing only if it throws. For
                    // example, "[1,2]" fails as an object and becomes JsonArrayData. Text that is
                    // neither, such as an empty string, fails as an array too and becomes
                    // ResponseReadException.
                    runCatching { JSONObject(jsonString) }.isSuccess -> {
                        // JSONObject
                        JsonObjectResult(JSONObject(jsonString))
                    }
                    else -> {
                        // JSONArray
                        JsonArrayData(JSONArray(jsonString))
                    }
                }
            } catch (e: Exception) {
                throw ResponseReadException(e)
            }
        val result =
            try {
                when (jsonData) {
                    is JsonObjectResult -> {
                        // The body text was already read above, so closing here releases the
                        // response's resources before deserialization.
                        response.body?.close()
                        // The response model exposes its deserializer through a static field
                        val deserializerField = JsonDeserializerHolder::class.java.getDeclaredField("j")
                        // The deserializer kind must match the parsed shape. An object reply with
                        // a non-object deserializer fails this check and surfaces as
                        // ResponseReadException.
                        check(deserializerField.type == JSONObjectDeserializer::class.java) {
                            "Deserializer is not of the type JSONObjectDeserializer"
                        }
                        (deserializerField.get(null) as JSONObjectDeserializer<DataResponse>)
                            .deserialize(jsonData.json)
                    }
                    is JsonArrayData -> {
                        response.body?.close()
                        val deserializerField = JsonDeserializerHolder::class.java.getDeclaredField("j")
                        // The same static-field lookup is used for arrays, but it must hold the
                        // array deserializer kind.
                        check(deserializerField.type == JSONArrayDeserializer::class.java) {
                            "Deserializer is not of the type JSONArrayDeserializer"
                        }
                        (deserializerField.get(null) as JSONArrayDeserializer<DataResponse>)
                            .parse(jsonData.json)
                    }
                }
            } catch (e: Exception) {
                throw ResponseReadException(e)
            }
        // Exactly one value is emitted, after which the flow completes.
        collector.emit(result)
    }
}
