/*
 * Posts a JSON request and emits the decoded reply into the flow. The URL is checked first. The
 * body is serialized with a serializer read by reflection from JsonSerializerHolder. The call runs
 * through OkHttp, with coroutine cancellation connected to it. A non-success status becomes an
 * HttpException. The reply is parsed as an object or array and decoded by the deserializer held in
 * JsonDeserializerHolder. Serialization and reading failures are wrapped in their own exception
 * types, so callers can tell the stage apart.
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

internal suspend fun FlowCollector<Any?>.fetchJsonFlow(url: String, client: PrimerHttpClient, headers: Map<String, String>, serializer: JsonSerializationContext
) {
    // Only strings that OkHttp parses as http or https URLs pass; any other string stops here
    // before a request is built.
    if (url.toHttpUrlOrNull() == null) {
        throw InvalidUrlException(url)
    }

    val requestBuilder = Request.Builder().url(url).headers(headers.toHeaders())

    // The serializer is read reflectively from the static field of the holder class
    val requestBody = try {
        val field = JsonSerializerHolder::class.java.getDeclaredField("a")

        // Only the two serializer types pass, and the cast of the payload must match the chosen
        // one; a mismatch or a missing field becomes RequestSerializationException.
        if (field.type == JsonObjectSerializer::class.java || field.type == JsonArraySerializer::class.java) {
            val jsonSerializer = field.get(null) as JsonSerializer
            val jsonToString = when (jsonSerializer) {
                is JsonObjectSerializer -> jsonSerializer.serialize(serializer as JsonConvertible).toString()
                is JsonArraySerializer -> jsonSerializer.serialize(serializer as SerializableList).toString()
            }
            jsonToString.toRequestBody("application/json".toMediaType())
        } else {
            throw IllegalStateException("Serializer is not of the type JSONSerializer")
        }
    } catch (e: Exception) {
        throw RequestSerializationException(e)
    }

    val request = requestBuilder.post(requestBody).build()
    // Suspends until ResponseCallback resumes the coroutine; the same callback is also registered
    // as the cancellation handler.
    val response = suspendCancellableCoroutine<Response> {
        val call = client.okHttpClient.newCall(request)
        val callback = ResponseCallback(it, call)
        call.enqueue(callback)
        it.invokeOnCancellation(callback)
    }

    if (!response.isSuccessful) {
        val errorInfo = ErrorParser.parse(response)
        throw HttpException(response.code, errorInfo)
    }

    // A missing body falls back to "{}", so it decodes as an empty JSON object.
    val stringResponse = response.body?.string() ?: "{}"

    val serializedResult = try {
        // Object parsing is tried first; if it fails, array parsing is tried, and if that fails
        // too, the error ends up as ResponseReadException.
        val result = try {
            JsonObjectResult(JSONObject(stringResponse))
        } catch (e: Throwable) {
            JsonArrayResult(JSONArray(stringResponse))
        }

        when (result) {
            is JsonObjectResult -> {
                response.body?.close()
                val innerField = JsonDeserializerHolder::class.java.getDeclaredField("j")
                if (innerField.type == JsonObjectDeserializer::class.java) {
                    val deserializer = innerField.get(null) as JsonObjectDeserializer<*>
                    deserializer.deserialize(result.jsonObject)
                } else {
                    throw IllegalStateException("Deserializer is not of the type JSONObjectDeserializer")
                }
            }

            is JsonArrayResult -> {
                response.body?.close()
                val innerField = JsonDeserializerHolder::class.java.getDeclaredField("j")
                if (innerField.type == JsonArrayDeserializer::class.java) {
                    val deserializer = innerField.get(null) as JsonArrayDeserializer<*>
                    deserializer.deserialize(result.jsonArray)
                } else {
                    throw IllegalStateException("Deserializer is not of the type JSONArrayDeserializer")
                }
            }
        }
    } catch (e: Exception) {
        throw ResponseReadException(cause = e)
    }
    // Emission happens only after decoding succeeds, so a failed reply emits nothing.
    emit(serializedResult)
}
