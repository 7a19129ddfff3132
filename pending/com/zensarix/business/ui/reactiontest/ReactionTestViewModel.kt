package com.zensarix.business.ui.reactiontest

import com.zensarix.business.network.request.ReactionTestResultRequest
import com.zensarix.business.repository.ReactionTestRepository
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import javax.inject.Inject

class ReactionTestViewModel @Inject constructor(
    private val repository: ReactionTestRepository
) : NeuronViewModel() {
    /**
     * Only successful results reach this LiveData. Failures go to emitError instead.
     */
    val result = NeuronSingleLiveData<Int>()
    fun submitReactionTest(request: ReactionTestResultRequest) {
        launch {
            repository.reactionTestResult(request).fold(
                onSuccess = { value -> result.postValue(value) },
                onFailure = { t -> emitError(t) }
            )
        }
    }
}
