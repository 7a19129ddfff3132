/*
 * Data class grouping a numeric id, a nullable type and description, and a list of questions.
 */
package com.zensarix.business.model

data class Survey(val id: Long, val type: String?, val description: String?, val questions: List<Question>)
