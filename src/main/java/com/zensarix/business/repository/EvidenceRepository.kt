/*
 * Declares the city evidence calls, each keyed by a city code and suspending with a Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.EvidenceResponse
import com.zensarix.business.model.EvidenceType

/**
 * The calls that [EvidenceRepositoryImpl] serves.
 */
interface EvidenceRepository {
    /**
     * Takes the same fields as postNewEvidenceType, plus the ids of images in imageIds.
     */
    suspend fun reportEvidenceForm(cityCode: String, fullName: String, type: String, imageIds: List<String>): Result<Any>

    suspend fun postNewEvidenceType(cityCode: String, fullName: String, type: String): Result<Any>

    suspend fun getCitySupportEvidenceType(cityCode: String): Result<List<EvidenceType>>

    suspend fun getConcessionInfo(cityCode: String): Result<EvidenceResponse>
}
