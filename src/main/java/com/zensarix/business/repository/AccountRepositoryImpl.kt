/*
 * Serves account actions through the API service and holds the user's wallet in one shared state.
 * getWalletFlow fetches and stores a wallet, then mirrors that state, so refreshWallet results
 * reach its collectors; other calls return the unwrapped API result.
 */
package com.zensarix.business.repository

import com.zensarix.business.network.ApiService
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.model.AccountDeletionCondition
import com.zensarix.business.model.ConfigItem
import com.zensarix.business.model.DeleteAccountRequest
import com.zensarix.business.model.Wallet
import com.zensarix.business.model.unwrap
import com.zensarix.business.util.SharedPreferenceMgr
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

@Singleton
class AccountRepositoryImpl @Inject constructor(
    private val retrofitMgr: RetrofitManager,
    private val sharedPreferenceMgr: SharedPreferenceMgr,
) : AccountRepository {

    /**
     * Starts null; getWalletFlow and refreshWallet both write it.
     */
    private val walletState = MutableStateFlow<Wallet?>(null)

    override fun getWalletFlow(): Flow<Wallet?> = flow {
        var wallet: Wallet?
        do {
            // Refetches if walletState changed after prev was read, such as by refreshWallet, so
            // this fetch never overwrites a value stored meanwhile.
            val prev = walletState.value
            wallet = retrofitMgr.apiService.getUserWallet().unwrap().getOrNull()
        } while (
            !walletState.compareAndSet(
                prev,
                wallet
            )
        )
        sharedPreferenceMgr.updateWallet(wallet)
        // A state flow never completes, so this flow keeps emitting until its collector is
        // cancelled.
        emitAll(walletState)
    }

    override suspend fun deleteAccount(reason: String, comments: String?): Result<Boolean> =
        retrofitMgr.apiService.deleteAccount(
            DeleteAccountRequest(reason, comments)
        ).unwrap()

    override suspend fun checkAccountDeletion(): Result<AccountDeletionCondition> =
        retrofitMgr.apiService.checkAccountDeletion().unwrap()

    suspend fun refreshWallet() {
        // A failed fetch gives null through getOrNull, leaving both stored copies unchanged.
        retrofitMgr.apiService.getUserWallet().unwrap().getOrNull()?.let {
            sharedPreferenceMgr.updateWallet(it)
            walletState.value = it
        }
    }

    override suspend fun getAccountDeletionQuizzes(): Result<List<ConfigItem>> =
        retrofitMgr.apiService.getAccountDeletionQuizzes().unwrap()

    override suspend fun logout(): Result<Any?> =
        retrofitMgr.apiService.logout().unwrap()

}
