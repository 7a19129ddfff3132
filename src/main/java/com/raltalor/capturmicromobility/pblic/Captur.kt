/*
 * Holds the SDK's process-wide state and exposes its public entry points. The object is wired up
 * in init, and callers then prepare a model and fetch a configuration. prepareModel fetches the
 * core configuration, resolves a model through CapturResolveModel, then hands it to
 * initializeModel. initializeModel loads it into ImagePredictor, stores its etag and moves
 * modelState to Prepared. getEtag reads that state, while getConfig and the synchronous
 * initialiseModel use values kept in CapturStorage. Network-backed calls return at once and report
 * only through callbacks invoked from work launched on Dispatchers.IO, so init must run first and
 * the other calls must wait for prepareModel's callback.
 */
package com.raltalor.capturmicromobility.pblic

import android.content.Context
import com.raltalor.capturmicromobility.analytics.CapturAnalytics
import com.raltalor.capturmicromobility.datadog.DatadogManager
import com.raltalor.capturmicromobility.exceptions.CapturException
import com.raltalor.capturmicromobility.model_management.CapturModelManagement
import com.raltalor.capturmicromobility.model_management.CapturModelManagementError
import com.raltalor.capturmicromobility.model_management.CapturResolveModel
import com.raltalor.capturmicromobility.models.api.request.ByCoordinatesBodyRequest
import com.raltalor.capturmicromobility.models.api.request.CapturClientConfigurationCoreRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.LocationRequest
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.network.module.CapturInitialiseModelResult
import com.raltalor.capturmicromobility.network.module.CapturNetwork
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType
import com.raltalor.capturmicromobility.predictors.ImagePredictor
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.raltalor.capturmicromobility.usecase.RealtimeUsecase
import com.raltalor.capturmicromobility.usecase.UsecaseProtocol
import com.raltalor.capturmicromobility.utils.AppContextProvider
import com.raltalor.capturmicromobility.verifier.ImageVerifierImp
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import java.util.UUID

/**
 * The core object responsible for initializing and configuring the Captur SDK.
 */
object Captur {
    /** Reference to the application context. Must be initialized via [Captur.init]. */
    private var appContext: Context? = null

    /** Timeout value in seconds (default is 7). */
    var timeOut: Int = 7

    /** Delay value in seconds (default is 1); must stay below [timeOut]. */
    var delayTime: Int = 1

    /** Stored API key. */
    private var apiKey: String? = null

    /**
     * Sealed class representing the model preparation state.
     */
    private sealed class PrepareModelState {
        /** prepareModel has not been called yet. */
        object NotCalled : PrepareModelState()

        /** The model is currently being prepared. */
        object Preparing : PrepareModelState()

        /** The model preparation has failed. */
        object PrepareModelFailed : PrepareModelState()

        /** The model is successfully initialized and ready for use. */
        data class Prepared(val modelSlug: String) : PrepareModelState()

    }

    /** The verification use case, set up in [init]. */
    lateinit var usecase: UsecaseProtocol

    /**
     * Read by getEtag and written by prepareModel, initializeModel and the failure paths. Only the
     * Prepared case carries the slug that getEtag needs.
     */
    private var modelState: PrepareModelState = PrepareModelState.NotCalled

    /**
     * Assigned only in init, so calling prepareModel before init throws when the resolver is first
     * used inside the network callback.
     */
    private lateinit var resolveModel: CapturResolveModel

    /**
     * Initializes the Captur SDK by setting up necessary components, including storage, logging,
     * and the verification use case. This method **must** be called before using any SDK functionalities.
     *
     * @param context The application context, required for accessing system components.
     * @param apiKey The API key used for authentication with Captur's services.
     */
    fun init(context: Context, apiKey: String) {
        // Each call replaces any earlier setup, so calling init again with a new key or context
        // overwrites the stored key, the use case and the resolver.
        AppContextProvider.init(context)
        appContext = context
        DatadogManager.initialize(context)
        CapturStorage.init(context)
        // The key is written to storage as well as cached in apiKey, so getApiKey can still
        // recover it from storage when the in-memory field is null.
        CapturStorage.storeApiKey(apiKey)
        usecase = RealtimeUsecase(ImageVerifierImp(context))
        this.apiKey = apiKey
        CapturAnalytics.shared.setDeviceId()
        resolveModel = CapturResolveModel(context)
    }

    /**
     * Sets the timeout duration (in seconds) for the verification process.
     *
     * @param value Timeout duration in seconds.
     */
    fun setTimeout(value: Int) {
        // No range check is done here. setDelay compares against whatever timeOut holds when it
        // runs, so it validates against the current timeout only if the timeout is set first.
        timeOut = value
    }

    /**
     * Sets the delay time between each image verification attempt.
     *
     * @param value Delay time in seconds.
     * @throws CapturException if the delay is not positive or not less than the timeout.
     */
    @Throws(CapturException::class)
    fun setDelay(value: Int) {
        // Example with the default timeOut of 7: a value of 0 or -1 throws here, 7 or 9 throws at
        // the next check, and 6 is accepted.
        if (value <= 0) {
            throw CapturException("Delay value cannot be equal to 0 or less than 0. Default is 1")
        }

        if (value >= timeOut) {
            throw CapturException(
                "Delay value cannot be equal to or more than timeout value. " +
                        "Current timeout value is set to $timeOut second/s"
            )
        }

        // Assigned only after both checks pass, so a rejected value leaves the previous delay in
        // place.
        delayTime = value
    }

    /**
     * Fetches the core configuration, resolves the model for it and initialises the model on device.
     *
     * @param locationName Name of the location where the image is captured.
     * @param assetType Type of asset being verified.
     * @param latitude Latitude of the image capture location.
     * @param longitude Longitude of the image capture location.
     * @param callback Callback that returns true on success or false in case of failure along with [CapturError].
     */
    fun prepareModel(
        locationName: String?,
        assetType: CapturAssetType,
        latitude: Double?,
        longitude: Double?,
        callback: (Boolean, CapturError?) -> Unit
    ) {
        // Pending analytics are uploaded and log options refreshed before this call's own events
        // are logged.
        CapturAnalytics.shared.uploadEventAnalytics()
        CapturAnalytics.shared.fetchLogOptions()
        // Null inputs are logged as text defaults. For example, locationName null and latitude
        // null give "locationName" to "" and "latitude" to "0.0".
        val eventdata = mapOf(
            "method" to "prepareModel",
            "locationName" to (locationName ?: ""),
            "assetType" to assetType.toString(),
            "latitude" to (latitude ?: 0.0).toString(),
            "longitude" to (longitude ?: 0.0).toString(),
        )
        // Any location kept from an earlier call, such as the one stored by the deprecated
        // overload, is removed. getConfig then reports LOCATION_NAME_EMPTY unless a location is
        // stored again.
        CapturStorage.deleteLocation()
        // A new random identifier is stored on every call, replacing the one from any earlier
        // prepareModel.
        CapturStorage.storeEventGroupId(UUID.randomUUID().toString())
        CapturAnalytics.shared.logEvent(
            "Start prepareModel",
            CapturEventType.LOG,
            logType = LogOptions.flow,
            metadata = eventdata
        )
        // Set before the request starts, so getEtag called while preparation is in flight falls
        // into its not-prepared branch and throws.
        modelState = PrepareModelState.Preparing
        CapturStorage.storeAssetType(assetType.value)
        val assetTypeString = assetType.value
        val locationNameString = locationName ?: ""
        val longitudeDouble = longitude ?: 0.0
        val latitudeDouble = latitude ?: 0.0
        // Missing coordinates become 0.0. For example, latitude null and longitude 12.5 give
        // LocationRequest(lat = 0.0, lon = 12.5).
        val locationRequest = LocationRequest(lat = latitudeDouble, lon = longitudeDouble)
        // The fourth argument is passed positionally and carries the location request built above.
        val request = CapturClientConfigurationCoreRequest(
            assetType = assetTypeString,
            locationName = locationNameString,
            devicePlatform = "android",
            locationRequest
        )
        CapturAnalytics.shared.logEvent(
            "API config/core request",
            CapturEventType.LOG,
            LogOptions.apiCall,
            mapOf("method" to "prepareModel")
        )
        // A fresh scope is created for each call and is not tied to any lifecycle. prepareModel
        // returns immediately, and the result reaches the caller only through callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The network layer reports through this lambda. On an error the state becomes
                // PrepareModelFailed before the caller is told, so a getEtag made from inside
                // callback already sees the failure.
                CapturNetwork.getConfigurationCore(request) { response, error ->
                    if (error != null) {
                        modelState = PrepareModelState.PrepareModelFailed
                        callback(false, error)
                        CapturAnalytics.shared.logEvent(
                            "API config/core error",
                            CapturEventType.ERROR,
                            LogOptions.apiError,
                            mapOf("method" to "prepareModel", "message" to error.errorMessage)
                        )
                        // Stops here so the resolve step below never runs after an error.
                        return@getConfigurationCore
                    }
                    CapturAnalytics.shared.logEvent(
                        "API config/core response",
                        CapturEventType.LOG,
                        LogOptions.apiCall,
                        mapOf("method" to "prepareModel")
                    )

                    // Resolution runs only when a response object exists. If both response and
                    // error are null, nothing further happens and callback is not invoked.
                    response?.let { configResponse ->
                        resolveModel.getModel(
                            config = configResponse,
                            assetType = assetType
                        )
                        { result ->
                            result
                                .onSuccess { modelInfo ->
                                    println("[Captur - Main]: Returned valid model on device")
                                    // The resolved model's slug, etag and download outcome are
                                    // logged before the context check, so they are recorded even
                                    // if initialisation cannot start.
                                    CapturAnalytics.shared.logEvent(
                                        "Successfully resolved model",
                                        CapturEventType.LOG,
                                        logType = LogOptions.flow,
                                        metadata = mapOf(
                                            "method" to "prepareModel",
                                            "modelSlug" to modelInfo.modelSlug,
                                            "modelEtag" to modelInfo.modelEtag,
                                            "modelOutcome" to modelInfo.modelDownloadOutcome.toString()
                                        )
                                    )
                                    // A null context means init was never called. That is reported
                                    // as MODEL_INITIALIZATION_FAILED and the model is not loaded.
                                    val context = appContext
                                    if (context == null) {
                                        callback(
                                            false, CapturError(
                                                CapturError.ErrorType.MODEL_INITIALIZATION_FAILED,
                                                "Captur.init(context, apiKey) must be called first"
                                            )
                                        )
                                        return@onSuccess
                                    }
                                    // modelState becomes Prepared inside initializeModel, before
                                    // its callback fires. By the time the success branch here
                                    // runs, getEtag can return the stored etag.
                                    initializeModel(context, modelInfo.modelSlug, modelInfo.modelEtag) { success, error ->
                                        if (!success) {
                                            // Guarantees a non-null error on failure, substituting
                                            // a generic initialisation error with an empty
                                            // message.
                                            val safeError = error ?: CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, "")
                                            modelState = PrepareModelState.PrepareModelFailed
                                            callback(false, safeError)
                                        } else {
                                            // Reached only when initializeModel reported success,
                                            // where it passes null as the error.
                                            callback(true, error)
                                            // modelState here is Prepared
                                        }
                                    }
                                }
                                .onFailure { error ->
                                    println("[Captur - Main]: Failed to return valid model on device")
                                    // Any failure that is not a CapturModelManagementError casts
                                    // to null and falls to the else branch of mapToCapturError.
                                    val captureError = mapToCapturError(error as? CapturModelManagementError)
                                    modelState = PrepareModelState.PrepareModelFailed
                                    callback(false, captureError)
                                }
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still cancels, instead of being
                // reported to the caller as a server error.
                if (e is CancellationException) throw e
                val error = CapturError(
                    CapturError.ErrorType.SERVER_ERROR,
                    e.localizedMessage ?: "Unknown error"
                )
                callback(false, error)
            }
        }

    }

    /**
     * Converts resolver failures into the public error types. A null argument or an unlisted type
     * gives MODEL_UNAVAILABLE with "Unknown error".
     */
    private fun mapToCapturError(from: CapturModelManagementError?): CapturError {
        return when (from?.errorType) {
            CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR -> CapturError(
                CapturError.ErrorType.MODEL_UNAVAILABLE,
                "Failed to download the model or the model is unavailable"
            )
            // Storage, caching, deletion and missing-cache failures all surface as the same
            // MODEL_DOES_NOT_EXIST_ON_DEVICE error, so callers cannot tell them apart.
            CapturModelManagementError.ErrorType.MODEL_STORAGE_ERROR,
            CapturModelManagementError.ErrorType.MODEL_CACHING_ERROR,
            CapturModelManagementError.ErrorType.MODEL_DELETION_ERROR,
            CapturModelManagementError.ErrorType.NO_CACHE_FOUND_ERROR -> CapturError(
                CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE,
                "Failed to find expected model on device"
            )
            CapturModelManagementError.ErrorType.MODEL_COMPILATION_ERROR -> CapturError(
                CapturError.ErrorType.MODEL_INITIALIZATION_FAILED,
                "Failed to initialise the model on device"
            )
            else -> CapturError(
                CapturError.ErrorType.MODEL_UNAVAILABLE,
                "Unknown error"
            )
        }
    }

    /**
     * Loads a model into the predictor on a background coroutine and reports through callback. On
     * success it records the etag and moves modelState to Prepared. On any exception it sets
     * PrepareModelFailed, calls back with MODEL_INITIALIZATION_FAILED, then logs the error.
     */
    private fun initializeModel(context: Context, modelSlug: String, etag: String, callback: (Boolean, CapturError?) -> Unit) {
        val imagePredictor = ImagePredictor.getInstance(context)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The status consulted is the one for the slug in the stored core configuration,
                // not necessarily modelSlug. When that status is true, the slug being loaded is
                // first de-initialised so it is not loaded twice.
                if (getModelInitializationStatus()) {
                    imagePredictor.deInitialiseModel(modelSlug)
                }
                imagePredictor.initialiseModel(modelSlug)
                // Stored only after initialiseModel returns without throwing, so a failed load
                // leaves the previously stored etag for this slug untouched.
                CapturStorage.storeEtag(modelSlug, etag)
                // The state changes before callback, so code run from inside the success callback
                // can call getEtag.
                modelState = PrepareModelState.Prepared(modelSlug)
                CapturAnalytics.shared.logEvent(
                    "Model initialise success",
                    CapturEventType.LOG,
                    LogOptions.modelInit,
                    mapOf("method" to "initialiseModel", "modelSlug" to modelSlug, "etag" to etag)
                )
                callback(true, null)
            } catch (e: Exception) {
                val error = CapturError(
                    CapturError.ErrorType.MODEL_INITIALIZATION_FAILED,
                    e.localizedMessage ?: "",
                )
                // Covers exceptions from de-initialising, initialising or storing the etag alike.
                modelState = PrepareModelState.PrepareModelFailed
                callback(false, error)
                CapturAnalytics.shared.logEvent(
                    "Model initialise error",
                    CapturEventType.ERROR,
                    LogOptions.modelError,
                    mapOf("method" to "initialiseModel", "modelSlug" to modelSlug, "etag" to etag, "message" to error.errorMessage)
                )
            }
        }
    }

    /**
     * Retrieves the stored **ETag** (entity tag) of the prepared model.
     *
     * @return The stored ETag string.
     * @throws CapturError if the model is not prepared or its etag is not available.
     */
    @Throws(CapturError::class)
    fun getEtag(): String {
        // Every state other than Prepared yields null here, including NotCalled, Preparing and
        // PrepareModelFailed.
        val patchModelSlug = (modelState as? PrepareModelState.Prepared)?.modelSlug

        // Storage is queried only for the prepared slug. A storage exception is logged and
        // rethrown as UNKNOWN_ERROR, which separates a missing etag from a model that is not yet
        // prepared.
        patchModelSlug?.let { slug ->
            val etag = try {
                CapturStorage.getEtag(slug)
            } catch (e: Exception) {
                CapturAnalytics.shared.logEvent(
                    "getEtag failed to return after model prepared",
                    CapturEventType.ERROR,
                    LogOptions.error,
                    mapOf("method" to "getEtag", "prepareModelState" to modelState.toString())
                )
                throw CapturError(CapturError.ErrorType.UNKNOWN_ERROR, "[Captur - Main]: Model prepared but etag value is not available")
            }

            CapturAnalytics.shared.logEvent(
                "getEtag returned successfully",
                CapturEventType.LOG,
                LogOptions.flow,
                mapOf("method" to "getEtag", "prepareModelState" to modelState.toString())
            )
            return etag
        }
        CapturAnalytics.shared.logEvent(
            "getEtag called before prepareModel completed",
            CapturEventType.ERROR,
            LogOptions.error,
            mapOf("method" to "getEtag", "prepareModelState" to modelState.toString())
        )
        // Reached only when modelState is not Prepared. The error type matches the one
        // prepareModel uses for initialisation failures.
        throw CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, "[Captur - Main]: Model not prepared. Ensure `prepareModel()` completed successfully before calling `getEtag()`.")
    }

    /**
     * Retrieves the asset configuration for the stored location and the given asset type.
     * This method checks that a location is stored and the model is initialized before
     * making the network request.
     *
     * @param locationName Not used; the stored location name is sent instead
     * @param assetType Type of asset to verify
     * @param latitude Latitude of the image capture location
     * @param longitude Longitude of the image capture location
     * @param callback Callback that returns true on success or false with a [CapturError] in case of failure
     */
    fun getConfig(
        locationName: String?,
        assetType: CapturAssetType,
        latitude: Double?,
        longitude: Double?,
        callback: (Boolean, CapturError?) -> Unit
    ) {
        // Missing coordinates default to 0.0, and these defaults are also the values written to
        // storage below.
        val latitudeDouble = latitude ?: 0.0
        val longitudeDouble = longitude ?: 0.0
        // The location comes from storage, not from the locationName argument, so prepareModel's
        // call to deleteLocation affects what is found here.
        val locationNameString = CapturStorage.getLocation()

        // Both guards call back and log, then return before anything is stored or requested.
        if (locationNameString == null) {
            callback(false, CapturError(
                CapturError.ErrorType.LOCATION_NAME_EMPTY,
                "Critical parameters missing. Make sure to call prepare model first"
            ))
            CapturAnalytics.shared.logEvent(
                "Location name not stored",
                CapturEventType.ERROR,
                LogOptions.error,
                mapOf("method" to "getConfig")
            )
            return
        }
        // The same stored-configuration status that initializeModel checks. It is false when no
        // core configuration response is stored.
        if (!getModelInitializationStatus()) {
            callback(false, CapturError(
                CapturError.ErrorType.MODEL_INITIALIZATION_FAILED,
                "Model initialisation failure"
            ))
            CapturAnalytics.shared.logEvent(
                "Model initialise status error",
                CapturEventType.ERROR,
                LogOptions.error,
                mapOf("method" to "getConfig", "assetType" to assetType.value, "location" to locationNameString, "error" to "Model initialisation failure")
            )
            return
        }
        // Asset type and coordinates are persisted before the request is sent, so they are kept
        // even if the request later fails.
        CapturStorage.storeAssetType(assetType.value)
        CapturStorage.storeLatitude(latitudeDouble.toString())
        CapturStorage.storeLongitude(longitudeDouble.toString())
        val locationRequest = LocationRequest(lat = latitudeDouble, lon = longitudeDouble)
        val requestBody = ByCoordinatesBodyRequest(
            location = locationRequest,
            assetType = assetType.value,
            locationName = locationNameString
        )
        CapturAnalytics.shared.logEvent(
            "API config/by-coordinates request",
            CapturEventType.LOG,
            LogOptions.apiCall,
            mapOf("method" to "getConfig", "assetType" to assetType.value, "location" to locationNameString, "coordinates" to "$latitudeDouble,$longitudeDouble")
        )
        // With no cached or stored API key, the block is skipped: no request is made and callback
        // is never called. The key value itself is not used inside the block.
        getApiKey()?.let {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The response body is ignored and success is reported as (true, null). On a
                    // network error the message is copied into a SERVER_ERROR.
                    CapturNetwork.getByCoordinate(requestBody) { _, error ->
                        if (error != null) {
                            callback(false, CapturError(
                                CapturError.ErrorType.SERVER_ERROR,
                                error.message ?: ""
                            ))
                            CapturAnalytics.shared.logEvent(
                                "API config/by-coordinates error",
                                CapturEventType.ERROR,
                                LogOptions.apiError,
                                mapOf("method" to "getConfig", "message" to error.errorMessage)
                            )
                            return@getByCoordinate
                        }
                        CapturAnalytics.shared.logEvent(
                            "API config/by-coordinates response",
                            CapturEventType.LOG,
                            LogOptions.apiCall,
                            mapOf("method" to "getConfig")
                        )
                        CapturAnalytics.shared.logEvent(
                            "API config/by-coordinates data",
                            CapturEventType.LOG,
                            LogOptions.apiCall,
                            mapOf("method" to "getConfig")
                        )
                        // Called after two log events, so both are queued before the caller sees
                        // success.
                        callback(true, null)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown. Other exceptions are logged, then classified: a
                    // SerializationException becomes SERIALIZATION_ERROR, and anything else
                    // becomes SERVER_ERROR.
                    if (e is CancellationException) throw e
                    CapturAnalytics.shared.logEvent(
                        "API config/by-coordinates error",
                        CapturEventType.ERROR,
                        LogOptions.apiError,
                        mapOf("method" to "getConfig", "message" to (e.message ?: "Unknown error"))
                    )
                    callback(false, if (e is SerializationException) {
                        CapturError(
                            CapturError.ErrorType.SERIALIZATION_ERROR,
                            e.message ?: ""
                        )
                    } else {
                        CapturError(
                            CapturError.ErrorType.SERVER_ERROR,
                            e.message ?: ""
                        )
                    })
                }
            }
        }
    }

    /**
     * Initializes the model described by the stored core configuration in the prediction system.
     *
     * @return A `CapturInitialiseModelResult` indicating success or failure.
     */
    fun initialiseModel(): CapturInitialiseModelResult {

        // Runs synchronously on the caller's thread and reports through the returned result, not a
        // callback. It checks three preconditions in order, each returning isInitialized = false
        // with MODEL_DOES_NOT_EXIST_ON_DEVICE.
        val capturResponse = CapturStorage.getCapturClientConfigurationCoreResponse()
        if (capturResponse == null) {
            val linkException = CapturError(
                CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE,
                "No model configuration found. Please call prepareModel() first to download and configure the model."
            )
            val initResult = CapturInitialiseModelResult(
                isInitialized = false,
                error = linkException
            )
            CapturAnalytics.shared.logEvent(
                "Model initialization failed - missing configuration",
                CapturEventType.ERROR,
                LogOptions.modelError,
                mapOf("method" to "initialiseModel", "error" to "No model configuration found")
            )
            return initResult
        }

        // Slug and etag both come from the stored core configuration, so this works only on a
        // configuration already saved by an earlier call.
        val modelSlug = capturResponse.data.modelSlug
        val modelEtag = capturResponse.data.modelEtag
        val context = appContext
        if (context == null) {
            val linkException = CapturError(
                CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE,
                "Application context is not available. Please ensure the SDK is properly initialized."
            )
            val initResult = CapturInitialiseModelResult(
                isInitialized = false,
                error = linkException
            )
            CapturAnalytics.shared.logEvent(
                "Model initialization failed - missing context",
                CapturEventType.ERROR,
                LogOptions.modelError,
                mapOf("method" to "initialiseModel", "modelSlug" to modelSlug, "error" to "Application context is not available")
            )
            return initResult
        }
        // A null result means the compiled model for the slug could not be obtained from
        // CapturModelManagement on this device.
        val compiledModel = CapturModelManagement.shared.getCompiledModel(context, modelSlug)

        if (compiledModel == null) {
            val linkException = CapturError(
                CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE,
                "Model files not found on device. The model may be corrupted or was not properly downloaded. Please try calling prepareModel() again."
            )
            val initResult = CapturInitialiseModelResult(
                isInitialized = false,
                error = linkException
            )
            CapturAnalytics.shared.logEvent(
                "Model initialization failed - model files missing",
                CapturEventType.ERROR,
                LogOptions.modelError,
                mapOf("method" to "initialiseModel", "modelSlug" to modelSlug, "error" to "Model files not found on device")
            )
            return initResult
        }
        val imagePredictor = ImagePredictor.getInstance(context)
        // De-initialisation runs unconditionally and outside the try, so an exception thrown here
        // propagates to the caller instead of becoming a failed result.
        imagePredictor.deInitialiseModel(modelSlug)
        return try {
            imagePredictor.initialiseModel(modelSlug)
            // The etag is overwritten only after a successful load, as in initializeModel.
            CapturStorage.storeEtag(modelSlug, modelEtag)
            println("[Captur - Main]: Store / override etag")
            CapturAnalytics.shared.logEvent(
                "Model initialised and etag stored",
                CapturEventType.LOG,
                LogOptions.modelInit,
                mapOf("method" to "initialiseModel", "modelSlug" to modelSlug, "etag" to modelEtag, "status" to "success")
            )
            CapturInitialiseModelResult(
                isInitialized = true,
                error = null
            )
        }catch (e: Exception) {
            // The exception's message is kept only for CapturException. Any other type, such as an
            // IllegalStateException, yields an empty errorMessage.
            val linkException = CapturError(
                CapturError.ErrorType.MODEL_INITIALIZATION_FAILED,
                "${(e as? CapturException)?.localizedMessage ?: ""}",
            )
            CapturAnalytics.shared.logEvent(
                "Model initialise error",
                CapturEventType.ERROR,
                LogOptions.modelError,
                mapOf("method" to "initialiseModel", "modelSlug" to modelSlug, "etag" to modelEtag, "message" to linkException.errorMessage)
            )
            CapturInitialiseModelResult(
                isInitialized = false,
                error = linkException
            )
        }

    }
    /**
     * Retrieves the current model initialization status from storage.
     *
     * @return `true` if the model is initialized, `false` otherwise.
     */
    private fun getModelInitializationStatus(): Boolean {
        // Returns false when no core configuration response is stored. Otherwise it returns the
        // stored initialisation flag for that configuration's slug.
        val capturResponse = CapturStorage.getCapturClientConfigurationCoreResponse() ?: return false
        val modelSlug = capturResponse.data.modelSlug
        return CapturStorage.getModelInitialisationStatus(modelSlug)
    }

    /**
     * Retrieves the stored API key, loading it from storage when not yet cached.
     *
     * @return The API key if available, or null if not set.
     */
    private fun getApiKey(): String? {
        // Storage is read lazily. If storage also returns null, the field stays null and storage
        // is read again on the next call.
        if (apiKey == null) {
            apiKey = CapturStorage.getApiKey()
        }
        return apiKey
    }

    @Deprecated(message = "This function is deprecated")
    fun prepareModel(
        locationName: String,
        assetType: CapturAssetType,
        callback: (Boolean, CapturError?) -> Unit
    ) {
        CapturAnalytics.shared.logEvent(
            "Deprecated prepareModel called",
            CapturEventType.ERROR,
            LogOptions.error,
            mapOf("method" to "prepareModel*")
        )
        // The location is stored here, which the newer overload deletes, and getConfig later reads
        // it.
        CapturStorage.storeLocation(locationName)
        CapturStorage.storeAssetType(assetType.value)

        // The fourth argument is null, so no coordinates are sent in this request.
        val request = CapturClientConfigurationCoreRequest(
            assetType = assetType.value,
            locationName = locationName,
            devicePlatform = "android",
            null
        )

        CoroutineScope(Dispatchers.IO).launch {
            try {
                CapturNetwork.getConfigurationCore(request) { response, error ->
                    if (error != null) {
                        callback(false, error)
                        return@getConfigurationCore
                    }
                    response?.let { configResponse ->
                        CapturStorage.storeCapturClientConfigurationCore(configResponse)
                        // Etag and slug are read back from the configuration just stored. The etag
                        // saved on device for that slug is then compared against it.
                        val currentEtag = CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.modelEtag.toString()
                        val currentModelSlug = CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.modelSlug.toString()
                        val storedEtag = CapturStorage.getEtag(currentModelSlug).toString()
                        // Reuse the model on device when its stored etag matches the configured one
                        if (currentEtag.isNotEmpty() && storedEtag == currentEtag) {
                            val context = appContext
                            if (context != null) {
                                // On an etag match the model already on the device is initialised
                                // directly, with no download, and initializeModel's result is
                                // forwarded unchanged.
                                initializeModel(context, currentModelSlug, currentEtag) { success, error ->
                                    callback(success, error)
                                }
                            }
                        } else {
                            // On a mismatch or missing etag, the model metadata is fetched for the
                            // location and asset type, then the model is downloaded from its URL
                            // under currentModelSlug.
                            CoroutineScope(Dispatchers.IO).launch {
                                CapturNetwork.getModel(
                                    location = locationName,
                                    assetType = assetType.value,
                                    devicePlatform = "android"
                                ) { model, error ->
                                    if (error != null) {
                                        callback(false, error)
                                        return@getModel
                                    }

                                    model?.let {
                                        // A response with no download URL becomes
                                        // MODEL_UNAVAILABLE, carrying the response's message.
                                        val downloadURL = model.data?.modelUrl
                                        if (downloadURL == null) {
                                            val capturError = CapturError(
                                                CapturError.ErrorType.MODEL_UNAVAILABLE,
                                                model.message
                                            )
                                            callback(false, capturError)
                                            return@let
                                        }

                                        val context = appContext
                                        if (context != null) {
                                            // Only a successful download leads to initialisation.
                                            // A failed download is reported as
                                            // MODEL_INITIALIZATION_FAILED with the text of the
                                            // exception.
                                            CapturModelManagement.shared.downloadAndStoreModel(
                                                context = context, url = downloadURL,
                                                modelSlug = currentModelSlug, expectedMD5Checksum = ""
                                            ) { downloadResult ->
                                                if (downloadResult.isSuccess) {
                                                    initializeModel(context, currentModelSlug, currentEtag) { success, error ->
                                                        callback(success, error)
                                                    }
                                                } else {
                                                    val capturError = CapturError(
                                                        CapturError.ErrorType.MODEL_INITIALIZATION_FAILED,
                                                        downloadResult.exceptionOrNull().toString()
                                                    )
                                                    callback(false, capturError)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val error = CapturError(
                    CapturError.ErrorType.SERVER_ERROR,
                    e.localizedMessage ?: "Unknown error"
                )
                callback(false, error)
            }
        }

    }

    @Deprecated(message = "This function is deprecated")
    fun getConfiguration(
        locationName: String,
        assetType: CapturAssetType,
        latitude: Double?,
        longitude: Double?,
        callback: (Boolean, CapturError?) -> Unit
    ) {
        CapturAnalytics.shared.logEvent(
            "Deprecated getConfiguration called",
            CapturEventType.ERROR,
            LogOptions.error,
            mapOf("method" to "prepareModel*")
        )
        val latitudeDouble = latitude ?: 0.0
        val longitudeDouble = longitude ?: 0.0

        // An empty name is rejected before any status check or storage write. For example, ""
        // gives LOCATION_NAME_EMPTY.
        if (locationName.isEmpty()) {
            callback(false, CapturError(
                CapturError.ErrorType.LOCATION_NAME_EMPTY,
                "Location name cannot be empty."
            ))
            return
        }
        // Requires a stored core configuration whose slug is marked initialised, the same
        // condition getConfig uses.
        if (!getModelInitializationStatus()) {
            callback(false, CapturError(
                CapturError.ErrorType.MODEL_INITIALIZATION_FAILED,
                "Model initialisation failure"
            ))
            return
        }

        // The given location is persisted along with the asset type and the coordinates, with 0.0
        // substituted for any null coordinate.
        CapturStorage.storeLocation(locationName)
        CapturStorage.storeAssetType(assetType.value)
        CapturStorage.storeLatitude(latitudeDouble.toString())
        CapturStorage.storeLongitude(longitudeDouble.toString())

        val locationRequest = LocationRequest(lat = latitudeDouble, lon = longitudeDouble)

        val requestBody = ByCoordinatesBodyRequest(
            location = locationRequest,
            assetType = assetType.value,
            locationName = locationName
        )

        getApiKey()?.let {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The caller's callback receives the network layer's result directly, with
                    // none of the logging done in getConfig.
                    CapturNetwork.getByCoordinate(requestBody, callback)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    // Same classification as getConfig: SerializationException becomes
                    // SERIALIZATION_ERROR, and any other non-cancellation exception becomes
                    // SERVER_ERROR.
                    callback(false, if (e is SerializationException) {
                        CapturError(
                            CapturError.ErrorType.SERIALIZATION_ERROR,
                            e.message ?: ""
                        )
                    } else {
                        CapturError(
                            CapturError.ErrorType.SERVER_ERROR,
                            e.message ?: ""
                        )
                    })
                }
            }
        }
    }

}
