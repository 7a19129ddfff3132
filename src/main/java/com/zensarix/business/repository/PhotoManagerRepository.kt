package com.zensarix.business.repository

import com.zensarix.business.model.NeuronFile
import okhttp3.MultipartBody

/**
 * The calls that [PhotoManagerRepositoryImpl] serves.
 */
interface PhotoManagerRepository {
    suspend fun uploadParkingPhoto(filePart: MultipartBody.Part, tripId: Long): Result<Boolean>

    suspend fun uploadHelmetSelfie(filePart: MultipartBody.Part, tripId: Long): Result<Boolean>

    /** The helmet photo of the vehicle with [qrCode], taken before a trip. */
    suspend fun uploadHelmetPhoto(filePart: MultipartBody.Part, qrCode: Long): Result<Boolean>

    suspend fun checkParkingPhoto(tripId: Long, filePart: MultipartBody.Part): Result<Boolean>

    suspend fun uploadPhoto(filePart: MultipartBody.Part, typePart: MultipartBody.Part): Result<NeuronFile>
}
