/*
 * Loads a survey by type and submits answers for it, exposing each outcome as single-event
 * LiveData and sending failures to emitError. submitAnswers reads the survey type from the last
 * loaded survey, so getSurvey must succeed first.
 */
package com.zensarix.business.ui.survey

import com.zensarix.business.model.Answer
import com.zensarix.business.model.Survey
import com.zensarix.business.model.SurveyResult
import com.zensarix.business.repository.SurveyRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SurveyViewModel @Inject constructor(
    private val surveyRepository: SurveyRepository,
) : NeuronViewModel() {
    val surveyLiveData = NeuronSingleLiveData<Survey>()
    fun getSurvey(type: String) {
        launchWithLoading {
            surveyRepository.getSurvey(type).fold(
                onSuccess = { survey -> surveyLiveData.emit(survey) },
                onFailure = { t -> emitError(t) }
            )
        }
    }

    val submitResultLiveData = NeuronSingleLiveData<Boolean>()
    fun submitAnswers(answers: List<Answer>) {
        launchWithLoading {
            // If no survey has been loaded yet, the submission is skipped silently and neither a
            // result nor an error is emitted.
            val surveyType = surveyLiveData.value?.type ?: return@launchWithLoading

            // The answers are sent together with the loaded survey's type in one SurveyResult.
            surveyRepository.submitSurveyResult(SurveyResult(surveyType, answers)).fold(
                onSuccess = { submissionResult -> submitResultLiveData.emit(submissionResult) },
                onFailure = { t -> emitError(t) }
            )
        }
    }
}
