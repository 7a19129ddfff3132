/*
 * Sends evidence reports and requests for new evidence types, and reads the evidence types a city
 * supports and its concession info. Every call goes through the apiService held by the injected
 * RetrofitManager. The two write methods first pack their arguments into request objects. Every
 * method returns the call's response as a Result via unwrap.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.EvidenceResponse
import com.zensarix.business.model.EvidenceType
import com.zensarix.business.model.ReportEvidenceRequest
import com.zensarix.business.model.ReportNewEvidenceTypeRequest
import com.zensarix.business.model.unwrap
import javax.inject.Inject
import javax.inject.Singleton
import com.zensarix.business.network.RetrofitManager

@Singleton
class EvidenceRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager
) : EvidenceRepository {

    override suspend fun reportEvidenceForm(cityCode: String, fullName: String, type: String, imageIds: List<String>): Result<Any> {
        // Arguments are passed by position as city code, full name, type, then image ids, so
        // reordering the constructor's parameters would silently swap values.
        val request = ReportEvidenceRequest(cityCode, fullName, type, imageIds)
        return retrofitMgr.apiService.reportEvidenceForm(request).unwrap()
    }

    override suspend fun postNewEvidenceType(cityCode: String, fullName: String, type: String): Result<Any> {
        val request = ReportNewEvidenceTypeRequest(cityCode, fullName, type)
        return retrofitMgr.apiService.postNewEvidenceType(request).unwrap()
    }

    override suspend fun getCitySupportEvidenceType(cityCode: String): Result<List<EvidenceType>> {
        return retrofitMgr.apiService.getCitySupportEvidenceType(cityCode).unwrap()
    }

    override suspend fun getConcessionInfo(cityCode: String): Result<EvidenceResponse> {
        return retrofitMgr.apiService.getConcessionInfo(cityCode).unwrap()
    }
}
