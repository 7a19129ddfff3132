/*
 * Fetches the networks for a BIN over OkHttp and turns the JSON body into BinNetworksData. The
 * request is built from the environment's base URL and enqueued with a ContinuationCallback, which
 * resumes the suspended coroutine and also handles its cancellation. A failed status is thrown
 * before the body is read. The body's JSON object or array goes to a deserializer read
 * reflectively from BinNetworksResponse's static field "b".
 */
package io.primer.android.internal

import java.util.HashMap

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response

internal class BinNetworksFetcher(
  private val httpClient: NetworkClient
) {

  suspend fun fetchBinNetworks(
    transactionParams: RequestParams<String>
  ): BinNetworksData {
    val binData = transactionParams.binData
    val url = "${transactionParams.environment.baseUrl}/v1/bin-data/$binData/networks"
    val headers: Map<String, String> = HashMap()
    // The URL is checked before any request is built, so a malformed base URL fails with
    // InvalidUrlException instead of an OkHttp error.
    if (url.toHttpUrlOrNull() == null) throw InvalidUrlException(url)

    val request: Request = Request.Builder()
      .url(url)
      .headers(headers.toHeaders())
      .get()
      .build()
    val response: Response = suspendCancellableCoroutine { continuation ->
      val client =
        httpClient.okHttpClient.newCall(request)
      val callback = ContinuationCallback(
        continuation,
        client
      )
      client.enqueue(callback)
      // The same callback receives cancellation, so cancelling the coroutine reaches the call it
      // holds.
      continuation.invokeOnCancellation(callback)
    }
    if (!response.isSuccessful) {
      // Any non-2xx code throws with the parsed API error, so the parsing below only sees
      // successful responses.
      throw HttpException(response.code, ApiErrorParser.parse(response))
    }
    val body = response.body
    // A missing body is read as an empty JSON object.
    val json = response.body?.string() ?: "{}"
    val result = try {
      when (val jsonResult = JsonParser.parse(json)) {
        is JsonObjectResult -> {
          body?.close()
          // The deserializer is looked up reflectively on the response class
          val declaredField = BinNetworksResponse::class.java.getDeclaredField("b")
          // A type mismatch throws IllegalStateException, which the catch below rewraps.
          check(declaredField.type == JSONObjectDeserializer::class.java) {
            "Deserializer is not of the type JSONObjectDeserializer"
          }
          (declaredField.get(null) as JSONObjectDeserializer<*>).deserialize(jsonResult.value)
        }
        is JsonArrayResult -> {
          body?.close()
          val declaredField = BinNetworksResponse::class.java.getDeclaredField("b")
          check(declaredField.type == JSONArrayDeserializer::class.java) {
            "Deserializer is not of the type JSONArrayDeserializer"
          }
          (declaredField.get(null) as JSONArrayDeserializer<*>).deserialize(jsonResult.value)
        }
      }
    } catch (e: Exception) {
      // Parsing, reflection, cast and deserialization failures all surface as JsonParsingException
      // wrapping the cause.
      throw JsonParsingException(e)
    }
    return (result as BinNetworksResponse).toBinNetworksData()
  }
}
