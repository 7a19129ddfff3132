/*
 * Sends a checkout payload as a JSON POST to the configured base URL plus "/adyen/checkout" and
 * turns the reply into a DeserializedResult. The serializer and deserializer are read by
 * reflection from static fields, and their types are checked before use. The OkHttp call is
 * bridged into the suspending function through an enqueued callback. Each stage fails with its own
 * exception: InvalidUrlException for a malformed URL, RequestSerializationException for
 * serialization, HttpException for a non-2xx status, and ResponseReadException for parsing or
 * deserialization.
 */
package io.primer.android.internal

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Network Client for sending checkout requests.
 * [httpClient] should be a client capable of handling the network requests
 */
class CheckoutRequestClient(val httpClient: PrimerHttpClient) {
    /**
     * Posts the payload of [request] as raw JSON and returns the deserialized response
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun sendCheckoutRequest(
        request: CheckoutParams
    ): DeserializedResult {
        val url = request.apiConfiguration.baseUrl + "/adyen/checkout"
        val payload = request.payload
        val headers = hashMapOf<String, String>()
        // Checking here fails early with the offending URL instead of letting Request.Builder.url
        // throw its own exception.
        if (url.toHttpUrlOrNull() == null) {
            throw InvalidUrlException(url)
        }
        val builder = Request.Builder().url(url)
            .headers(headers.toHeaders())
        val requestBody = try {
            // the serializer is held in a static field of the request data class
            val serializerField = CheckoutRequestData::class.java.getDeclaredField("e")
            // get(null) works only on a static field, and checking the field type first makes the
            // cast in the when below hold.
            check(
                serializerField.type == JSONObjectSerializer::class.java ||
                    serializerField.type == JSONArraySerializer::class.java
            ) { "Serializer is not of the type JSONSerializer" }
            // The payload is cast to the interface that matches the serializer kind, and a payload
            // of the wrong kind throws ClassCastException, which is wrapped like any other
            // serialization error.
            val json = when (val serializer = serializerField.get(null) as JSONSerializer<*>) {
                is JSONObjectSerializer<*> ->
                    (serializer as JSONObjectSerializer<JSONObjectSerializable>)
                        .serialize(payload as JSONObjectSerializable).toString()
                is JSONArraySerializer<*> ->
                    (serializer as JSONArraySerializer<JSONArraySerializable>)
                        .serialize(payload as JSONArraySerializable).toString()
            }
            json.toRequestBody("application/json".toMediaType())
        } catch (exception: Exception) {
            throw RequestSerializationException(exception)
        }
        builder.post(requestBody)

        val okHttpRequest = builder.build()
        val call = httpClient.client.newCall(okHttpRequest)

        val okHttpResponse = suspendCancellableCoroutine<Response> { cont ->
            val callback = CallContinuationCallback(cont, call)
            call.enqueue(callback)
            cont.invokeOnCancellation(callback)
        }

        // isSuccessful means a code from 200 to 299, so a 404, for example, throws HttpException
        // with that code and the error parsed from the response.
        if (!okHttpResponse.isSuccessful) {
            throw HttpException(
                okHttpResponse.code,
                ErrorParser.parse(okHttpResponse)
            )
        }

        val body = okHttpResponse.body
        // A missing body becomes "{}", which parses as an empty object.
        val rawResponse = okHttpResponse.body?.string() ?: "{}"

        return try {
            when (val result = JsonParser.parse(rawResponse)) {
                is JsonObjectResult -> {
                    body?.close()
                    val deserializerField =
                        JsonDeserializationUtils::class.java.getDeclaredField("c")
                    check(deserializerField.type == JSONObjectDeserializer::class.java) {
                        "Deserializer is not of the type JSONObjectDeserializer"
                    }
                    (deserializerField.get(null) as JSONObjectDeserializer<DeserializedResult>)
                        .deserialize(result.json)
                }
                is JsonArrayResult -> {
                    body?.close()
                    val deserializerField =
                        JsonDeserializationUtils::class.java.getDeclaredField("c")
                    check(deserializerField.type == JSONArrayDeserializer::class.java) {
                        "Deserializer is not of the type JSONArrayDeserializer"
                    }
                    (deserializerField.get(null) as JSONArrayDeserializer<DeserializedResult>)
                        .parse(result.json)
                }
            }
        } catch (exception: Exception) {
            // A failed type check, a parse error and a deserializer error all surface here as
            // ResponseReadException.
            throw ResponseReadException(exception)
        }
    }
}
