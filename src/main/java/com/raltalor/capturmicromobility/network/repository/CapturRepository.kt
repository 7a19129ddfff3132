/*
 * Wraps calls on CapturService in suspend functions that report each outcome through a callback
 * instead of returning a value or throwing. Most calls send the location and API key read from
 * CapturStorage, with an empty string when either is absent. A non-2xx response goes through
 * parseError, and any other exception becomes a SERVER_ERROR carrying its message. Cancellation is
 * rethrown rather than reported. Only getByCoordinate writes back to storage, saving the
 * configuration it receives.
 */
package com.raltalor.capturmicromobility.network.repository

import com.raltalor.capturmicromobility.models.api.request.ByCoordinatesBodyRequest
import com.raltalor.capturmicromobility.models.api.request.CapturClientConfigurationCoreRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.request.CapturLogLevelRequest
import com.raltalor.capturmicromobility.models.api.request.CapturMLAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoreResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientModelResponse
import com.raltalor.capturmicromobility.models.api.response.CapturLogLevelResponse
import com.raltalor.capturmicromobility.network.service.CapturService
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.storage.CapturStorage
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Response

class CapturRepository(private val capturService: CapturService) {

    /**
     * Reads the raw error body and parses it as a JSON object. A null body makes the let yield
     * null, so the message becomes the text "null". A body that is not a JSON object makes
     * JSONObject throw; inside the public methods, the catch blocks turn that into a SERVER_ERROR
     * with the parser's message. The body can be read only once through string().
     */
    private fun parseError(errorBody: ResponseBody?): CapturError =
        CapturError(
            CapturError.ErrorType.SERVER_ERROR,
            errorBody?.let { JSONObject(it.string()) }.toString()
        )

    private fun <T> handleResponse(
        result: Response<T>,
        onSuccess: (T?) -> Unit,
        onError: (CapturError) -> Unit
    ) {
        if (result.isSuccessful) onSuccess(result.body())
        else onError(parseError(result.errorBody()))
    }

    /**
     * Reports only success or failure to the caller, because the fetched configuration goes
     * straight into CapturStorage.
     */
    suspend fun getByCoordinate(
        byCoordinatesBodyRequest: ByCoordinatesBodyRequest,
        callback: (Boolean, error: CapturError?) -> Unit
    ) {
        try {
            capturService.getByCoordinates(
                CapturStorage.getLocation() ?: "",
                CapturStorage.getApiKey() ?: "",
                byCoordinatesBodyRequest
            ).apply {
                if (isSuccessful) {
                    // A successful response with no body makes the !! throw. The catch below then
                    // reports false with a SERVER_ERROR.
                    CapturStorage.storeCapturClientConfiguration(this.body()!!)
                    callback(true, null)
                } else callback(false, parseError(errorBody()))
            }

        } catch (error: Exception) {
            // Rethrowing keeps coroutine cancellation working, so a cancelled caller is not told
            // about a server error. Any other exception with no message is reported with an empty
            // string.
            if (error is CancellationException) throw error
            callback(false, CapturError(CapturError.ErrorType.SERVER_ERROR, error.message ?: ""))
        }
    }

    /**
     * On success, the callback receives the body as-is. A successful response without a body
     * therefore arrives as (null, null), and callers must handle that pair as well as an error.
     */
    suspend fun getConfigurationCore(
        request: CapturClientConfigurationCoreRequest,
        callback: (CapturClientConfigurationCoreResponse?, CapturError?) -> Unit
    ) {
        try {
            capturService.getConfigurationCore(
                CapturStorage.getLocation() ?: "",
                CapturStorage.getApiKey() ?: "",
                request,
            ).apply {
                if (isSuccessful) callback(this.body(), null)
                else callback(null, parseError(errorBody()))
            }

        } catch (error: Exception) {
            if (error is CancellationException) throw error
            callback(null, CapturError(CapturError.ErrorType.SERVER_ERROR, error.message ?: ""))
        }
    }

    /**
     * The location argument is sent alongside the stored location, which goes first, so the two
     * can differ.
     */
    suspend fun getModel(
        location: String,
        assetType: String,
        devicePlatform: String,
        callback: (CapturClientModelResponse?, CapturError?) -> Unit
    ) {
        try {
            capturService.getModel(
                CapturStorage.getLocation() ?: "",
                CapturStorage.getApiKey() ?: "",
                location,
                assetType,
                devicePlatform
            ).apply {
                if (isSuccessful) callback(this.body(), null)
                else callback(null, parseError(errorBody()))
            }

        } catch (error: Exception) {
            if (error is CancellationException) throw error
            callback(null, CapturError(CapturError.ErrorType.SERVER_ERROR, error.message ?: ""))
        }

    }

    /**
     * Unlike the other calls, the key and URL come from the caller rather than CapturStorage.
     * Failure is signalled with null as the first argument, not false.
     */
    suspend fun sendMLAnalytics(
        key: String,
        url: String,
        request: CapturMLAnalyticsRequest,
        callback: (Boolean?, error: CapturError?) -> Unit
    ) {
        try {

            capturService.sendMLAnalytics(key, url, request).apply {
                if (isSuccessful) callback(true, null)
                else callback(null, parseError(errorBody()))
            }

        } catch (error: Exception) {
            if (error is CancellationException) throw error
            callback(null, CapturError(CapturError.ErrorType.SERVER_ERROR, error.message ?: ""))
        }

    }

    /**
     * Follows the same pattern as getConfigurationCore: a success may deliver a null body with a
     * null error.
     */
    suspend fun fetchLogLevel(
        request: CapturLogLevelRequest,
        callback: (CapturLogLevelResponse?, CapturError?) -> Unit
    ) {
        try {
            capturService.fetchLogLevel(
                CapturStorage.getLocation() ?: "",
                CapturStorage.getApiKey() ?: "",
                request,
            ).apply {
                if (isSuccessful) callback(this.body(), null)
                else callback(null, parseError(errorBody()))
            }
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            callback(null, CapturError(CapturError.ErrorType.SERVER_ERROR, error.message ?: ""))
        }
    }

    /**
     * Only the outcome is reported. The first argument is true on success and null on failure, so
     * callers should test for true rather than for false.
     */
    suspend fun sendEventAnalytics(
        request: CapturEventAnalyticsRequest,
        callback: (Boolean?, CapturError?) -> Unit
    ) {
        try {
            capturService.sendEventAnalytics(CapturStorage.getLocation() ?: "", CapturStorage.getApiKey() ?: "", request).apply {
                if (isSuccessful)
                    callback(true, null)
                else
                    callback(null, parseError(errorBody()))
            }
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            callback(null, CapturError(CapturError.ErrorType.SERVER_ERROR, error.message ?: ""))
        }
    }

    /**
     * Sends an already built multipart body unchanged. Here failure is reported as false, unlike
     * the analytics calls, which report null.
     */
    suspend fun uploadImage(
        builder: MultipartBody,
        callback: (Boolean, CapturError?) -> Unit
    ) {
        try {
            capturService.uploadFormData(
                CapturStorage.getLocation() ?: "",
                CapturStorage.getApiKey() ?: "",
                builder
            ).apply {
                if (isSuccessful)
                    callback(true, null)
                else callback(false, parseError(errorBody()))
            }
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            callback(false, CapturError(CapturError.ErrorType.SERVER_ERROR, error.message ?: ""))
        }
    }

}
