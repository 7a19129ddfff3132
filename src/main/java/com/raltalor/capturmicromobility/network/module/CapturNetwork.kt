/*
 * Routes the SDK's backend calls through one shared repository and turns thrown exceptions into
 * logged failures. Each public method runs a suspend repository call inside a try block. Five of
 * them hand the repository's callback result straight to the caller's function; when the call
 * throws, the caller instead gets a null or false result with a SERVER_ERROR carrying the
 * exception message. uploadData and sendMLAnalytics take no callback and only log their outcome.
 * Cancellation exceptions are always rethrown so that coroutine cancellation still propagates.
 */
package com.raltalor.capturmicromobility.network.module

import android.graphics.Bitmap
import android.util.Log
import com.raltalor.capturmicromobility.analytics.CapturAnalytics
import com.raltalor.capturmicromobility.models.api.request.ByCoordinatesBodyRequest
import com.raltalor.capturmicromobility.models.api.request.CapturClientConfigurationCoreRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.CapturLogLevelRequest
import com.raltalor.capturmicromobility.models.api.request.CapturMLAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.request.CapturSummaryAnalytics
import com.raltalor.capturmicromobility.models.api.request.LocationRequest
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoreResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientModelResponse
import com.raltalor.capturmicromobility.models.api.response.CapturLogLevelResponse
import com.raltalor.capturmicromobility.network.repository.CapturRepository
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturPrediction
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.raltalor.capturmicromobility.utils.Functions
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal object CapturNetwork {
    /**
     * Built once, when the object is first accessed, from the network module's service, and used
     * by every method below.
     */
    private val capturRepository: CapturRepository =
        CapturRepository(capturService = CapturNetworkModule.createCapturService())

    /**
     * Builds one multipart form from the image, values read from storage, the summary analytics,
     * the ML analytics' device info and the predictions, then uploads it. The outcome goes only to
     * analytics events and logcat, never back to the caller.
     */
    suspend fun uploadData(
        image: Bitmap,
        sa: CapturSummaryAnalytics,
        mla: CapturMLAnalyticsRequest,
        finalPredictions: List<CapturPrediction>
    ) {
        CapturAnalytics.shared.logEvent(
            title = "Start decisionUpload",
            eventType = CapturEventType.LOG,
            logType = LogOptions.flow,
            metadata = mapOf("method" to "uploadInstantDecision")
        )

        val jpegBytes = Functions.convertBitmapToJPEG(image)
        val fileBody = jpegBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())

        // A missing stored coordinate becomes 0.0, so the location part is always sent. For
        // example, no stored latitude with a stored longitude of 12.5 gives lat 0.0 and lon 12.5.
        val location = LocationRequest(
            lat = CapturStorage.getLatitude()?.toDouble() ?: 0.0,
            lon = CapturStorage.getLongitude()?.toDouble() ?: 0.0
        )

        // Every missing storage value becomes an empty string, so each form part is always
        // present. location and predictions are sent as JSON text inside their parts. recordType
        // and platform are fixed strings. The stored configuration response is read twice, once
        // for the model slug and once for the etag.
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("photo", "image", fileBody)
            .addFormDataPart("reference", CapturStorage.getReference() ?: "")
            .addFormDataPart("recordType", "return")
            .addFormDataPart("locationName", CapturStorage.getLocation() ?: "")
            .addFormDataPart(
                "location",
                Json.encodeToString(LocationRequest.serializer(), location)
            )
            .addFormDataPart("assetType", CapturStorage.getAssetType() ?: "")
            .addFormDataPart("decision", sa.decision)
            .addFormDataPart("reason", sa.reason)
            .addFormDataPart("sessionId", sa.sessionId)
            .addFormDataPart("attemptId", sa.attemptId)
            .addFormDataPart("attemptNo", sa.attemptNo.toString())
            .addFormDataPart("frameCount", sa.frameCount.toString())
            .addFormDataPart("attemptStartAt", sa.attemptStartAt.toString())
            .addFormDataPart("attemptEndAt", sa.attemptEndAt.toString())
            .addFormDataPart(
                "edgeModelName",
                CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.modelSlug ?: ""
            )
            .addFormDataPart(
                "etag",
                CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.modelEtag ?: ""
            )
            .addFormDataPart("platform", "Android")
            .addFormDataPart("sdkVersion", mla.deviceInfo?.sdkVersion ?: "")
            .addFormDataPart(
                "predictions",
                Json.encodeToString(ListSerializer(CapturPrediction.serializer()).nullable, finalPredictions)
            )
            .build()

        try {
            // Logged before the call, so a request event exists even when the call throws.
            CapturAnalytics.shared.logEvent(
                title = "API media/decision-upload request",
                eventType = CapturEventType.LOG,
                logType = LogOptions.apiCall,
                metadata = mapOf("method" to "uploadInstantDecision")
            )
            // The callback receives success and error separately and reports each one
            // independently.
            capturRepository.uploadImage(
                multipartBody
            ) { success: Boolean?, error: CapturError? ->
                logResult("uploadData", success, error)
                // Only an exact true counts as success, so a null or false result logs no response
                // event.
                if (success == true) {
                    CapturAnalytics.shared.logEvent(
                        title = "API media/decision-upload response",
                        eventType = CapturEventType.LOG,
                        logType = LogOptions.apiCall,
                        metadata = mapOf("method" to "uploadInstantDecision")
                    )
                }
                // This check is independent of the success branch, so a callback carrying both a
                // success value and an error logs both events.
                if (error != null) CapturAnalytics.shared.logEvent(
                    title = "API media/decision-upload error",
                    eventType = CapturEventType.ERROR,
                    logType = LogOptions.apiError,
                    metadata = mapOf(
                        "method" to "uploadInstantDecision",
                        "message" to error.errorMessage
                    )
                )
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working. Without it, a cancelled upload
            // would be swallowed and logged as an ordinary failure.
            if (e is CancellationException) throw e
            // Any other exception is only logged, and the method returns normally to its caller.
            logException("uploadData", e)
        }
    }

    suspend fun getConfigurationCore(
        request: CapturClientConfigurationCoreRequest,
        function: (CapturClientConfigurationCoreResponse?, CapturError?) -> Unit
    ) {
        try {
            // Passes the repository's result and error to the caller unchanged.
            capturRepository.getConfigurationCore(
                request
            ) { result: CapturClientConfigurationCoreResponse?, error: CapturError? ->
                function(result, error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The caller is notified before the exception is logged, with an empty message when
            // the exception has none.
            function(null, CapturError(CapturError.ErrorType.SERVER_ERROR, e.message ?: ""))
            logException("getConfigurationCore", e)
        }
    }

    suspend fun getModel(
        location: String,
        assetType: String,
        devicePlatform: String,
        function: (CapturClientModelResponse?, CapturError?) -> Unit
    ) {
        try {
            // Location, asset type and platform are forwarded in this order, and the callback
            // result is passed through as is.
            capturRepository.getModel(
                location,
                assetType,
                devicePlatform
            ) { result: CapturClientModelResponse?, error: CapturError? ->
                function(
                    result,
                    error
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            function(null, CapturError(CapturError.ErrorType.SERVER_ERROR, e.message ?: ""))
            logException("getModel", e)
        }

    }

    suspend fun fetchLogLevel(
        request: CapturLogLevelRequest,
        function: (CapturLogLevelResponse?, CapturError?) -> Unit
    ) {
        try {
            capturRepository.fetchLogLevel(
                request
            ) { result: CapturLogLevelResponse?, error: CapturError? ->
                function(result, error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            function(null, CapturError(CapturError.ErrorType.SERVER_ERROR, e.message ?: ""))
            logException("logLevel", e)
        }
    }

    suspend fun getByCoordinate(
        byCoordinatesBodyRequest: ByCoordinatesBodyRequest,
        function: (Boolean, CapturError?) -> Unit
    ) {
        try {
            // This callback's success flag is non-null, so a thrown exception is reported as false
            // rather than null.
            capturRepository.getByCoordinate(
                byCoordinatesBodyRequest
            ) { success: Boolean, error: CapturError? ->
                function(
                    success,
                    error
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            function(false, CapturError(CapturError.ErrorType.SERVER_ERROR, e.message ?: ""))
            logException("getByCoordinate", e)
        }

    }

    suspend fun sendMLAnalytics(
        key: String,
        url: String,
        request: CapturMLAnalyticsRequest
    ) {
        try {
            // Key and URL are passed straight to the repository. The result goes only to logcat,
            // and the caller is never notified.
            capturRepository.sendMLAnalytics(
                key,
                url,
                request
            ) { success: Boolean?, error: CapturError? ->
                logResult("sendMLAnalytics", success, error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            logException("sendMLAnalytics", e)
        }
    }

    suspend fun sendEventAnalytics(
        request: CapturEventAnalyticsRequest,
        function: (Boolean?, CapturError?) -> Unit
    ) {
        try {
            // Failure is reported as a null success with a SERVER_ERROR, matching the nullable
            // flag in this callback.
            capturRepository.sendEventAnalytics(
                request
            ) { success: Boolean?, error: CapturError? ->
                function(
                    success,
                    error
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            function(null, CapturError(CapturError.ErrorType.SERVER_ERROR, e.message ?: ""))
            logException("sendEventAnalytics", e)
        }
    }

    // --- Logging Helpers ---
    private fun logResult(methodName: String, success: Boolean?, capturError: CapturError?) {
        // Each non-null value is logged on its own line, so two nulls write nothing and two
        // non-null values write two lines.
        if (success != null) {
            Log.d("CapturNetwork", "$methodName: $success")
        }
        if (capturError != null) {
            Log.d("CapturNetwork", "$methodName: $capturError")
        }
    }

    private fun logException(methodName: String, e: Exception) {
        // Passing the exception to Log.e writes its stack trace along with the message.
        Log.e("CapturNetwork", "$methodName: ${e.localizedMessage}", e)
    }
}
