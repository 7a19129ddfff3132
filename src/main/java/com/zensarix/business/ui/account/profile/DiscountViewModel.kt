/*
 * Loads discounts of a given type from DiscountRepository inside launchWithLoading. A success is
 * posted to discountResult, and a failure is passed to emitError.
 */
package com.zensarix.business.ui.account.profile

import com.zensarix.business.model.DiscountResponse
import com.zensarix.business.repository.DiscountRepository
import com.zensarix.business.viewmodels.NeuronLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DiscountViewModel @Inject constructor(
    private val discountRepository: DiscountRepository
) : NeuronViewModel() {

    /**
     * Observed by ConcessionDiscountActivity; it only changes when a load succeeds.
     */
    val discountResult = NeuronLiveData<DiscountResponse>()

    fun loadUserDiscounts(type: String) {
        launchWithLoading {
            discountRepository.loadUserDiscounts(type).onSuccess { response ->
                discountResult.postValue(response)
            }.onFailure {
                emitError(it)
            }
        }
    }
}
