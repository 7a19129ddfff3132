/*
 * Picks which stored model to use for a location and asset type, based on a server configuration.
 * getModel saves the configuration and location, then compares the server etag with the etag
 * stored for the server's slug. If they match, it reports UpToDate and downloads nothing.
 * Otherwise modelDownload fetches the model through the model-management singleton, timing and
 * logging the attempt. On success older models are deleted and Fetched is reported; on failure
 * useCachedModel searches the slug history and reports AllowedStale if it finds a usable entry.
 * Every path ends in exactly one call to the caller's completion, either as a success or as a
 * CapturModelManagementError failure.
 */
package com.raltalor.capturmicromobility.model_management

import android.content.Context
import com.raltalor.capturmicromobility.analytics.CapturAnalytics
import com.raltalor.capturmicromobility.models.api.general.CapturModelSlug
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoreResponse
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType
import com.raltalor.capturmicromobility.storage.CapturStorage
import java.util.Date

/**
 * Keeps only the context, which it hands to downloads and deletions, and holds no state between
 * calls, so separate getModel calls do not depend on each other.
 */
class CapturResolveModel(private val context: Context) {
    private val logTag = "[Captur - ResolveModel]:"

    /**
     * Completion runs straight away when the etags match, and otherwise from inside the download
     * callback. Which thread it runs on depends on downloadAndStoreModel. The configuration is
     * stored before anything else, so it is saved even when the download and the cache both fail.
     */
    fun getModel(
        config: CapturClientConfigurationCoreResponse,
        assetType: CapturAssetType,
        completion: (Result<ModelInfo>) -> Unit
    ) {
        // Save config to storage
        CapturStorage.storeCapturClientConfigurationCore(config)
        val locationName = config.data.locationName
        val etagFromAPI = config.data.modelEtag
        val latestModelSlug = config.data.modelSlug
        val expectedMD5Checksum = config.data.modelChecksums.md5
        val modelUrl = config.data.modelUrl
        // The device etag is looked up under the server's latest slug, so an etag saved for an
        // older slug never counts as a match.
        val etagFromDevice = CapturStorage.getEtag(latestModelSlug)
        CapturStorage.storeLocation(locationName)
        CapturAnalytics.shared.logEvent(
            title = "API config/core data",
            eventType = CapturEventType.LOG,
            logType = LogOptions.apiCall,
            metadata = mapOf(
                "method" to "getModel",
                "locationName" to locationName,
                "modelSlug" to latestModelSlug,
                "modelEtag" to etagFromAPI
            ),
            sendImmediately = true
        )
        // Example: server etag "e1" and stored etag "e1" give UpToDate with no download. A server
        // etag of "e2" against a stored "e1" goes on to download.
        if (etagMatchesOnDevice(etagFromAPI, etagFromDevice)) {
            completion(
                Result.success(
                    ModelInfo(
                        modelSlug = latestModelSlug,
                        modelEtag = etagFromAPI,
                        modelDownloadOutcome = ModelDownloadOutcome.UpToDate
                    )
                )
            )
            return
        }
        modelDownload(
            context,
            modelUrl,
            latestModelSlug,
            locationName,
            assetType,
            expectedMD5Checksum
        ) { result ->
            if (result.isSuccess) {
                println("$logTag Model downloaded successfully and will be initialised")
                // Old models are deleted only after the download succeeds, so a failed download
                // leaves them in place for the cache fallback below.
                CapturModelManagement.shared.deletePreviousModels(
                    context,
                    locationName,
                    assetType.value,
                    latestModelSlug
                )
                completion(
                    Result.success(
                        ModelInfo(
                            modelSlug = latestModelSlug,
                            modelEtag = etagFromAPI,
                            modelDownloadOutcome = ModelDownloadOutcome.Fetched
                        )
                    )
                )
            } else {
                // Turns any failure into a CapturModelManagementError. A throwable of another type
                // becomes MODEL_DOWNLOAD_ERROR with its own message, and a result with no
                // throwable gets a fixed message.
                val downloadError = (result.exceptionOrNull() as? CapturModelManagementError
                    ?: CapturModelManagementError(
                        CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR,
                        result.exceptionOrNull()?.message ?: "Unknown download error"
                    ))
                println("$logTag Model download failed with error: ${result.exceptionOrNull()?.message}")

                // Fall back to a cached model when the download fails
                useCachedModel(locationName, assetType) { cacheResult ->
                    if (cacheResult.isSuccess) {
                        completion(cacheResult)
                        return@useCachedModel
                    }
                    // Normalises the cache failure the same way, classing a foreign or missing
                    // throwable as MODEL_CACHING_ERROR so it is never mistaken for
                    // NO_CACHE_FOUND_ERROR.
                    val cacheError = cacheResult.exceptionOrNull() as? CapturModelManagementError ?:
                        cacheResult.exceptionOrNull()?.let {
                            CapturModelManagementError(
                                CapturModelManagementError.ErrorType.MODEL_CACHING_ERROR,
                                it.message
                                    ?: "Unknown cache error found"
                            )
                        } ?: CapturModelManagementError(
                            CapturModelManagementError.ErrorType.MODEL_CACHING_ERROR, "Cache failed with no throwable error")
                    // Chooses which error reaches the caller. With no usable cache entry, the
                    // download error explains the failure best. When an entry exists but cannot be
                    // used, the cache error is returned. Example: a failed download with an empty
                    // history returns the download error, while a failed download with a slug that
                    // has no stored etag returns MODEL_CACHING_ERROR.
                    if (cacheError.errorType == CapturModelManagementError.ErrorType.NO_CACHE_FOUND_ERROR) {
                        println("$logTag Download failed and no cache found, download error: $downloadError")
                        completion(Result.failure(downloadError))
                    } else {
                        println("$logTag Cache found but cannot be loaded: $cacheError")
                        completion(Result.failure(cacheError))
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the server etag is non-empty and equal to the stored one, so an empty
     * server etag always forces a download. Only a match is sent to analytics; a mismatch is just
     * printed.
     */
    private fun etagMatchesOnDevice(latestEtag: String, localEtag: String): Boolean {
        if (latestEtag.isNotEmpty() && localEtag == latestEtag) {
            println("$logTag Etag is the same, the existing model can be initialised")
            CapturAnalytics.shared.logEvent(
                title = "Existing model initialise",
                eventType = CapturEventType.LOG,
                logType = LogOptions.modelInit,
                metadata = mapOf(
                    "method" to "etagMatchesOnDevice",
                    "etag" to latestEtag
                ),
                sendImmediately = true
            )
            return true
        } else {
            println("$logTag Local etag does not match latest etag, attempting to download latest model")
            return false
        }
    }

    private fun useCachedModel(
        locationName: String,
        assetType: CapturAssetType,
        completion: (Result<ModelInfo>) -> Unit
    ) {
        CapturAnalytics.shared.logEvent(
            title = "Attempting to access cached models",
            eventType = CapturEventType.LOG,
            logType = LogOptions.modelInit,
            metadata = mapOf("method" to "useCachedModel"),
            sendImmediately = true
        )
        // The history is queried by location and asset type. An empty result is reported as
        // NO_CACHE_FOUND_ERROR, which makes getModel return the download error instead.
        val cache = CapturStorage.querySlugHistory(locationName, assetType.value)
        println("$logTag Found the following cached models on device: $cache")
        if (cache.isEmpty()) {
            val fail = CapturModelManagementError(
                CapturModelManagementError.ErrorType.NO_CACHE_FOUND_ERROR,
                "No cached models found on device"
            )
            println("$logTag ${fail.errorMessage}")
            completion(Result.failure(fail))
            return
        }
        CapturAnalytics.shared.logEvent(
            title = "Cache contains at least one model",
            eventType = CapturEventType.LOG,
            logType = LogOptions.modelInit,
            metadata = mapOf("method" to "useCachedModel", "cache" to cache.toString()),
            sendImmediately = true
        )

        // Uses the first entry that matches location and asset type, so which cached model is
        // chosen depends on the order querySlugHistory returns. If nothing matches, this also
        // fails as NO_CACHE_FOUND_ERROR and returns early from useCachedModel.
        val latestCacheSlug = cache.firstOrNull {
            it.locationName == locationName && it.assetType == assetType.value
        } ?: run {
            val errorMessage = "Cannot find slug for location $locationName and assetType ${assetType.value} in $cache"
            println("$logTag $errorMessage")
            CapturAnalytics.shared.logEvent(
                title = "Model not found in cache for given location and assetType",
                eventType = CapturEventType.ERROR,
                logType = LogOptions.modelError,
                metadata = mapOf("method" to "useCachedModel", "message" to errorMessage),
                true
            )
            completion(
                Result.failure(
                CapturModelManagementError(
                    CapturModelManagementError.ErrorType.NO_CACHE_FOUND_ERROR,
                    errorMessage
                ))
            )
            return
        }
        // A cached slug counts as usable only if an etag is stored for it. The etag is returned
        // with the slug, so the caller gets the same pair an up-to-date result would give.
        val etag = CapturStorage.getEtag(latestCacheSlug.slug)
        if (etag.isNotEmpty()) {
            CapturAnalytics.shared.logEvent(
                title = "Model found in cache for given location and assetType",
                eventType = CapturEventType.LOG,
                logType = LogOptions.modelInit,
                metadata = mapOf("method" to "useCachedModel", "cache" to latestCacheSlug.toString()),
                sendImmediately = true
            )
            completion(
                Result.success(
                ModelInfo(
                    modelSlug = latestCacheSlug.slug,
                    modelEtag = etag,
                    modelDownloadOutcome = ModelDownloadOutcome.AllowedStale
            )
                )
            )
        } else {
            // This failure is MODEL_CACHING_ERROR rather than NO_CACHE_FOUND_ERROR, so getModel
            // reports this error instead of the download error.
            val errorMessage =
                "Cached model slug has been found in $cache but cannot return an etag"
            val fail = CapturModelManagementError(
                CapturModelManagementError.ErrorType.MODEL_CACHING_ERROR,
                errorMessage
            )
            println("$logTag $errorMessage")
            CapturAnalytics.shared.logEvent(
                title = "Cache has been found but there is no etag stored for given model slug ${latestCacheSlug.slug}",
                eventType = CapturEventType.ERROR,
                logType = LogOptions.modelError,
                metadata = mapOf("method" to "useCachedModel", "message" to errorMessage),
                true
            )
            completion(Result.failure(fail))
        }
    }

    /**
     * Wraps downloadAndStoreModel with start and end analytics and reduces its result to Unit on
     * success or a CapturModelManagementError on failure, which getModel relies on for its error
     * choice.
     */
    private fun modelDownload(
        context: Context,
        modelUrl: String,
        latestModelSlug: String,
        locationName: String,
        assetType: CapturAssetType,
        expectedMD5Checksum: String,
        completion: (Result<Unit>) -> Unit
    ) {
        val time = Date()
        CapturAnalytics.shared.logEvent(
            title = "Model download started",
            eventType = CapturEventType.LOG,
            logType = LogOptions.flow,
            metadata = mapOf("method" to "modelDownload", "time" to time.toString()),
            sendImmediately = true
        )
        CapturModelManagement.shared.downloadAndStoreModel(
            context,
            modelUrl,
            latestModelSlug,
            expectedMD5Checksum,
        ) { result ->
            val timeOfCompletion = Date()
            // Milliseconds between start and completion converted to fractional seconds. Example:
            // start 10000 ms and end 12500 ms give 2.5.
            val elapsed = (timeOfCompletion.time - time.time) / 1000.0
            val error = result.exceptionOrNull()
            if (error == null) {
                result.getOrThrow()
                CapturAnalytics.shared.logEvent(
                    title = "Model download ended",
                    eventType = CapturEventType.LOG,
                    logType = LogOptions.modelDownload,
                    metadata = mapOf(
                        "method" to "modelDownload",
                        "time" to timeOfCompletion.toString(),
                        "elapsed" to elapsed.toString()
                    ),
                    sendImmediately = true
                )

                completion(Result.success(Unit))
            } else {
                // Errors of a foreign type are wrapped as MODEL_DOWNLOAD_ERROR, keeping their
                // message or falling back to "Unknown error".
                val managementError = (error as? CapturModelManagementError
                    ?: CapturModelManagementError(
                        CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR,
                        error.message ?: "Unknown error"
                    ))
                val metadata = mapOf(
                    "method" to "modelDownload",
                    "message" to managementError.errorMessage,
                    "time" to timeOfCompletion.toString(),
                    "elapsed" to elapsed.toString()
                )
                // This when has no else branch, so it must cover every ErrorType, and adding a new
                // type means adding a title here.
                val titleMessage = when (managementError.errorType) {
                    CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR -> "Model download error"
                    CapturModelManagementError.ErrorType.MODEL_DELETION_ERROR -> "Model deletion error"
                    CapturModelManagementError.ErrorType.MODEL_STORAGE_ERROR -> "Model storage error"
                    CapturModelManagementError.ErrorType.MODEL_COMPILATION_ERROR -> "Model compilation error"
                    CapturModelManagementError.ErrorType.MODEL_CACHING_ERROR -> "Model caching error"
                    CapturModelManagementError.ErrorType.NO_CACHE_FOUND_ERROR -> "No cache found error"
                }
                CapturAnalytics.shared.logEvent(
                    title = titleMessage,
                    eventType = CapturEventType.ERROR,
                    logType = LogOptions.modelError,
                    metadata = metadata,
                    sendImmediately = true
                )
                // The error is already a CapturModelManagementError, so getModel's own wrapping
                // passes it through with its type unchanged.
                completion(Result.failure(managementError))
            }
        }
    }
}
