/*
 * Submits a reaction test result through the repository. The call is launched in viewModelScope,
 * so it is cancelled when the ViewModel is cleared. On success the value is posted to result, and
 * on failure the error goes to emitError.
 */
package com.zensarix.business.ui.reactiontest

import androidx.lifecycle.viewModelScope
import com.zensarix.business.network.request.ReactionTestResultRequest
import com.zensarix.business.repository.ReactionTestRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ReactionTestViewModel @Inject constructor(
    private val repository: ReactionTestRepository
) : NeuronViewModel() {
    val result = NeuronSingleLiveData<Int>()
    fun submitReactionTest(request: ReactionTestResultRequest) {
        viewModelScope.launch {
            repository.reactionTestResult(request).fold(
                onSuccess = { value -> result.postValue(value) },
                onFailure = { t -> emitError(t) }
            )
        }
    }
}
