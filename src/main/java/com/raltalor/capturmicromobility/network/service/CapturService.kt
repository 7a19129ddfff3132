/*
 * Retrofit interface for the Captur SDK's backend calls: configuration, model lookup, decision
 * media upload, event analytics, log level and machine-learning analytics. Every method except
 * sendMLAnalytics identifies the caller with the location-name and captur-api-key headers. All
 * methods are suspend functions returning Retrofit's Response wrapper, so a non-2xx status does
 * not throw and callers check isSuccessful and the body themselves. The same suspend and Response
 * rules hold for each endpoint.
 */
package com.raltalor.capturmicromobility.network.service

import com.raltalor.capturmicromobility.models.api.request.ByCoordinatesBodyRequest
import com.raltalor.capturmicromobility.models.api.request.CapturClientConfigurationCoreRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.request.CapturLogLevelRequest
import com.raltalor.capturmicromobility.models.api.request.CapturMLAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoordinatesResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoreResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientModelResponse
import com.raltalor.capturmicromobility.models.api.response.CapturLogLevelResponse
import com.raltalor.capturmicromobility.models.api.response.UploadResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Interface that defines the networking calls to retrieve configuration and models, to send analytics
 * and to upload media decision data to Captur.
 */
interface CapturService {

    /**
     * The request object is sent as the body, and the reply is converted into
     * CapturClientConfigurationCoreResponse by whatever converter the Retrofit instance was built
     * with.
     */
    @Headers("Accept: application/json")
    @POST("/sdk/v2/config/core")
    suspend fun getConfigurationCore(
        @Header("location-name") location: String,
        @Header("captur-api-key") key: String,
        @Body requestBody: CapturClientConfigurationCoreRequest
    ): Response<CapturClientConfigurationCoreResponse>

    /**
     * Coordinate-based configuration lookup that uses the same two identifying headers as the core
     * call, with the coordinates carried in the body.
     */
    @Headers("Accept: application/json")
    @POST("/sdk/v2/config/by-coordinates")
    suspend fun getByCoordinates(
        @Header("location-name") location: String,
        @Header("captur-api-key") key: String,
        @Body request: ByCoordinatesBodyRequest
    ): Response<CapturClientConfigurationCoordinatesResponse>

    /**
     * A GET carries no body, so model selection goes in query parameters. The location is sent
     * twice, as the location-name header and the locationName query, and nothing here ties the two
     * arguments together.
     */
    @GET("/sdk/v2/config/model")
    @Headers("Accept: application/json")
    suspend fun getModel(
        @Header("location-name") location: String,
        @Header("captur-api-key") key: String,
        @Query("locationName") locationName: String,
        @Query("assetType") assetType: String,
        @Query("devicePlatform") devicePlatform: String
    ): Response<CapturClientModelResponse>

    /**
     * The caller builds the MultipartBody, and Retrofit sends it with that body's own multipart
     * content type and boundary.
     */
    @Headers("Accept: application/json")
    @POST("/sdk/v2/media/decision-upload")
    suspend fun uploadFormData(
        @Header("location-name") location: String,
        @Header("captur-api-key") key: String,
        @Body body: MultipartBody
    ): Response<UploadResponse>

    /**
     * With a Unit result, success is judged from the status code alone.
     */
    @Headers("Content-Type: application/json")
    @POST("/sdk/v2/analytics/event")
    suspend fun sendEventAnalytics(
        @Header("location-name") location: String,
        @Header("captur-api-key") key: String,
        @Body request: CapturEventAnalyticsRequest
    ): Response<Unit>

    /**
     * Obtains the log level by POSTing a JSON body rather than through a GET.
     */
    @Headers("Content-Type: application/json")
    @POST("/sdk/v2/log-level")
    suspend fun fetchLogLevel(
        @Header("location-name") location: String,
        @Header("captur-api-key") key: String,
        @Body request: CapturLogLevelRequest
    ): Response<CapturLogLevelResponse>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun sendMLAnalytics(
        @Header("x-api-key") key: String,
        @Url url: String,
        @Body requestBody: CapturMLAnalyticsRequest
    ): Response<Unit>
}
