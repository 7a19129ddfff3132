/*
 * Uploads or checks photos by sending caller-built multipart parts through the API service from
 * the injected RetrofitManager, then turns each response into a Kotlin Result with unwrap. Each
 * method is one suspend call that fetches the API service anew and keeps no state, so it must run
 * inside a coroutine.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.NeuronFile
import com.zensarix.business.model.unwrap
import okhttp3.MultipartBody
import javax.inject.Inject
import javax.inject.Singleton
import com.zensarix.business.network.RetrofitManager

@Singleton
class PhotoManagerRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager
) : PhotoManagerRepository {

    override suspend fun uploadParkingPhoto(
        filePart: MultipartBody.Part,
        tripId: Long
    ): Result<Boolean> =
        retrofitMgr.getApiService().uploadParkingImage(tripId, filePart).unwrap()

    override suspend fun uploadHelmetSelfie(
        filePart: MultipartBody.Part,
        tripId: Long
    ): Result<Boolean> =
        retrofitMgr.getApiService().uploadHelmetImage(tripId, filePart).unwrap()

    /**
     * Here the Long identifies a QR code rather than a trip, and it goes to
     * uploadVehicleHelmetImage with the part second.
     */
    override suspend fun uploadHelmetPhoto(
        filePart: MultipartBody.Part,
        qrCode: Long
    ): Result<Boolean> =
        retrofitMgr.getApiService().uploadVehicleHelmetImage(qrCode, filePart).unwrap()

    /**
     * Unlike the upload methods, tripId comes first in this signature, though the API call order
     * is the same.
     */
    override suspend fun checkParkingPhoto(tripId: Long, filePart: MultipartBody.Part): Result<Boolean> =
        retrofitMgr.getApiService().checkParkingImage(tripId, filePart).unwrap()

    /**
     * No id is sent; typePart travels alongside the file, and the result is a NeuronFile, not a
     * Boolean.
     */
    override suspend fun uploadPhoto(filePart: MultipartBody.Part, typePart: MultipartBody.Part): Result<NeuronFile> =
             retrofitMgr.getApiService().uploadPhoto(filePart, typePart).unwrap()
}
