/*
 * Stands in for the parking-photo SDK's server (com.raltalor.capturmicromobility's CapturService),
 * which can't be had here: its config, model download and upload routes under /sdk/, served on the
 * stand-in backend. The model it serves is captur-model.tflite beside this file.
 */
package com.zensarix.business.stub.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.security.MessageDigest

/** Adds the SDK's routes to [backend]; its `captur_base_url` setting then points at `backend.baseUrl`. */
class CapturServer(private val backend: StubBackend) {

    private val gson = Gson()
    private val model = CapturServer::class.java.getResource(MODEL_NAME)?.readBytes() ?: File(MODEL_FILE).readBytes()
    private val md5 = MessageDigest.getInstance("MD5").digest(model).joinToString("") { "%02x".format(it) }

    init {
        backend.handle("/sdk/") { exchange -> answer(exchange) }
    }

    private fun answer(exchange: HttpExchange) {
        exchange.requestBody.readBytes()
        val path = exchange.requestURI.path
        val response: ByteArray = when {
            path.startsWith("/sdk/v2/model/") -> model
            path == "/sdk/v2/config/core" -> {
                val location = exchange.requestHeaders.getFirst("location-name") ?: "default"
                val slug = "model-" + location.lowercase().replace(Regex("[^a-z0-9]+"), "-")
                envelope(mapOf("verifier" to "max", "modelEtag" to md5, "modelUrl" to "${backend.baseUrl}/sdk/v2/model/$slug.tflite",
                    "modelPrefix" to "captur", "modelSlug" to slug, "modelChecksums" to mapOf("md5" to md5, "crc32c" to ""),
                    "locationName" to location))
            }
            path == "/sdk/v2/config/by-coordinates" -> envelope(mapOf("decisionType" to "max", "decisionMap" to emptyMap<String, Any>(),
                "decisionArray" to listOf(mapOf("title" to "Parked", "reasonCode" to "goodParking", "description" to "",
                    "conditions" to emptyList<String>(), "decisionValue" to "goodParking", "orderNumber" to 1))))
            path == "/sdk/v2/log-level" -> gson.toJson(mapOf("level" to 0)).toByteArray()
            else -> envelope(null)
        }
        exchange.sendResponseHeaders(200, response.size.toLong())
        exchange.responseBody.use { it.write(response) }
    }

    private fun envelope(data: Any?) = gson.toJson(mapOf("message" to "ok", "data" to data)).toByteArray()

    private companion object {
        const val MODEL_NAME = "captur-model.tflite"
        const val MODEL_FILE = "stubs/com/zensarix/business/stub/server/$MODEL_NAME"
    }
}
