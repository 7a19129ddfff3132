/*
 * Models a response with a message and decision data: a decision type, a string-to-string map, and
 * a list of decision items, each carrying a title, reason code, conditions, value and order
 * number.
 */
package com.raltalor.capturmicromobility.models.api.response

import kotlinx.serialization.Serializable

/**
 * No property here or in the nested classes has a default, so kotlinx.serialization fails decoding
 * when any key is absent.
 */
@Serializable
data class CapturClientConfigurationCoordinatesResponse(
    val message: String,
    val data: CapturClientConfigurationData,
) {
    @Serializable
    data class CapturClientConfigurationData(
        val decisionType: String,
        val decisionMap: Map<String, String>,
        val decisionArray: List<DecisionItem>,
    ) {
        /**
         * The list keeps the order it was received in; orderNumber is only carried along and never
         * sorted on here.
         */
        @Serializable
        data class DecisionItem(
            val title: String,
            val reasonCode: String,
            val description: String,
            val conditions: List<String>,
            val decisionValue: String,
            val orderNumber: Int
        )
    }
}
