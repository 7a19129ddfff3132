/*
 * Reads the feedback configuration and the feedback orders as FeedbackTrip items, submits
 * feedback, and fetches a messaging JWT as a string. Each is one apiService call whose response
 * unwrap turns into a Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.FeedbackData
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.FeedbackRequest
import javax.inject.Inject
import javax.inject.Singleton
import com.zensarix.business.network.RetrofitManager

@Singleton
class FeedbackRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager
) : FeedbackRepository {

    override suspend fun getFeedbackConfig(): Result<FeedbackData> {
        return retrofitMgr.apiService.getFeedbackConfig().unwrap()
    }

    override suspend fun getFeedbackOrders(): Result<List<FeedbackTrip>> {
        return retrofitMgr.apiService.getFeedbackOrders().unwrap()
    }

    override suspend fun sendFeedback(request: FeedbackRequest): Result<Boolean> {
        return retrofitMgr.apiService.sendFeedback(request).unwrap()
    }

    override suspend fun getMessagingJwtToken(): Result<String> {
        return retrofitMgr.apiService.getMessagingJwtToken().unwrap()
    }
}
