/*
 * Passes survey requests straight to the API service and turns each response into a Result with
 * unwrap, without caching or local state.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.Survey
import com.zensarix.business.model.SurveyResult
import com.zensarix.business.model.unwrap
import javax.inject.Inject
import javax.inject.Singleton
import com.zensarix.business.network.RetrofitManager

@Singleton
class SurveyRepositoryImpl @Inject constructor(
        private val retrofitMgr: RetrofitManager
) : SurveyRepository {
    override suspend fun getSurvey(type: String): Result<Survey> =
            retrofitMgr.apiService.getSurvey(type).unwrap()

    /**
     * The result is returned without retrying on failure.
     */
    override suspend fun submitSurveyResult(surveyResult: SurveyResult): Result<Boolean> =
            retrofitMgr.apiService.submitSurveyResult(surveyResult).unwrap()
}
