/*
 * Backs the account deletion screen through three one-shot LiveData streams: deletion eligibility,
 * the deletion quiz items and the deletion result. Each public method runs one repository call
 * inside launchWithLoading. On success it emits the value to its own stream. On failure it hands
 * the error to emitError, so observers of the streams only ever receive successful values.
 */
package com.zensarix.business.ui.account.deletion

import com.zensarix.business.model.AccountDeletionCondition
import com.zensarix.business.model.ConfigItem
import com.zensarix.business.repository.AccountRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountDeletionViewModel @Inject constructor(
    private val repository: AccountRepository
) : NeuronViewModel() {

    val accountDeletionCondition = NeuronSingleLiveData<AccountDeletionCondition>()
    val quizzes = NeuronSingleLiveData<List<ConfigItem>>()
    val accountDeletionResult = NeuronSingleLiveData<Boolean>()

    fun checkAccountDeletion() {
        launchWithLoading {
            repository.checkAccountDeletion()
                .onSuccess {
                    accountDeletionCondition.emit(it)
                }
                .onFailure {
                    emitError(it)
                }
        }
    }

    /**
     * The reason is required and comments may be null; both are passed to the repository
     * unchanged.
     */
    fun deleteAccount(reason: String, comments: String?) {
        launchWithLoading {
            repository.deleteAccount(reason, comments)
                .onSuccess {
                    // Logout is reached only after the deletion call succeeds, so a failed
                    // deletion leaves the user signed in and only an error is emitted.
                    repository.logout()
                    accountDeletionResult.emit(it)
                }
                .onFailure {
                    emitError(it)
                }
        }
    }

    fun fetchQuizzes() {
        launchWithLoading {
            repository.getAccountDeletionQuizzes()
                .onSuccess {
                    quizzes.emit(it)
                }
                .onFailure {
                    emitError(it)
                }
        }
    }
}
