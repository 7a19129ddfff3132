/*
 * Signs every outgoing request with a timestamp and an MD5 signature. Each request gets a
 * "timestamp" header. A canonical string is then built from either the URL query or the JSON body,
 * depending on the request. The secret key is appended to that string, and the result is hashed
 * into a "sign" header before the request proceeds.
 */
package com.zensarix.business.network.interceptor

import androidx.annotation.VisibleForTesting
import com.google.gson.JsonParser
import com.zensarix.business.extension.toHexString
import com.zensarix.business.security.Secrets
import com.zensarix.business.util.JsonUtil
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.security.MessageDigest
import java.util.Date

class SigningInterceptor : Interceptor {

    /**
     * A null body, an empty body or a write failure all fall back to "{}". A body that is not a
     * JSON object makes this throw.
     */
    private fun parseRequestBody(requestBody: RequestBody?): com.google.gson.JsonObject {
        val strBody = requestBody?.let {
            try {
                val buffer = okio.Buffer()
                it.writeTo(buffer)
                buffer.readUtf8().takeIf { s -> s.isNotEmpty() }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } ?: "{}"
        return JsonParser.parseString(strBody).asJsonObject
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // This one value goes into both the header and the signed string, so the two always match.
        val currentTimeStamp = Date().time.toString()
        request = request.newBuilder()
            .addHeader("timestamp", currentTimeStamp)
            .build()

        val signatureSource = buildSignatureSource(request, currentTimeStamp)
        val sign = md5Sign(signatureSource)
        request = request.newBuilder().addHeader("sign", sign).build()

        return chain.proceed(request)
    }

    private fun buildSignatureSource(request: Request, timestamp: String): String {
        // GET requests and multipart bodies are signed from the URL query. Every other request is
        // signed from its body parsed as JSON.
        if (request.method == "GET" || request.body is MultipartBody) {
            return calculateSignatureByQueryParameters(request, timestamp)
        }
        return calculateSignatureByRequestBody(request, timestamp)
    }

    @VisibleForTesting
    fun calculateSignatureByQueryParameters(request: Request, timestamp: String): String {
        val urlNotNull = request.url
        val keys = urlNotNull.queryParameterNames
        val list = ArrayList<Pair<String, String>>().apply {
            add("timestamp" to timestamp)
        }
        keys.forEach { name ->
            urlNotNull.queryParameter(name)?.let { value ->
                list.add(name to value)
            }
        }
        return list.sortedWith(QueryPairComparator())
            .joinToString("&") { "${it.first}=${it.second}" }
    }

    @VisibleForTesting
    fun calculateSignatureByRequestBody(request: Request, timestamp: String): String {
        val body = parseRequestBody(request.body)
        body.addProperty("timestamp", timestamp)
        return JsonUtil.toMap(body.toString()).toList().joinToString("&") { (k, v) ->
            "$k=${if (v is String) v else JsonUtil.toJson(v)}"
        }
    }

    // MD5 of "<source>#<trimmed key>", hex-encoded
    @VisibleForTesting
    fun md5Sign(plaintext: String): String {
        // The key is trimmed, so surrounding whitespace in the stored secret does not change the
        // digest.
        val sourceString = "$plaintext#${Secrets.getHtk().trim()}"
        val digest = MessageDigest.getInstance("MD5")
        return digest.digest(sourceString.toByteArray()).toHexString()
    }

    companion object {
    }
}
