/*
 * Provides pass data by forwarding each call to the Retrofit API service and turning the response
 * into a Result through unwrap. getPasses also keeps the latest pass list in a shared state flow.
 * It fetches the list once, stores it on success, and then mirrors that state to the collector.
 */
package com.zensarix.business.ui.pass

import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PassInfo
import com.zensarix.business.model.PassMonster
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.SubscribeRequest
import com.zensarix.business.network.request.VerifyOrganizationEmail
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * As a singleton, one monsterState is shared by every collector of getPasses.
 */
@Singleton
class PassRepositoryImpl @Inject constructor(private val retrofitMgr: RetrofitManager) :
    PassRepository {
    // 使用MutableStateFlow管理状态
    private val monsterState = MutableStateFlow(PassMonster())

    override suspend fun getPass(): Result<PassMonster> {
        return retrofitMgr.apiService.getV1PassList().unwrap()
    }

    // 获取数据并同步到状态流
    override fun getPasses(): Flow<PassMonster> = flow {
        // On failure the state keeps its previous value, which at first is an empty PassMonster().
        retrofitMgr.apiService.getV1PassList().unwrap().onSuccess { monsters ->
            monsterState.update { monsters }
        }
        // A StateFlow never completes, so this collection runs until cancelled, and each new
        // collector triggers another fetch first.
        emitAll(monsterState)
    }

    override suspend fun changeFuturePassRenew(passId: Long, request: SubscribeRequest): Result<Pass> {
        return retrofitMgr.apiService.changeFuturePassRenew(passId, request).unwrap()
    }

    override suspend fun changeSubscribe(passId: Long, request: SubscribeRequest): Result<Pass> {
        return retrofitMgr.apiService.changeSubscribe(passId, request).unwrap()
    }


    /**
     * This is not an override, so it is reachable only through this class; it sends the same
     * request as getPass.
     */
    suspend fun getV1PassList(): Result<PassMonster> {
        return retrofitMgr.apiService.getV1PassList().unwrap()
    }

    override suspend fun getPassList(): Result<PassInfo> {
        return retrofitMgr.apiService.getPassList().unwrap()
    }

    override suspend fun verifyOrganizationEmail(userId: Long, request: VerifyOrganizationEmail): Result<Boolean> {
        return retrofitMgr.apiService.verifyOrganizationEmail(userId, request).unwrap()
    }

}
