/*
 * Declares the survey calls: fetching a survey by type string and submitting a SurveyResult,
 * answered with a Boolean.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.Survey
import com.zensarix.business.model.SurveyResult

/**
 * The calls that [SurveyRepositoryImpl] serves.
 */
interface SurveyRepository {
    suspend fun getSurvey(type: String): Result<Survey>

    suspend fun submitSurveyResult(surveyResult: SurveyResult): Result<Boolean>
}
