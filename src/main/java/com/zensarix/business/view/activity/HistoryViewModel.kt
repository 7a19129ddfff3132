package com.zensarix.business.view.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zensarix.business.model.HistoryOrder
import com.zensarix.business.model.Page
import com.zensarix.business.network.request.PageRequest
import com.zensarix.business.repository.TripRepository
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Loads the rider's order history one page at a time for [HistoryActivity].
 */
@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val tripRepository: TripRepository
) : NeuronViewModel() {

    /** The last page loaded; null when the request failed. */
    val ordersPage = MutableLiveData<Page<HistoryOrder>?>()

    fun loadOrders(request: PageRequest) {
        viewModelScope.launch {
            val result = tripRepository.getHistoryOrders(request.page, request.pageSize)
            result.exceptionOrNull()?.let { emitError(it) }
            ordersPage.value = result.getOrNull()
        }
    }
}
