package com.zensarix.business.viewmodels

import com.zensarix.business.model.PassInfo
import com.zensarix.business.ui.pass.PassRepository
import com.zensarix.business.util.ResourceManager
import javax.inject.Inject

class SubscriptionViewModel @Inject constructor(
    private val repository: PassRepository,
    private val resourceManager: ResourceManager
) : NeuronViewModel() {

    val passInfo = NeuronSingleLiveData<PassInfo>()

    fun fetchPassList() {
        launchWithLoading {
            // On failure nothing is posted to passInfo; the error goes to emitError instead.
            repository.getPassList().onSuccess { result ->
                passInfo.postValue(result)
            }.onFailure {
                emitError(it)
            }
        }
    }
}
