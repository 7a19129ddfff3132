/*
 * Downloads, checks, looks up and removes on-device model files, each stored as the slug plus
 * .tflite in the app's files directory. downloadAndStoreModel runs on an IO coroutine. It fetches
 * the URL, replaces any existing file, streams the body to disk, records the file's MD5 in
 * CapturStorage and compares it with the expected checksum. On a mismatch it deletes the file and
 * its metadata. Every outcome reaches the caller through completion, on that background thread.
 * getCompiledModel returns the cached file, or clears stale metadata when the file is missing.
 * deletePreviousModels removes the files for slugs in the history of a location and asset type,
 * then records the new slug.
 */
package com.raltalor.capturmicromobility.model_management

import android.content.Context
import com.raltalor.capturmicromobility.analytics.CapturAnalytics
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.storage.CapturStorage
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The private constructor leaves shared as the only instance.
 */
class CapturModelManagement private constructor() {
    companion object {
        val shared = CapturModelManagement()
    }

    fun getCompiledModel(context: Context, modelSlug: String): File? {
        // downloadAndStoreModel writes to this same path, so each slug maps to exactly one file.
        val cachedModelGlobalPathFile = File(context.filesDir, "$modelSlug.tflite")
        if (!cachedModelGlobalPathFile.exists()) {
            // Metadata for a file that no longer exists is dropped, so storage and disk agree.
            CapturStorage.deleteModelStorageMetadata(modelSlug = modelSlug)
            return null
        }
        return cachedModelGlobalPathFile
    }

    fun downloadAndStoreModel(
        context: Context,
        url: String,
        modelSlug: String,
        expectedMD5Checksum: String,
        completion: (Result<File>) -> Unit
    ) {
        // A fresh IO scope not tied to any lifecycle; the method returns at once, and completion
        // is called later on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var urlConnection: HttpURLConnection? = null

            try {
                val modelUrl = URL(url)
                urlConnection = modelUrl.openConnection() as HttpURLConnection
                urlConnection.requestMethod = "GET"
                urlConnection.connect()

                // Only 200 counts as success; any other code, such as 304 or 206, is reported as
                // MODEL_DOWNLOAD_ERROR with that code.
                if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = urlConnection.inputStream
                    val compiledModelGlobalPathFile = File(context.filesDir, "$modelSlug.tflite")

                    if (compiledModelGlobalPathFile.exists()) {
                        // If an existing file cannot be deleted, the download stops before
                        // writing; the finally block still closes the stream and the connection.
                        if (!compiledModelGlobalPathFile.delete()) {
                            completion(
                                Result.failure(
                                    CapturModelManagementError(
                                        CapturModelManagementError.ErrorType.MODEL_DELETION_ERROR,
                                        "Failed to delete existing compiled model"
                                    )
                                )
                            )
                            return@launch
                        }
                    }

                    outputStream = FileOutputStream(compiledModelGlobalPathFile)
                    // A failed copy removes the partial file and rethrows, so the outer catch
                    // reports MODEL_DOWNLOAD_ERROR and no truncated model stays at the slug path.
                    try {
                        copyStream(inputStream, outputStream)
                    } catch (e: Exception) {
                        outputStream.close()
                        compiledModelGlobalPathFile.delete()
                        throw e
                    }

                    // Hashes the file as written to disk, after copyStream has flushed it.
                    val calculatedMD5 = md5(compiledModelGlobalPathFile)
                    // The calculated MD5 is stored before the comparison, whether or not it
                    // matches.
                    CapturStorage.storeCalculatedMD5(modelSlug = modelSlug, calculatedMD5 = calculatedMD5)

                    // This is an exact string match against lowercase hex, so the expected
                    // checksum must be 32 lowercase hex characters to pass.
                    if (!compareMD5(expectedMD5 = expectedMD5Checksum, calculatedMD5 = calculatedMD5)) {
                        outputStream.close()
                        compiledModelGlobalPathFile.delete()
                        CapturStorage.deleteModelStorageMetadata(modelSlug = modelSlug)
                        completion(
                            Result.failure(
                                CapturModelManagementError(
                                    CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR,
                                    "Downloaded model checksum does not match expected checksum"
                                )
                            )
                        )
                        return@launch
                    }

                    completion(Result.success(compiledModelGlobalPathFile))
                } else {
                    completion(
                        Result.failure(
                            CapturModelManagementError(
                                CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR,
                                "Failed to download file: HTTP response code ${urlConnection.responseCode}"
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // This catch covers bad URLs, connection and IO failures, and the rethrown copy
                // error; all are reported as MODEL_DOWNLOAD_ERROR with the exception's message.
                completion(
                    Result.failure(
                        CapturModelManagementError(
                            CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR,
                            e.localizedMessage ?: "Unknown error occurred"
                        )
                    )
                )
            } finally {
                // Runs on every path, including the early returns, so the streams and the
                // connection are always released.
                inputStream?.close()
                outputStream?.close()
                urlConnection?.disconnect()
            }
        }
    }

    fun deletePreviousModels(
        context: Context,
        locationName: String,
        assetType: String,
        slug: String
    ) {
        println("Captur - Deleting previous models")
        // History entries for this location and asset type; the file of each listed slug is
        // deleted if it is present.
        val modelSlugHistoryRecord =
            CapturStorage.querySlugHistory(location = locationName, assetType = assetType)
        println("Captur - Model history query: $modelSlugHistoryRecord")
        modelSlugHistoryRecord.forEach { model ->
            val filename = model.slug
            // If a slug's file is already gone, getCompiledModel returns null and clears that
            // slug's metadata itself.
            val compiledModel = getCompiledModel(context, filename)
            if (compiledModel != null && compiledModel.exists()) {
                try {
                    compiledModel.delete()
                    CapturStorage.deleteModelStorageMetadata(modelSlug = filename)
                    println("Deleted $filename at ${compiledModel.absolutePath}")
                } catch (e: Exception) {
                    println("Failed to delete $filename at ${compiledModel.absolutePath}")
                }
            }
        }
        // The slug is recorded only after the loop, so a later call for the same location and
        // asset type deletes this slug's file as well.
        CapturStorage.addSlugToHistory(
            location = locationName,
            assetType = assetType,
            slug = slug
        )
    }

    private fun copyStream(inputStream: InputStream, outputStream: FileOutputStream) {
        // Copies in 1024-byte chunks until read returns -1, which marks the end of the stream.
        val buffer = ByteArray(1024)
        var len: Int
        while (inputStream.read(buffer).also { len = it } != -1) {
            outputStream.write(buffer, 0, len)
        }
        outputStream.flush()
    }

    private fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { fis ->
            val byteArray = ByteArray(1024)
            var bytesRead: Int
            while (fis.read(byteArray).also { bytesRead = it } != -1) {
                digest.update(byteArray, 0, bytesRead)
            }
        }
        val md5Bytes = digest.digest()
        // Each byte becomes two lowercase hex digits (byte 0x0A gives "0a"), so the 16-byte digest
        // becomes a 32-character string.
        return md5Bytes.joinToString("") { "%02x".format(it) }
    }

    private fun compareMD5(expectedMD5: String, calculatedMD5: String): Boolean {
        val matches = expectedMD5 == calculatedMD5
        val message = if (matches) {
            "Calculated MD5 $calculatedMD5 matches expected MD5 $expectedMD5"
        } else {
            "Calculated MD5 $calculatedMD5 does not match expected MD5 $expectedMD5"
        }
        println("[Captur - Model Management]: $message")

        // Sends the outcome to analytics at once: a match is logged as LOG under modelDownload, a
        // mismatch as ERROR under flow.
        CapturAnalytics.shared.logEvent(
            title = message,
            eventType = if (matches) CapturEventType.LOG else CapturEventType.ERROR,
            logType = if (matches) LogOptions.modelDownload else LogOptions.flow,
            metadata = mapOf(
                "method" to "downloadAndStoreModel",
                *(
                    if (!matches) arrayOf(
                        "expectedMD5" to expectedMD5,
                        "calculatedMD5" to calculatedMD5
                    ) else arrayOf()
                    ),
                "checksumMatched" to matches.toString()
            ),
            sendImmediately = true
        )
        return matches
    }
}
