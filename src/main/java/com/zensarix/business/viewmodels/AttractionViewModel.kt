/*
 * Loads the product list for a city code and reports order traces through the repository. List
 * results reach observers through products, and failures from either call go to emitError.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.RezdyOrderTrace
import com.zensarix.business.model.RezdyProduct
import com.zensarix.business.repository.NeuronRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AttractionViewModel @Inject constructor(
    private val repository: NeuronRepository
) : NeuronViewModel() {

    val products = NeuronSingleLiveData<List<RezdyProduct>>()

    fun loadRezdyProductList(cityCode: String) {
        launchWithLoading {
            repository.loadRezdyProductList(cityCode).onSuccess {
                // A null list from a successful load is posted as an empty list, so observers of
                // products never get null from this path.
                products.postValue(it ?: emptyList())
            }.onFailure {
                emitError(it)
            }
        }
    }

    fun reportRezdyOrder(orderTrace: RezdyOrderTrace) {
        // This uses viewModelScope directly rather than launchWithLoading, and nothing is posted
        // on success; only a failure reaches observers.
        viewModelScope.launch {
            repository.reportRezdyOrder(orderTrace).onFailure {
                emitError(it)
            }
        }
    }

}
