/*
 * Declares the feedback calls: the feedback config, the feedback trips, the send, and a messaging
 * JWT returned as a plain string, each suspending with a Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.FeedbackData
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.network.request.FeedbackRequest

/**
 * The calls that [FeedbackRepositoryImpl] serves.
 */
interface FeedbackRepository {
    suspend fun getFeedbackConfig(): Result<FeedbackData>

    suspend fun getFeedbackOrders(): Result<List<FeedbackTrip>>

    suspend fun sendFeedback(request: FeedbackRequest): Result<Boolean>

    suspend fun getMessagingJwtToken(): Result<String>
}
