/*
 * Sends a ReactionTestResultRequest through the API service from the injected RetrofitManager and
 * returns its Int outcome as a Result via unwrap, keeping no state.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.ReactionTestResultRequest
import javax.inject.Inject
import javax.inject.Singleton
import com.zensarix.business.network.RetrofitManager

@Singleton
class ReactionTestRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager
) : ReactionTestRepository {

    override suspend fun reactionTestResult(request: ReactionTestResultRequest): Result<Int> =
        retrofitMgr.getApiService().reactionTestResult(request).unwrap()
}
