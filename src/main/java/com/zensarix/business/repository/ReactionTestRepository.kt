/*
 * Declares the single reaction test call, which submits a result and receives an Int.
 */
package com.zensarix.business.repository

import com.zensarix.business.network.request.ReactionTestResultRequest

/**
 * The calls that [ReactionTestRepositoryImpl] serves.
 */
interface ReactionTestRepository {
    suspend fun reactionTestResult(request: ReactionTestResultRequest): Result<Int>
}
