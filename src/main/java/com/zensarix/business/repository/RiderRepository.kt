/*
 * Declares rider management: riders are read as a stream. Adding a rider, adding one from a
 * licence image with an optional email part, and deleting one by id each suspend with a Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.Rider
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

/**
 * The calls that [RiderRepositoryImpl] serves.
 */
interface RiderRepository {
    val riderFlow: Flow<List<Rider>>

    suspend fun addRider(rider: Rider): Result<Rider>

    suspend fun addRiderByDrivingLicense(file: MultipartBody.Part, email: MultipartBody.Part?): Result<Rider>

    suspend fun deleteRider(id: Long): Result<Boolean>
}
