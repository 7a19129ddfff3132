/*
 * Pairs a survey type, non-nullable here unlike in Survey, with a list of answers.
 */
package com.zensarix.business.model

data class SurveyResult(val type: String, val answers: List<Answer>)
