/*
 * Declares the pass operations the screens rely on. The one-shot suspend calls report success or
 * failure as a Result, while getPasses streams PassMonster values as a Flow.
 */
package com.zensarix.business.ui.pass

import com.zensarix.business.model.Pass
import com.zensarix.business.model.PassInfo
import com.zensarix.business.model.PassMonster
import com.zensarix.business.network.request.SubscribeRequest
import com.zensarix.business.network.request.VerifyOrganizationEmail
import kotlinx.coroutines.flow.Flow

/**
 * Pass data from the backend; PassRepositoryImpl is the implementation.
 */
interface PassRepository {

    suspend fun getPass(): Result<PassMonster>

    /**
     * Unlike getPass, this has no Result wrapper and may emit more than once, so collectors see
     * each new value.
     */
    fun getPasses(): Flow<PassMonster>

    suspend fun changeFuturePassRenew(passId: Long, request: SubscribeRequest): Result<Pass>

    suspend fun changeSubscribe(passId: Long, request: SubscribeRequest): Result<Pass>

    suspend fun getPassList(): Result<PassInfo>

    suspend fun verifyOrganizationEmail(userId: Long, request: VerifyOrganizationEmail): Result<Boolean>
}
