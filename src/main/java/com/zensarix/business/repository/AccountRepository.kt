/*
 * Declares the account calls: the wallet comes as a stream that may hold null, while deletion
 * checks, the deletion quiz, deletion and logout each suspend and wrap their answer or failure in
 * a Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.AccountDeletionCondition
import com.zensarix.business.model.ConfigItem
import com.zensarix.business.model.Wallet
import kotlinx.coroutines.flow.Flow

/**
 * The calls that [AccountRepositoryImpl] serves.
 */
interface AccountRepository {
    fun getWalletFlow(): Flow<Wallet?>

    suspend fun deleteAccount(reason: String, comments: String?): Result<Boolean>

    suspend fun checkAccountDeletion(): Result<AccountDeletionCondition>

    suspend fun getAccountDeletionQuizzes(): Result<List<ConfigItem>>

    suspend fun logout(): Result<Any?>
}
